/*
 * Fills the shared animator set with one animation of a single view property that swings to 10,
 * -10, 6, -6, 3, -3 and back to 0, a decaying shake over the set's duration.
 */
package app.animation;

import android.animation.ObjectAnimator;
import android.view.View;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class AppContextHolder extends Placeholder {

    @Override
    public void adInfo(View view) {
        getAnimatorSet().playTogether(
                ObjectAnimator.ofFloat(view, HexDecryptUtils.decrypt(new byte[]{}, 203),
                        0,
                        10,
                        -10,
                        6,
                        -6,
                        3,
                        -3,
                        0)
        );
    }

}
