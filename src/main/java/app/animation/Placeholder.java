/*
 * Base for view animations built on one AnimatorSet: a subclass adds its animators in adInfo, and
 * settings kept in fields are applied only when start runs. start plays only what animate(view)
 * has added, so animate must run first; it resets the view, then fills the set.
 */
package app.animation;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.Interpolator;

public abstract class Placeholder {

    public long duration = 1000L;
    public int repeatCount = 0;
    public int repeatMode = ValueAnimator.RESTART;
    public AnimatorSet animatorSet = new AnimatorSet();

    public Placeholder setDuration(long duration) {
        this.duration = duration;
        return this;
    }

    public void cancel() {
        animatorSet.cancel();
    }


    public Placeholder setRepeatMode(int mode) {
        this.repeatMode = mode;
        return this;
    }

    public Placeholder setInterpolator(Interpolator interpolator) {
        animatorSet.setInterpolator(interpolator);
        return this;
    }

    public void start() {
        for (Animator anim : animatorSet.getChildAnimations()) {
            if (anim instanceof ValueAnimator) {
                ((ValueAnimator) anim).setRepeatCount(repeatCount);
                ((ValueAnimator) anim).setRepeatMode(repeatMode);
            }
        }
        // The set's duration replaces each child's, 1000 ms unless changed.
        animatorSet.setDuration(duration);
        animatorSet.start();
    }

    public void resetView(View v) {
        // Restores the default transform so an animation starts from a neutral view even after one
        // cancelled midway.
        if (v != null) {
            v.setAlpha(1);
            v.setScaleX(1);
            v.setScaleY(1);
            v.setTranslationX(0);
            v.setTranslationY(0);
            v.setRotation(0);
            v.setRotationY(0);
            v.setRotationX(0);
        }
    }

    public abstract void adInfo(View view);

    public boolean isRunning() {
        return animatorSet.isRunning();
    }

    public AnimatorSet getAnimatorSet() {
        return animatorSet;
    }

    public Placeholder setRepeatCount(int count) {
        this.repeatCount = count;
        return this;
    }

    public Placeholder animate(View view) {
        resetView(view);
        adInfo(view);
        return this;
    }

}
