/*
 * Shows one banner ad inside this FrameLayout. setAdInfo turns the ad's template type into a
 * layout id, inflates that layout into this view and looks up and wires the child views through
 * initViews. It then decodes the ad image on a worker thread and fills in either a single picture
 * or a ViewFlipper with summary, button and logo. Every bound child reports clicks to
 * ViewListener.onViewClicked with touchInfo, which onInterceptTouchEvent refreshes on each
 * gesture. The listener has to be set before setAdInfo, because an empty image path calls
 * onLoadFailed right away.
 */
package ads.banner.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;

import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;
import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import adsdk.support.internal.base.core.utils.ResourceUtils;
import ads.sdk.util.Logger3;
import app.ads.core.AdAgentBase;
import app.ads.core.TaskExecutor;
import app.ads.core.util.DeviceUtils;

public final class BannerAdView extends FrameLayout {

    /**
     * Callbacks for the host. Each call site in this class checks viewListener for null first, so
     * with no listener set the events are simply dropped.
     */
    public static interface ViewListener {
        void onAdClosed();
        void onAdShown(BannerAdView bannerAdView);
        void onCloseClicked();
        void onViewClicked(View view, DownloadCallback touchInfo);
    }

    /**
     * Set by setAdInfo. isTemplateTypeMatch, bindBannerButton and the image step read it without a
     * null check, so they depend on setAdInfo running first.
     */
    public BaseAdInfo adInfo;
    public ImageView adImage;
    public TextView adMark;
    public TextView button;
    public ImageView closeButton;
    public Context context;
    public ViewGroup contentRoot;
    /**
     * Replaced with a new instance on every ACTION_DOWN. Click listeners read this field when the
     * click fires, so they always pass the latest gesture.
     */
    public DownloadCallback touchInfo;
    /**
     * -1 means the scaled touch slop has not been read yet. onInterceptTouchEvent fills it on the
     * first touch it sees.
     */
    public int touchSlop;
    /**
     * Layout resource id from AdAgentBase.resolveTypeResId. The is...Template checks compare it
     * with ids looked up by ResourceUtils.findId.
     */
    public int templateId;
    public long clickDownTime;
    public ViewListener viewListener;

    /**
     * These are only looked up for the non-text layouts and stay null for the text template, which
     * is why stopAnimations null-checks flipperView.
     */
    public ImageView logoIcon;
    public ViewGroup bannerRoot;
    public ViewFlipper flipperView;
    public ImageView permissionButton;
    public TextView subtitle;

    {
        // This instance initializer runs before any constructor body, so touchInfo is never null,
        // even before the first touch.
        touchSlop = -1;
        touchInfo = new DownloadCallback();
        templateId = 0;
    }

