package com.widget;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * area7 J19: the GIF view is built as layouts build views (S5) and, until it is given a movie, takes
 * its minimum size and draws nothing. (Robolectric decodes no Movie, so the scaling is not run here.)
 */
@RunWith(RobolectricTestRunner.class)
public class GifViewTest {

    @Test
    public void J19_withoutAMovieTakesItsMinimumSize() {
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
}
