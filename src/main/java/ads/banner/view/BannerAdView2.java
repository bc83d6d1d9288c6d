/*
 * Renders one banner ad inside a FrameLayout and relays its clicks, rendering and teardown to a
 * BannerListener. bindAd picks a template from the ad info, inflates its layout into this view,
 * looks up and labels the child views, then loads the ad image either as a two-page flipper or as
 * a single picture before calling show. Touches are watched on their way to the children, so each
 * click callback carries the coordinates of the latest press. The listener should be set before
 * bindAd, because rendering, fallback and clicks only reach it when it is non-null; release stops
 * the flipper and the TaskExecutor held in videoController.
 */
package ads.banner.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.bumptech.glide.Glide;
import com.miui.zeus.mimo.sdk.ad.banner.BannerAdTemplateType;
import com.miui.zeus.mimo.sdk.click.ClickAreaType;
import com.miui.zeus.mimo.sdk.server.api.BaseAdInfo;
import com.miui.zeus.mimo.sdk.view.MimoTemplateFiveElementsView;
import com.miui.zeus.mimo.sdk.view.WebViewActivity;

import ads.sdk.task.TaskExecutor;
import AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.report.DownloadCallback;
import adsdk.base.lib.shared.common.app.ads.core.ResourceCache;
import adsdk.support.internal.base.core.utils.IpProvider;
import adsdk.support.internal.base.core.utils.ResourceUtils;
import ads.sdk.report.AdReporter;
import ads.sdk.util.Logger3;
import app.ads.core.util.DeviceUtils;
import app.sdk.ad.ui.widget.util.ActivityUtils;
import app.util.ThreadUtils;

public final class BannerAdView2 extends FrameLayout {

    /**
     * Chosen in bindAd from the ad info; it decides both the inflated layout and whether setImage
     * builds a flipper or a single image.
     */
    public BannerAdTemplateType templateType;
    public Context context;
    public Activity activity;
    /**
     * Root returned by inflating the template into this view; initViews searches it for every
     * child view.
     */
    public ViewGroup containerView;
    public ViewGroup bannerRoot;

    public ImageView imageView; // 纯图展示
    public ViewFlipper flipper; // 轮播图展示
    public TextView summaryView;
    public ImageView closeView;
    public TextView downloadView;
    public TextView adMarkView;
    public ImageView forwardView;

    /**
     * Negative until the first intercepted touch, when it is read once from ViewConfiguration and
     * then reused.
     */
    public int touchSlop = -1;
    /**
     * Starts as an empty instance so a click before any touch still passes a non-null object; each
     * ACTION_DOWN replaces it.
     */
    public DownloadCallback touchPoint = new DownloadCallback();
    public long lastTouchTime;
    public BannerAdView2.BannerListener listener;
    public MimoTemplateFiveElementsView fiveElementsView;

    public BaseAdInfo adInfo;
    /**
     * Created lazily by startMediaPlayback and set back to null by release.
     */
    public TaskExecutor videoController;

    public BannerAdView2(Context context) {
        this(context, null);
    }