    public BannerAdView(Context context) {
        this(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Kept for inflating layouts and for the Glide request in initViews.
        this.context = context;
    }

    /**
     * Returns a new listener on each call. It reads touchInfo when clicked rather than when
     * created, so it reports the current touch and not the one at bind time.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (viewListener != null) {
                    viewListener.onViewClicked(view, touchInfo);
                }
            }
        };
    }

    // Decodes the image in the background, then fills the views on the posting thread
    private void setImage(final String imagePath) {
        TaskExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                // BitmapFactory.decodeFile returns null if the file can't be decoded. The views
                // then get a null bitmap and show nothing, but showView still runs.
                final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, app.ads.core.util.DownloadCallback.getOptions());
                TaskExecutor.execute(new Runnable() {
                    @Override
                    public void run() {
                        if (!isTextTemplate()) {

                            Logger3.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 123), HexDecryptUtils.decrypt(new byte[]{}, 73));
                            flipperView.removeAllViews();
                            // Two children carrying the same bitmap give the flipper something to
                            // switch between every 3000 ms.
                            for (int i = 0; i<2; i++) {
                                ImageView appImage = (ImageView) ResourceCache.inflate(context, ResourceUtils.findId(Base64DecryptUtils.decrypt(new byte[]{}, 230)), ClickAreaType.TYPE_PICTURE);
                                appImage.setImageBitmap(bitmap);
                                appImage.setOnClickListener(getBannerViewClickListener());
                                flipperView.addView(appImage);
                            }
                            flipperView.setFlipInterval(3000);
                            flipperView.startFlipping();
                            adMark.setText(adInfo.getAdMark());
                            // Picks one of two summary text colors depending on whether the device
                            // is in night mode.
                            subtitle.setTextColor(getResources().getColor(ResourceUtils.findColorId(DeviceUtils.isNightMode(getContext()) ? Base64DecryptUtils.decrypt(new byte[]{}, 210) : Base64DecryptUtils.decrypt(new byte[]{}, 202))));
                            subtitle.setText(adInfo.getSummary());
                            // Each of these three steps checks its own template condition, so a
                            // given layout may run any subset of them.
                            showFlipControls();
                            showDelayedButton();
                            hideImageAndAnimate();

                        } else {

                            Logger3.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 20) , Base64DecryptUtils.decrypt(new byte[]{}, 219));
                            adImage.setImageBitmap(bitmap);
                            adMark.setText(adInfo.getAdMark());

                        }
                        // Runs in both branches, so onAdShown fires once the image step finishes,
                        // whatever the decode produced.
                        showView();
                    }
                });
            }
        });
    }

    public final void showFlipControls() {
        if (isFlipTemplate()) {
            bindBannerButton();

        }
    }

    /**
     * Ignores a null view, because not every layout contains every view that initViews looks up.
     */
    public final void bindClick(View view, View.OnClickListener onClickListener) {
        if (view != null) {
            view.setOnClickListener(onClickListener);
        }
    }

    /**
     * For the button template, the main handler restyles the button one second after the image is
     * shown.
     */
    public final void showDelayedButton() {
        if (isButtonTemplate()) {
            bindBannerButton();
            AppContext.getMainHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
                    button.setTextColor(-1);
                    button.setBackgroundResource(ResourceUtils.findDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 245)));
                }
            }, 1000);
        }
    }

    public final void hideImageAndAnimate() {
        if (isTemplateTypeMatch()) {
            // Compares the ad's template type string, not templateId. 8 is View.GONE, so the logo
            // is hidden.
            logoIcon.setVisibility(8);
            button.startAnimation(AnimationUtils.loadAnimation(getContext(), ResourceUtils.findAnimId(HexDecryptUtils.decrypt(new byte[]{}, 121))));
        }
    }

    public void stopAnimations() {
        Logger3.logDebug(Base64DecryptUtils.decrypt(new byte[]{}, 100), HexDecryptUtils.decrypt(new byte[]{}, 86));
        // Both views may be null if called before setAdInfo or for the text template, so each one
        // is checked.
        if (flipperView != null) {
            flipperView.stopFlipping();
        }
        if (button != null) {
            button.clearAnimation();
        }
    }

    /**
     * Needs contentRoot and templateId already set, which setAdInfo does just before calling this.
     */
    public final void initViews() {
        View viewToBind;
        if (!isTextTemplate()) {
            subtitle = (TextView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 8)), ClickAreaType.TYPE_SUMMARY);
            flipperView = (ViewFlipper) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 222)));
            button = (TextView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(HexDecryptUtils.decrypt(new byte[]{}, 249)), ClickAreaType.TYPE_BUTTON);
            logoIcon = (ImageView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 128)));
            Glide.with(context).load(Integer.valueOf(ResourceUtils.findDrawableId(Base64DecryptUtils.decrypt(new byte[]{}, 207)))).into(logoIcon);
            // The subtitle is bound here. viewToBind is then switched to the button, so the shared
            // bindClick after the branch covers the button in this branch and adImage in the
            // other.
            viewToBind = subtitle;
            bindClick(viewToBind, getBannerViewClickListener());
            viewToBind = button;
        } else {
            adImage = (ImageView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 136)), ClickAreaType.TYPE_PICTURE);
            viewToBind = adImage;
        }
        bindClick(viewToBind, getBannerViewClickListener());
        bannerRoot = (ViewGroup) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(HexDecryptUtils.decrypt(new byte[]{}, 67)), ClickAreaType.TYPE_OTHER);
        adMark = (TextView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(HexDecryptUtils.decrypt(new byte[]{}, 139)), ClickAreaType.TYPE_ADMARK);
        closeButton = (ImageView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 125)));
        permissionButton = (ImageView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 234)), ClickAreaType.TYPE_FORWARD);
        bindClick(bannerRoot, getBannerViewClickListener());
        bindClick(adMark, getBannerViewClickListener());
        bindClick(permissionButton, getBannerViewClickListener());
        // The close button reports onAdClosed instead of onViewClicked, and passes no touch data.
        bindClick(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (viewListener != null) {
                    viewListener.onAdClosed();
                }
            }
        });
    }

    public final boolean isTextTemplate() {
        return templateId == ResourceUtils.findId(Base64DecryptUtils.decrypt(new byte[]{}, 171));
    }

    public final boolean isFlipTemplate() {
        return templateId == ResourceUtils.findId(Base64DecryptUtils.decrypt(new byte[]{}, 153));
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public final boolean isButtonTemplate() {
        return templateId == ResourceUtils.findId(Base64DecryptUtils.decrypt(new byte[]{}, 5));
    }

    /**
     * Throws if adInfo is null, or if getTemplateType returns null.
     */
    public final boolean isTemplateTypeMatch() {
        return adInfo.getTemplateType().equals(HexDecryptUtils.decrypt(new byte[]{}, 241));
    }

    /**
     * Failure is reported through onCloseClicked. setAdInfo calls this synchronously, so a
     * listener set afterwards misses it.
     */
    public void onLoadFailed() {
        Logger3.logInfo(Base64DecryptUtils.decrypt(new byte[]{}, 3), HexDecryptUtils.decrypt(new byte[]{}, 245));
        if (viewListener != null) {
            viewListener.onCloseClicked();
        }
    }

    public void showView() {
        Logger3.logDebug(HexDecryptUtils.decrypt(new byte[]{}, 181), Base64DecryptUtils.decrypt(new byte[]{}, 50));
        // 0 is View.VISIBLE.
        setVisibility(0);
        if (viewListener != null) {
            viewListener.onAdShown(this);
        }
    }

    /**
     * Looks up the banner button by id and does nothing if the current layout doesn't have one.
     */
    public final void bindBannerButton() {
        TextView textView = (TextView) ResourceCache.findView(contentRoot, ResourceUtils.findViewId(Base64DecryptUtils.decrypt(new byte[]{}, 0)), ClickAreaType.TYPE_BUTTON);
        if (textView != null) {
            textView.setText(adInfo.getBannerText());
            textView.setOnClickListener(getBannerViewClickListener());
            ResourceCache.truncateTextWhenLaidOut(textView);
        }
    }

    // Records touch coordinates so click reports can carry them
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // Action 0 is ACTION_DOWN. The coordinates from getX and getY are relative to this view
        // and are truncated to int.
        if (ev.getAction() == 0) {
            clickDownTime = System.currentTimeMillis();
            touchInfo = new DownloadCallback();
            touchInfo.tracker = (int) ev.getX();
            touchInfo.context = (int) ev.getY();
        } else if (ev.getAction() == 1) {
            touchInfo.state = (int) ev.getX();
            touchInfo.downloadReceiver = (int) ev.getY();
            touchInfo.width = getWidth();
            touchInfo.height = getHeight();
            float distanceX = Math.abs(touchInfo.state - touchInfo.tracker);
            float distanceY = Math.abs(touchInfo.downloadReceiver - touchInfo.context);
            float pressDuration = Math.abs(System.currentTimeMillis() - clickDownTime);
            // Screen position is recorded only for a tap. Example: slop 24, down at (100,50), up
            // at (110,55) gives distances 10 and 5, both under 24. If the press is also shorter
            // than the tap timeout, screenX and screenY are filled. Otherwise they keep the values
            // of the new DownloadCallback created on down.
            if (distanceX < ((float) touchSlop) && distanceY < ((float) touchSlop) && pressDuration < ((float) ViewConfiguration.getTapTimeout())) {
                int[] screenLocation = new int[2];
                getLocationOnScreen(screenLocation);
                touchInfo.screenX = screenLocation[0];
                touchInfo.screenY = screenLocation[1];
            }
        }
        // Returns the superclass result, so this view only observes and the children still receive
        // the events.
        return super.onInterceptTouchEvent(ev);
    }

    public void setAdInfo(BaseAdInfo baseAdInfo) {
        // adInfo and templateId must be set before inflating, because initViews and the template
        // checks read them.
        adInfo = baseAdInfo;
        int parseTemplateType = AdAgentBase.resolveTypeResId(baseAdInfo.getTemplateType());
        templateId = parseTemplateType;
        contentRoot = (ViewGroup) ResourceCache.inflate(context, parseTemplateType, this);
        initViews();
        String imgLocalPath = baseAdInfo.getImgLocalPath();
        // Covers both null and empty paths. No image step runs, so showView is not called.
        if (TextUtils.isEmpty(imgLocalPath)) {
            onLoadFailed();
        } else {
            setImage(imgLocalPath);
        }
    }

    /** Stops the animations and takes the banner off the screen. */
    public void destroy() {
        // The banner is detached only when its parent is a ViewGroup. Otherwise it stays where it
        // is.
        stopAnimations();
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    /**
     * Replaces any earlier listener. Callbacks already in flight read the field when they fire.
     */
    public void setViewListener(ViewListener viewListener2) {
        viewListener = viewListener2;
    }
}
