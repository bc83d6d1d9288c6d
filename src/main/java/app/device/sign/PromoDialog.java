/*
 * Builds a full-screen, transparent, undimmed dialog from a layout resource looked up by name at
 * run time, then finds its child views by runtime-resolved ids. It reorders two stacked sections
 * according to a stored integer and sizes a central content box plus a button row from the
 * display's width and height, with a separate arrangement for landscape and portrait. Three views
 * forward clicks to listener fields that stay null until the matching setter is called; because
 * the handlers read the fields at click time, setters can be called after construction. One close
 * view also fades in and dismisses the dialog.
 */
package app.device.sign;

import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import ads.banner.cache.store.util.DensityUtils;
import app.util.StringUtils2;
import sdk.agent.base.util.helper.Logger2;

public class PromoDialog extends Dialog {

    public LinearLayout ctaTextView;
    public LinearLayout launchPackageName;
    public LinearLayout lastClickTime;
    public ImageView closeImageView;
    public ImageView dismissImageView;
    public View adInfo;
    public View downloadReceiver;
    /**
     * Read at click time by the adInfo handler; set through setTracker, which also shows or hides
     * adInfo.
     */
    public View.OnClickListener tracker;
    public View.OnClickListener downloadListener;
    public View.OnClickListener adInfoListener;
    /**
     * Resource ids kept after lookup so RelativeLayout BELOW rules can refer to the two stacked
     * sections.
     */
    public int lastClickTimeId, installReceiver;
    /**
     * Ordering selector: 0 puts lastClickTime below launchPackageName, 1 the reverse, and any
     * other value keeps the inflated layout's order.
     */
    public int subtitleView;

    public PromoDialog(Context context) {
        super(context);

        tracker = null;
        downloadListener = null;
        adInfoListener = null;

        init(context);
    }

