/*
 * Checks two view animations. The shake from AppContextHolder resets the view's alpha before it
 * builds a one-animator set that can be started and cancelled. ScaleFadeAnimation picks a
 * different interpolator for showing (true) and hiding (false).
 */
package app.animation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.animation.TimeInterpolator;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** View animations. */
@RunWith(RobolectricTestRunner.class)
public class AnimationTest {

    @Test
    public void animationsResetTheViewAndRun() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setAlpha(0.3f);
        Placeholder shake = new AppContextHolder().animate(view);
        // animate() brought alpha back to 1 from the 0.3 set above, so the shake starts from a
        // fully opaque view.
        assertEquals(1f, view.getAlpha(), 0f);
        assertEquals(1, shake.getAnimatorSet().getChildAnimations().size());
        shake.start();
        assertTrue(shake.isRunning());
        shake.cancel();
        assertFalse(shake.isRunning());

        TimeInterpolator in = new ScaleFadeAnimation(true).animate(view).getAnimatorSet().getInterpolator();
        TimeInterpolator out = new ScaleFadeAnimation(false).animate(view).getAnimatorSet().getInterpolator();
        // At 10% of the time the showing curve still gives 0 while the hiding one already gives 1.
        assertEquals(0f, in.getInterpolation(0.1f), 0f);
        assertEquals(1f, out.getInterpolation(0.1f), 0f);
        // By 48% the showing curve reaches 1.1, so it passes its end value partway through.
        assertEquals(1.1f, in.getInterpolation(0.48f), 1e-4f);
    }
}
