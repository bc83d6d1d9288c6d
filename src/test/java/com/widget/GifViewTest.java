package com.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.util.ReflectionHelpers;

/**
 * The GIF view is built as layouts build views and, until it is given a movie, takes
 * its minimum size and draws nothing; with a movie it scales the movie to the size it is given.
 */
@RunWith(RobolectricTestRunner.class)
public class GifViewTest {

    @Test
    public void withoutAMovieTakesItsMinimumSize() {
        GifView view = new GifView(RuntimeEnvironment.getApplication(), Robolectric.buildAttributeSet().build());
        view.setMinimumWidth(30);
        view.playing = true;
        view.measure(View.MeasureSpec.makeMeasureSpec(40, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 30, 20);
        view.draw(new Canvas(Bitmap.createBitmap(30, 20, Bitmap.Config.ARGB_8888)));
        assertEquals(30, view.getMeasuredWidth());
        assertEquals(0, view.getMeasuredHeight());
    }

    /** Robolectric decodes no Movie: this one is 400 by 100. */
    @Implements(Movie.class)
    public static class ShadowMovie {
        @Implementation
        protected int width() {
            return 400;
        }

        @Implementation
        protected int height() {
            return 100;
        }
    }

    @Test
    @Config(shadows = ShadowMovie.class)
    public void aMovieLargerOrSmallerThanTheViewIsScaledToItsSize() {
        GifView view = new GifView(RuntimeEnvironment.getApplication());
        view.movie = ReflectionHelpers.callConstructor(Movie.class, ReflectionHelpers.ClassParameter.from(long.class, 1L));
        view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.AT_MOST));
        assertEquals(200, view.getMeasuredWidth());
        assertEquals(200, view.getMeasuredHeight());
        assertEquals(0.5f, view.scaleX, 0f);
    }
}
