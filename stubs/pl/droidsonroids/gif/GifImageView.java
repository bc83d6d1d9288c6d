// Stand-in for android-gif-drawable's pl.droidsonroids.gif.GifImageView (served only as an AAR):
// an ImageView whose GIF background is decoded and animated by the platform (ImageDecoder).
package pl.droidsonroids.gif;

import android.content.Context;
import android.graphics.ImageDecoder;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class GifImageView extends ImageView {

    public GifImageView(Context context) {
        super(context);
    }

    /** Shows the resource as the background; a GIF plays, anything else is set as usual. */
    @Override
    public void setBackgroundResource(int resId) {
        try {
            Drawable drawable = ImageDecoder.decodeDrawable(ImageDecoder.createSource(getResources(), resId));
            if (drawable instanceof AnimatedImageDrawable) {
                ((AnimatedImageDrawable) drawable).start();
            }
            setBackground(drawable);
        } catch (Exception e) {
            super.setBackgroundResource(resId);
        }
    }
}
