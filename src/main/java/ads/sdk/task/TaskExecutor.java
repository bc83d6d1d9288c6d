package ads.sdk.task;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.TextView;

/**
 * Pulses a download button: a repeating scale animation of the bound view.
 */
public class TaskExecutor {
    public final boolean once;
    public TextView view;
    public ObjectAnimator animator;

    /** With once true the pulse plays a single time, else it repeats. */
    public TaskExecutor(boolean once) {
        this.once = once;
    }

    public void bindView(TextView view) {
        this.view = view;
    }

    public void start() {
        if (view == null) {
            return;
        }
        animator = ObjectAnimator.ofPropertyValuesHolder(view,
                PropertyValuesHolder.ofFloat("scaleX", 1f, 1.1f, 1f),
                PropertyValuesHolder.ofFloat("scaleY", 1f, 1.1f, 1f));
        animator.setDuration(1000);
        animator.setRepeatCount(once ? 0 : ValueAnimator.INFINITE);
        animator.start();
    }

    public void stop() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
    }

    public boolean isPlaying() {
        return animator != null && animator.isRunning();
    }
}