    public BannerAdView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BannerAdView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    /**
     * Builds a fresh listener on each call; it reads touchPoint when the click fires, not when it
     * is built, so it carries the latest gesture.
     */
    private View.OnClickListener getBannerViewClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (BannerAdView2.this.listener != null) {
                    BannerAdView2.this.listener.onAdClicked(view, touchPoint);
                }
            }
        };
    }

    /**
     * The submitted task only posts back to the main thread, so all view and Glide work runs on
     * the main thread. For TEMPLATE_2 the flipper has to exist in the inflated layout; other
     * templates need imageView.
     */
    private void setImage(final String imgLocalPath) {
        app.ads.core.TaskExecutor.executor.submit(new Runnable() {
            @Override
            public void run() {
                ThreadUtils.runOnMainThread(new Runnable() {
                    @Override
                    public void run() {
                        // 轮播展示
                        if (templateType == BannerAdTemplateType.TEMPLATE_2) {
                            flipper.setOnClickListener(getBannerViewClickListener());
                            flipper.removeAllViews();
                            // Two pages of the same image give the flipper something to alternate
                            // between.
                            for (int i = 0; i < 2; i++) {
                                ImageView imgView = new ImageView(getContext());
                                Glide.with(getContext())
                                        .load(imgLocalPath)
                                        .centerCrop()
                                        .error(ResourceUtils.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 181)))
                                        .placeholder(ResourceUtils.getDrawableId(HexDecryptUtils.decrypt(new byte[]{}, 194)))
                                        .into(imgView);
                                flipper.addView(imgView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                            }
                            // Outline clipping needs API 21, so older devices keep square corners.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                flipper.setOutlineProvider(new IpProvider(DeviceUtils.dpToPx(getContext(), 2.18f)));
                                flipper.setClipToOutline(true);
                            }
                            // Pages change every 3000 ms.
                            flipper.setFlipInterval(3000);
                            flipper.startFlipping();
                            startMediaPlayback();
                        } else {
                            // 纯图展示
                            Glide.with(getContext())
                                    .load(imgLocalPath)
                                    .into(imageView);
                            imageView.setOnClickListener(getBannerViewClickListener());
                        }
                        // Runs for both templates, once the image request has been queued.
                        show();
                    }
                });
            }
        });

    }

    /**
     * Does nothing without a download view. A controller that is playing is stopped first; the
     * existing one is then reused or a new one is built, bound to the download view and started,
     * so repeated calls keep at most one controller.
     */
    public final void startMediaPlayback() {
        if (downloadView != null) {
            if (videoController != null && videoController.isPlaying()) {
                videoController.stop();
            }
            if (videoController == null) {
                videoController = new TaskExecutor(false);
            }
            videoController.bindView(downloadView);
            videoController.start();
        }
    }

    /**
     * adInfo and activity are stored before initViews, which reads adInfo for its texts, and
     * before any web view can be opened.
     */
    public void bindAd(Activity activity, BaseAdInfo adInfo) {
        this.adInfo = adInfo;
        this.activity = activity;
        // 根据广告类型获取不同的展示模板
        templateType = BannerAdTemplateType.typeOf(adInfo);
        // 根据是否使用应用元素选择布局
        containerView = (ViewGroup) ResourceCache.inflate(context, templateType.getLayoutId(adInfo.isUseAppElements()), this);
        initViews();

        String imgLocalPath = adInfo.getImgLocalPath();
        // With no local image, show is not called here; showFallback asks the listener's
        // startMediaPlayback to take over instead.
        if (TextUtils.isEmpty(imgLocalPath)) {
            showFallback();
        } else {
            setImage(imgLocalPath);
        }

    }

    public final void setClickListenerIfPresent(View view, OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }

    /**
     * An empty URL or an activity that ActivityUtils reports invalid ends quietly. Otherwise the
     * ad is reported, then WebViewActivity starts in a new task with the ad id, the URL and one
     * more fixed extra; any exception is logged and swallowed, so a click cannot throw into the
     * host.
     */
    public final void openWebView(String url) {
        try {
            if (TextUtils.isEmpty(url)) {
                return;
            }
            if (ActivityUtils.isInvalid(activity)) {
                return;
            }
            AdReporter.report(adInfo.getId(), adInfo);
            Intent intent = new Intent(activity, WebViewActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 36), adInfo.getId());
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 30), url);
            intent.putExtra(HexDecryptUtils.decrypt(new byte[]{}, 7), HexDecryptUtils.decrypt(new byte[]{}, 110));
            activity.startActivity(intent);
            Logger3.event(HexDecryptUtils.decrypt(new byte[]{}, 146), HexDecryptUtils.decrypt(new byte[]{}, 3));
        } catch (Exception e) {
            Logger3.error(HexDecryptUtils.decrypt(new byte[]{}, 139), Base64DecryptUtils.decrypt(new byte[]{}, 72), e);
        }
    }

    /** Takes the banner down: the same as release. */
    public void destroy() {
        release();
    }

    /**
     * Null checks let it run before bindAd or more than once. Dropping videoController makes the
     * next startMediaPlayback build a new one.
     */
    public void release() {
        Logger3.debug(Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 154));

        if (flipper != null) {
            flipper.stopFlipping();
        }

        if (downloadView != null) {
            downloadView.clearAnimation();
        }

        if (videoController != null) {
            videoController.stop();
            videoController = null;
        }
    }

    /**
     * Each child is looked up by resource name in containerView together with the click area it
     * stands for; closeView gets no area. Any of them may be absent from a template and stay null,
     * which is why every later use checks.
     */
    public final void initViews() {
        summaryView = (TextView) ResourceCache.findView(containerView, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 120)), ClickAreaType.TYPE_SUMMARY);
        flipper = (ViewFlipper) ResourceCache.findView(containerView, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 53)), ClickAreaType.TYPE_PICTURE);
        downloadView = (TextView) ResourceCache.findView(containerView, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 148)), ClickAreaType.TYPE_BUTTON);
        imageView = (ImageView) ResourceCache.findView(containerView, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 44)), ClickAreaType.TYPE_PICTURE);
        bannerRoot = (ViewGroup) ResourceCache.findView(containerView, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 246)), ClickAreaType.TYPE_OTHER);
        adMarkView = (TextView) ResourceCache.findView(containerView, ResourceUtils.getViewId(Base64DecryptUtils.decrypt(new byte[]{}, 51)), ClickAreaType.TYPE_ADMARK);
        closeView = (ImageView) ResourceCache.findView(containerView, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 1)));
        forwardView = (ImageView) ResourceCache.findView(containerView, ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 201)), ClickAreaType.TYPE_FORWARD);
        fiveElementsView = (MimoTemplateFiveElementsView) ResourceCache.findView(containerView,
                ResourceUtils.getViewId(HexDecryptUtils.decrypt(new byte[]{}, 22)),
                ClickAreaType.TYPE_OTHER);

        // 设置点击事件
        setClickListenerIfPresent(summaryView, getBannerViewClickListener());
        setClickListenerIfPresent(downloadView, getBannerViewClickListener());
        setClickListenerIfPresent(bannerRoot, getBannerViewClickListener());
        setClickListenerIfPresent(adMarkView, getBannerViewClickListener());
        setClickListenerIfPresent(forwardView, getBannerViewClickListener());
        // Closing goes to the listener's release, not this view's, leaving teardown to the owner.
        setClickListenerIfPresent(closeView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.release();
                }
            }
        });


        // adInfo must already be set, as bindAd does before calling this.
        if (downloadView != null) {
            downloadView.setText(adInfo.getBannerText());
        }

        if (adMarkView != null) {
            adMarkView.setText(adInfo.getAdMarkSpannable());
        }

        if (summaryView != null) {
            summaryView.setText(adInfo.getSummary());
        }
        // 配置五元素
        if (fiveElementsView != null) {
            fiveElementsView.setTextColor(templateType.getFiveElementsTextColor());
            fiveElementsView.a(adInfo.getAppName(), adInfo.getAppDeveloper(),
                    adInfo.getAppVersion(), adInfo.getAppPrivacy(),
                    adInfo.getAppPermission(), true, templateType.isFiveElementsHasShadowLayer());
            // Both item callbacks open the URL they receive in the in-app web view.
            fiveElementsView.setOnItemClickListener(new MimoTemplateFiveElementsView.g() {
                @Override
                public void a(View view, String url) {
                    openWebView(url);
                }

                @Override
                public void b(View view, String url) {
                    openWebView(url);
                }
            });
        }


    }

    /**
     * Logs, then hands control to the listener; this view stays as it was and show is not called.
     */
    public void showFallback() {
        Logger3.info(HexDecryptUtils.decrypt(new byte[]{}, 231), Base64DecryptUtils.decrypt(new byte[]{}, 25));
        if (listener != null) {
            listener.startMediaPlayback();
        }
    }

    /**
     * Makes this view visible and passes it to the listener for placement.
     */
    public void show() {
        Logger3.debug(HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 56));
        setVisibility(View.VISIBLE);
        if (listener != null) {
            listener.renderBanner(this);
        }
    }

    public ViewGroup getBannerRoot() {
        return bannerRoot;
    }

    public TextView getDownLoadView() {
        return downloadView;
    }

    // 记录触摸坐标，点击时传给监听器
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Read once, on the first touch that reaches this view.
        if (touchSlop < 0) {
            touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
        }
        // ACTION_DOWN starts a new record, with the press position kept in the tracker and context
        // fields.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            lastTouchTime = System.currentTimeMillis();
            touchPoint = new DownloadCallback();
            touchPoint.tracker = (int) ev.getX();
            touchPoint.context = (int) ev.getY();
        } else if (ev.getAction() == MotionEvent.ACTION_UP) {
            touchPoint.state = (int) ev.getX();
            touchPoint.downloadReceiver = (int) ev.getY();
            touchPoint.width = getWidth();
            touchPoint.height = getHeight();
            float openingDistanceX = Math.abs(touchPoint.state - touchPoint.tracker);
            float openingDistanceY = Math.abs(touchPoint.downloadReceiver - touchPoint.context);
            float touchTime = Math.abs(System.currentTimeMillis() - lastTouchTime);
            // Anything but a tap returns here without screen coordinates: movement of touchSlop or
            // more on either axis, or a press lasting the tap timeout or longer. For example, with
            // touchSlop 24 and a 100 ms timeout, down at (100, 50) and up at (110, 58) after 60 ms
            // passes, while up at (130, 58) fails on x.
            if ((!(openingDistanceX < touchSlop) || !(openingDistanceY < touchSlop)) || !(touchTime < ViewConfiguration.getTapTimeout())) {
                return super.onInterceptTouchEvent(ev);
            }
            // Only taps get the view's screen position recorded alongside the view-relative
            // points.
            int[] location = new int[2];
            getLocationOnScreen(location);
            touchPoint.screenX = location[0];
            touchPoint.screenY = location[1];
        }
        // Both paths return whatever the base class decides, so this method only records touches
        // and never takes them from the children.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Set this before bindAd; callbacks that fire while it is null are dropped.
     */
    public void setViewListener(BannerAdView2.BannerListener listener) {
        this.listener = listener;
    }

    /**
     * Callbacks the owner implements: a click with its touch data, rendering when the banner is
     * shown, release from the close button, and startMediaPlayback when no local image exists.
     */
    public interface BannerListener {
        void onAdClicked(View view, DownloadCallback touchPoint);

        void renderBanner(BannerAdView2 bannerView);

        void release();

        void startMediaPlayback();
    }
}
