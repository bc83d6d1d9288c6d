/*
 * Draws a whole-second countdown number centred in the view. start sets the count and posts a
 * one-second tick, which decrements, redraws and reposts itself until the count reaches zero.
 */
package com.countdown;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Shows the seconds left of a countdown, counting down once a second.
 */
public class CountdownView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private long timeLength;
    private long secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // A count of zero or less makes the tick do nothing, so start(0) just shows 0.
            if (secondsLeft > 0) {
                secondsLeft--;
                invalidate();
                // The tick reposts only while seconds remain, so it stops right after drawing 0;
                // for example, start(3) shows 3, 2, 1, 0 over three seconds.
                if (secondsLeft > 0) {
                    postDelayed(this, 1000L);
                }
            }
        }
    };

    public CountdownView(Context context) {
        this(context, null);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    /** The whole countdown, in milliseconds. */
    public void setTimeLength(long ms) {
        this.timeLength = ms;
    }

    /** Starts counting down from this many seconds. */
    public void start(long seconds) {
        // Any tick still queued is removed first, so a restart does not run two ticks at once.
        removeCallbacks(tick);
        secondsLeft = seconds;
        invalidate();
        postDelayed(tick, 1000L);
    }

    public long getSecondsLeft() {
        return secondsLeft;
    }

    @Override
    protected void onDetachedFromWindow() {
        // The queued tick is dropped so it stops when the view leaves the window; reattaching does
        // not resume it.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The baseline is shifted by half of descent plus ascent, so the text's vertical middle
        // sits on the view's centre line.
        float y = getHeight() / 2f - (paint.descent() + paint.ascent()) / 2f;
        canvas.drawText(String.valueOf(secondsLeft), getWidth() / 2f, y, paint);
    }
}
