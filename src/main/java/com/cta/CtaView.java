/*
 * A rounded TextView button sits inside this frame, inset by rippleSpace on every side. While the
 * view is attached, a repeating 1.5-second animator drives rippleFraction from 0 to 1. On each
 * frame, dispatchDraw paints a fading rounded rectangle in that margin before drawing the button.
 */
package com.cta;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A call-to-action button with ripples spreading out from its edge while it is on screen.
 */
public class CtaView extends FrameLayout {
    public TextView buttonView;
    public GradientDrawable buttonBackground = new GradientDrawable();
    public Paint ripplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public ValueAnimator rippleAnimator;
    /** How far the current ripple has spread, 0 to 1. */
    public float rippleFraction;
    public int rippleSpace;

    public CtaView(Context context) {
        this(context, null);
    }

    public CtaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Clears the no-draw flag that a ViewGroup sets by default.
        setWillNotDraw(false);
        // The margin around the button is 6 dp, the room the ripple spreads into; for example, at
        // density 2 it is 12 px.
        rippleSpace = (int) (6 * getResources().getDisplayMetrics().density);
        buttonBackground.setCornerRadius(100);
        buttonView = new TextView(context);
        buttonView.setGravity(Gravity.CENTER);
        buttonView.setTextColor(0xFFFFFFFF);
        buttonView.setBackground(buttonBackground);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        params.setMargins(rippleSpace, rippleSpace, rippleSpace, rippleSpace);
        addView(buttonView, params);
    }

    public TextView getButtonView() {
        return buttonView;
    }

    public void setButtonColor(int color) {
        buttonBackground.setColor(color);
    }

    public void setRipplesColor(int color) {
        ripplePaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A new animator is built on each attach, since detaching cancels and drops the previous
        // one.
        rippleAnimator = ValueAnimator.ofFloat(0f, 1f);
        rippleAnimator.setDuration(1500);
        rippleAnimator.setRepeatCount(ValueAnimator.INFINITE);
        rippleAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rippleFraction = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        rippleAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        super.onDetachedFromWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // The ripple: the button's outline grown by the spread, fading as it grows.
        float grow = rippleSpace * (1 - rippleFraction);
        // The paint's own alpha is saved so the fade scales the colour set by setRipplesColor and
        // is put back after drawing; for example, at fraction 0.5 an alpha of 200 draws at 100.
        int alpha = ripplePaint.getAlpha();
        ripplePaint.setAlpha((int) (alpha * (1 - rippleFraction)));
        // At fraction 0 the rectangle is inset by rippleSpace, matching the button; at 1 it
        // reaches the view's edges while fully faded.
        float radius = getHeight() / 2f;
        canvas.drawRoundRect(grow, grow, getWidth() - grow, getHeight() - grow, radius, radius, ripplePaint);
        ripplePaint.setAlpha(alpha);
        // Children draw after the ripple, so the button covers the ripple's inner part and only
        // the margin shows it.
        super.dispatchDraw(canvas);
    }
}
