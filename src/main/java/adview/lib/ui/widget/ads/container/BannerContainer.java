package adview.lib.ui.widget.ads.container;

import android.view.View;
import android.view.ViewGroup;

/**
 * An empty child view added to a banner's container: tells its listener when the container is
 * shown (attached and visible) or hidden.
 */
public class BannerContainer extends View {
    public OnBannerShownListener listener;

    /** Shown and hidden callbacks. */
    public interface OnBannerShownListener {
        void pause();

        void resume();
    }

    public BannerContainer(ViewGroup container) {
        super(container.getContext());
        setLayoutParams(new ViewGroup.LayoutParams(0, 0));
    }

    public void setOnShownListener(OnBannerShownListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (listener != null) {
            listener.resume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (listener != null) {
            listener.pause();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (listener == null) {
            return;
        }
        if (visibility == VISIBLE) {
            listener.resume();
        } else {
            listener.pause();
        }
    }
}
