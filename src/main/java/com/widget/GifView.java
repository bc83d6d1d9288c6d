/*
 * Plays a Movie inside a View, stretched to the size the parent offers and redrawn continuously.
 * onMeasure derives a scale for each axis and the scaled size, onLayout centers that size, and
 * onDraw picks the frame from elapsed time. Drawing happens only while playing is true and a movie
 * is set.
 */
package com.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

@SuppressLint("AppCompatCustomView")
public class GifView extends View {
    public Movie movie;
    public Paint paint;
    public boolean playing;
    /**
     * Zero means not started; the first onDraw while playing sets it, so playback begins at frame
     * zero.
     */
    public long startTime;
    /**
     * Set by onMeasure and read by onLayout to center the scaled movie.
     */
    public int scaledHeight;
    public float offsetY;
    public float scaleX;
    public int scaledWidth;
    public float offsetX;
    public float scaleY;

    public GifView(Context context) {
        this(context, null);
    }

    public GifView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (playing) {
            long now = SystemClock.uptimeMillis();
            if (startTime == 0) {
                startTime = now;
            }

            if (movie != null) {
                paint.setAntiAlias(true);

                int duration = movie.duration();
                // A zero duration becomes one second so the modulo cannot divide by zero; with
                // 2500 ms elapsed and a 1000 ms duration, time is 500.
                if (duration == 0) {
                    duration = 1000;
                }
                int time = (int) ((now - startTime) % duration);
                movie.setTime(time);


                // Before API 21, the saveLayer overload that takes save flags is used.
                if ((Build.VERSION.SDK_INT < 21)) {
                    canvas.saveLayer(0, 0, getWidth(), getHeight(), paint, Canvas.ALL_SAVE_FLAG);
                } else {
                    canvas.saveLayer(0, 0, getWidth(), getHeight(), paint);
                }
                canvas.scale(scaleX, scaleY);

                // The canvas is already scaled, so the offsets are divided by the scale: offsetX
                // 50 with scaleX 2 draws at 25, which lands at 50 on screen.
                movie.draw(canvas, offsetX / scaleX, offsetY / scaleY);
                canvas.restore();
                // Requests the next draw at once, which keeps the animation advancing.
                invalidate();
            }
        }
    }

    @Override
    public void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // A view 300 px wide with scaledWidth 200 gives offsetX 50.
        offsetX = (getWidth() - scaledWidth) / 2f;
        offsetY = (getHeight() - scaledHeight) / 2f;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth, measuredHeight;
        if (movie != null) {
            int movieWidth = movie.width();
            int movieHeight = movie.height();

            float heightScale = 1f;
            float widthScale = 1f;

            // Both branches set the scale to size over movie width, so a 100 px movie in a 300 px
            // spec gets widthScale 3; because the axes scale independently, the aspect ratio can
            // change.
            if ((View.MeasureSpec.getMode(widthMeasureSpec) != View.MeasureSpec.UNSPECIFIED)) {
                int size = View.MeasureSpec.getSize(widthMeasureSpec);
                if ((movieWidth > size)) {
                    widthScale = (float) size / (float) movieWidth;
                } else {
                    widthScale = (float) size / (float) movieWidth;
                }
            }

            if ((View.MeasureSpec.getMode(heightMeasureSpec) != View.MeasureSpec.UNSPECIFIED)) {
                int size = View.MeasureSpec.getSize(heightMeasureSpec);
                if ((movieHeight > size)) {
                    heightScale = (float) size / (float) movieHeight;
                } else {
                    heightScale = (float) size / (float) movieHeight;
                }
            }

            this.scaleY = heightScale;
            this.scaleX = widthScale;

            measuredWidth = (int) (movieWidth * widthScale);
            scaledWidth = measuredWidth;

            measuredHeight = (int) (movieHeight * heightScale);
            scaledHeight = measuredHeight;
        } else {
            // Without a movie, the view reports its suggested minimum size and keeps the old scale
            // fields.
            measuredWidth = getSuggestedMinimumWidth();
            measuredHeight = getSuggestedMinimumHeight();
        }

        setMeasuredDimension(measuredWidth, measuredHeight);
    }
}