    public void init(Context context) {

        int layoutId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 225), HexDecryptUtils.decrypt(new byte[]{}, 2), context.getPackageName());
        // The third argument, 0, is passed to StringUtils2.getInt alongside the two lookup
        // strings.
        subtitleView = StringUtils2.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 86), HexDecryptUtils.decrypt(new byte[]{}, 5), 0);

        if (layoutId != -1) {
            RelativeLayout dialogLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layoutId, null);
            int ctaTextViewId = context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 64), HexDecryptUtils.decrypt(new byte[]{}, 191), context.getPackageName());
            int closeImageViewId = context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 212), Base64DecryptUtils.decrypt(new byte[]{}, 36), context.getPackageName());

            ctaTextView = (LinearLayout) dialogLayout.findViewById(ctaTextViewId);
            closeImageView = (ImageView) dialogLayout.findViewById(closeImageViewId);
            adInfo = dialogLayout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 143), Base64DecryptUtils.decrypt(new byte[]{}, 153), context.getPackageName()));

            downloadReceiver = dialogLayout.findViewById(context.getResources().getIdentifier(Base64DecryptUtils.decrypt(new byte[]{}, 28), Base64DecryptUtils.decrypt(new byte[]{}, 100), context.getPackageName()));
            dismissImageView = (ImageView) dialogLayout.findViewById(context.getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 228), HexDecryptUtils.decrypt(new byte[]{}, 153), context.getPackageName()));

            installReceiver = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 33), Base64DecryptUtils.decrypt(new byte[]{}, 54), getContext().getPackageName());
            lastClickTimeId = getContext().getResources().getIdentifier(HexDecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 129), getContext().getPackageName());

            launchPackageName = (LinearLayout) dialogLayout.findViewById(installReceiver);
            lastClickTime = (LinearLayout) dialogLayout.findViewById(lastClickTimeId);

            // Both branches use MATCH_PARENT width, wrap-content height and a 20dp gap; only which
            // section anchors the other changes.
            if (subtitleView == 0) {
                RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLayout.addRule(RelativeLayout.BELOW, installReceiver);
                textLayout.topMargin = DensityUtils.dp(context, 20);
                lastClickTime.setLayoutParams(textLayout);
            } else if (subtitleView == 1) {
                RelativeLayout.LayoutParams textLayout = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                textLayout.addRule(RelativeLayout.BELOW, lastClickTimeId);
                textLayout.topMargin = DensityUtils.dp(context, 20);
                launchPackageName.setLayoutParams(textLayout);

            }

            // Fades the tapped view in over 300 ms, lets adInfoListener run while the dialog is
            // still showing, then dismisses.
            dismissImageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    final ObjectAnimator animation = ObjectAnimator.ofFloat(v, View.ALPHA, 0f, 1f).setDuration(300);
                    animation.start();

                    if (adInfoListener != null)
                        adInfoListener.onClick(v);

                    dismiss();
                }
            });

            // adInfo and downloadReceiver only forward taps; the dialog stays open.
            adInfo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (tracker != null)
                        tracker.onClick(v);
                }
            });

            downloadReceiver.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    if (downloadListener != null)
                        downloadListener.onClick(v);
                }
            });

            // Raw pixel size of the default display decides orientation: wider than tall counts as
            // landscape, so a square screen takes the portrait branch.
            final DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindow().getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

            final int width = displayMetrics.widthPixels;
            final int height = displayMetrics.heightPixels;
            final int buttonHeight = DensityUtils.dp(context, 60);
            final int maxHeight = DensityUtils.dp(context, 340);

            RelativeLayout.LayoutParams ctaLayoutParams, dismissParams;
            ImageView adOffer;

            final String showText = HexDecryptUtils.decrypt(new byte[]{}, 9) + maxHeight + HexDecryptUtils.decrypt(new byte[]{}, 218) + width + Base64DecryptUtils.decrypt(new byte[]{}, 180) + height;
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 159), showText);

            // baseWidth in the next line never exceeds the 340dp cap. For example, if dp(340) is
            // 680, height is 720, dp(60) is 120 and dp(10) is 20, baseWidth is 680 and the box
            // below is 560 wide by 540 tall.
            if (width > height) {

                // Landscape: content is sized from the screen height, capped at 340dp
                int baseWidth = Math.min(height, maxHeight);
                ctaLayoutParams = new RelativeLayout.LayoutParams(baseWidth - buttonHeight, baseWidth - buttonHeight - DensityUtils.dp(context, 10));
                // A negative bottom margin of one button height shifts the centred box downward,
                // leaving room for the button row anchored above it.
                ctaLayoutParams.bottomMargin = buttonHeight * -1;
                ctaLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ctaTextView.setLayoutParams(ctaLayoutParams);

                final String ctaText = Base64DecryptUtils.decrypt(new byte[]{}, 195) + baseWidth;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 38), ctaText);
                final String ctaTextHeightText = Base64DecryptUtils.decrypt(new byte[]{}, 244) + buttonHeight;
                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 142), ctaTextHeightText);

                int margin = DensityUtils.dp(context, 70);

                // Close view spans baseWidth minus 70dp on each side. With the numbers above and
                // dp(70) at 140, that is 400 wide by 120 tall, and the negative bottom margin
                // makes it overlap the box's top edge.
                RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(baseWidth - margin * 2, buttonHeight);
                closeParams.bottomMargin = DensityUtils.dp(context, -34);
                closeParams.topMargin = DensityUtils.dp(context, 10);
                closeParams.addRule(RelativeLayout.ABOVE, ctaTextViewId);
                closeParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
                closeImageView.setLayoutParams(closeParams);

                margin = DensityUtils.dp(context, 40);
                // In landscape, dismissImageView becomes a 40dp square to the right of the close
                // view, nudged 18dp down to line up with it.
                dismissParams = new RelativeLayout.LayoutParams(margin, margin);
                dismissParams.addRule(RelativeLayout.RIGHT_OF, closeImageViewId);
                dismissParams.leftMargin = DensityUtils.dp(context, 10);
                dismissParams.topMargin = DensityUtils.dp(context, 18);
                adOffer = dismissImageView;
            } else {
                // Portrait: the box fills the width less 30dp per side and is exactly dp(340)
                // tall, independent of screen height.
                int horizontalMargin = DensityUtils.dp(context, 30);
                ctaLayoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
                ctaLayoutParams.rightMargin = horizontalMargin;
                ctaLayoutParams.leftMargin = horizontalMargin;
                ctaLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                ctaTextView.setLayoutParams(ctaLayoutParams);

                int margin = DensityUtils.dp(context, 70);

                // In portrait only closeImageView is repositioned, as a full-width row inset 70dp
                // per side overlapping the box by 22dp; dismissImageView keeps its inflated layout
                // params.
                dismissParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, buttonHeight);
                dismissParams.rightMargin = margin;
                dismissParams.leftMargin = margin;
                dismissParams.bottomMargin = DensityUtils.dp(context, -22);
                dismissParams.addRule(RelativeLayout.ABOVE, ctaTextViewId);
                dismissParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

                adOffer = closeImageView;
            }

            // adOffer is whichever view the orientation branch chose, so one call applies
            // dismissParams to the dismiss view in landscape or the close view in portrait.
            adOffer.setLayoutParams(dismissParams);

            // Android requires window features to be requested before content is set, so this line
            // has to precede setContentView.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(dialogLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

            final Window window = getWindow();
            // The transparent background, zero decor padding, cleared dim flag and full-screen
            // size leave only the layout's own views visible, positioned by the margins computed
            // above.
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.getDecorView().setPadding(0, 0, 0, 0);
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                window.setDimAmount(0.0f);
            }
        }
    }


    /**
     * Null hides adInfo with GONE, so a view with no handler is neither shown nor given layout
     * space; any other listener makes it visible.
     */
    public void setTracker(View.OnClickListener clickListener) {

        int visibility = clickListener == null ? View.GONE : View.VISIBLE;
        adInfo.setVisibility(visibility);
        tracker = clickListener;
    }

    /**
     * Same pattern as setTracker, for downloadReceiver.
     */
    public void setDownloadListener(View.OnClickListener clickListener) {

        int visibility = clickListener == null ? View.GONE : View.VISIBLE;
        downloadReceiver.setVisibility(visibility);
        downloadListener = clickListener;
    }

    /**
     * Changes no visibility, because the dismiss view this listener serves stays shown and
     * dismisses the dialog after calling it.
     */
    public void setAdInfoListener(View.OnClickListener clickListener) {

        adInfoListener = clickListener;
    }
}
