/*
 * Loops two view properties from 0 to 1 every 1250 ms, shaped by a custom curve, with a reverse
 * flag changing its first half.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class ScaleFadeAnimation extends Placeholder {
    public boolean reverse;

    public ScaleFadeAnimation(boolean reverse) {
        this.reverse = reverse;
        setDuration(1250L);
        setRepeatCount(ValueAnimator.INFINITE);
        setRepeatMode(ValueAnimator.RESTART);
    }

    @Override
    public void adInfo(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 201), 0, 1),
                ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 108), 0, 1)
        );

        getAnimatorSet().setInterpolator(new TimeInterpolator() {
            @Override
            public float getInterpolation(float t) {
                // Piecewise curve: rises past 1, dips back and settles near 1
                if (t < 0.24) {
                    // Until t=0.24 the value holds at 0 with reverse set, otherwise at 1.
                    return reverse ? 0f : 1f;
                } else if (0.24 <= t && t < 0.48) {
                    // Reverse climbs from 0 to about 1.1 by t=0.48; otherwise the value drifts
                    // only from 1 to about 1.01.
                    return reverse ? (t - 0.24f) * 4.583f : (t - 0.24f) * 0.042f + 1f;
                } else if (t >= 0.48 && t < 0.664f) {
                    // Traced: 1.1 at t=0.48, 0.93 at 0.664, 1.04 at 0.8, 0.955 near 0.88, and 1.0
                    // at t=1.
                    return (0.48f - t) * 0.924f + 1.1f;
                } else if (t >= 0.664f && t < 0.8f) {
                    return 0.93f + 0.81f * (t - 0.664f);
                } else if (t >= 0.8f && t < 0.88f) {
                    return (0.8f - t) * 1.06f + 1.04f;
                } else if (t >= 0.85f && t <= 1) {
                    return 0.955f + 0.3f * (t - 0.85f);
                } else {
                    return t;
                }
            }
        });
    }

}
