/*
 * Builds and binds a native ad card whose layout, text lines and height depend on the template
 * type read from the ad controller. initView picks one of two layouts. Templates 9, 10 and 11 get
 * a frame built in code that holds the ad's own view plus a close button. Other templates inflate
 * a resource layout and fill title, subtitle and call-to-action text from the ad message. bindAd
 * then calls checkAd to size the card; if that returns false, it builds the view holder, binds ad
 * info and starts a pulsing title animation. Images arrive through setImageViewParams or
 * setMediaViewParams, which both route through populateMedia, and the bitmap kept in cachedBitmap
 * is recycled on release.
 */
package ad.banner.view.widget.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ui.ratio.RatioFrameLayout;
import com.dz.app.mig.R;
import ad.banner.common.view.image.view.ImageCallback;
import ad.banner.common.view.log.Logger2;
import app.ads.core.util.DeviceUtils;
import app.ad.splash.AdController;
import app.ad.splash.ActivityProvider;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;

public class NativeCardView extends NativeAd2 {
    /**
     * The subtitle and call-to-action views exist only after inflateDefaultLayout; the close
     * layout leaves them null, which is why checkAd's branches for templates 9 to 11 never touch
     * them.
     */
    public TextView subtitleView;

    public TextView titleText;

    /**
     * Holds the image or video; its ratio comes from the bitmap in setImageViewParams or is fixed
     * at 1.6 in setMediaViewParams.
     */
    public RatioFrameLayout mediaView;

    public LinearLayout logoLayout;

    public TextView ctaTextView;

    public ImageView closeButton;

    //广告模板的类型
    public int templateType;

    //根视图
    public ViewGroup rootView;

    //广告卡片的高度
    public int cardHeight;

    /**
     * The bitmap this card keeps: a copy made in setImageViewParams, or the one loaded by the
     * image callback; release recycles it.
     */
    public Bitmap cachedBitmap;

    public NativeCardView(Context context, AdEventMessage adResult) {
        super(context, adResult);
        Base64DecryptUtils.decrypt(new byte[]{}, 24);
    }

    /**
     * 绑定数据
     */
    @Override
    public void bindAd(ActivityProvider bannerData) {
        // A card that is already attached to a parent is not bound again: the attempt is logged
        // and reported through the controller, then the method returns.
        if (getParent() != null) {
            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 73), HexDecryptUtils.decrypt(new byte[]{}, 31) + this);

            adController.reportEvent(Base64DecryptUtils.decrypt(new byte[]{}, 156), Base64DecryptUtils.decrypt(new byte[]{}, 247), "", "");

            return;
        }

        // checkAd must run after initView, because it reads templateType and the text views; it
        // also sets this card's height.
        boolean hasDisplayedAd = checkAd();

        // checkAd returns true for every template except 9, 10 and 11, so only those close-layout
        // templates take the else branch.
        if (hasDisplayedAd) {
            bindProvider(bannerData);
        } else {
            lastClickTime = true;

            // Both layout methods assign builder, so after initView this check passes.
            if (builder != null) {
                bindViewHolder(builder.build());
            }

            bindAdInfo(bannerData, getAdTitle());
        }
    }


    /**
     * 回收资源
     */
    @Override
    public void release(int releasePlatformAd) {
        // The base release runs first; the cached bitmap is then recycled so its pixel memory is
        // freed without waiting for garbage collection.
        super.release(releasePlatformAd);

        // 回收图片
        if (cachedBitmap != null) {
            if (!cachedBitmap.isRecycled()) {
                cachedBitmap.recycle();
                cachedBitmap = null;
            }
        }
    }


    @Override
    public void initView() {
        //获取广告模板的类型
        templateType = adController.getTemplateType();

        // Templates 9 to 11 wrap the ad's own view in a frame built in code; all other values
        // inflate the resource layout.
        if (templateType == 9 || templateType == 10 || templateType == 11) {
            inflateCloseLayout();
        } else {
            inflateDefaultLayout();
        }

        //添加到集合
        clickViews.add(this);

        //绑定所需要的点击事件
        bindListeners();
    }


    /**
     * 为广告卡片添加默认布局
     */
    public final void inflateDefaultLayout() {
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(-1, -1);
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Inflating with a null parent ignores the layout's root attributes; the MATCH_PARENT
        // params passed to addView apply instead.
        rootView = (ViewGroup) inflater.inflate(R.layout.jyi, null);
        addView(rootView, layoutParams);

        //实例化组件
        subtitleView = findViewById(R.id.d7w);
        ctaTextView = findViewById(R.id.qmr);
        closeButton = findViewById(R.id.e4_);
        logoLayout = findViewById(R.id.vlw);
        mediaView = findViewById(R.id.fer);
        final View titleContainer = findViewById(R.id.jsk);

        //绑定必要的View构建ViewHolder
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        // The media and logo ids let the holder find those views inside rootView; the title id is
        // registered further down, once the template is known.
        builder.setMediaId(R.id.fer);
        builder.getAdInfo(R.id.vlw);
        this.builder = builder;

        //设置各个组件的数据显示
        String title = Base64DecryptUtils.decrypt(new byte[]{}, 211);
        if (!TextUtils.isEmpty(adMessage.getTitle())) {
            title = adMessage.getTitle();
        }

        if (!TextUtils.isEmpty(adMessage.getDescription())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(adMessage.getDescription());
        } else {
            subtitleView.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(adMessage.getCtaText())) {
            ctaTextView.setVisibility(View.VISIBLE);
            ctaTextView.setText(adMessage.getCtaText());
        } else {
            ctaTextView.setVisibility(View.GONE);
        }

        // With no description, the subtitle is made visible again with decoded fallback text,
        // overriding the GONE set above, so this layout always shows a subtitle.
        if (TextUtils.isEmpty(adMessage.getDescription())) {
            subtitleView.setVisibility(View.VISIBLE);
            subtitleView.setText(HexDecryptUtils.decrypt(new byte[]{}, 93));
        }

        ViewGroup.LayoutParams titleContainerLayout = titleContainer.getLayoutParams();
        // Template 4 uses a different title view and stretches its container to MATCH_PARENT (-1);
        // other templates wrap content (-2).
        if (templateType == 4) {
            titleText = (TextView) findViewById(R.id.lcx);
            builder.setTitleId(R.id.lcx);
            titleContainerLayout.width = -1;
        } else {
            titleText = (TextView) findViewById(R.id.ki_);
            builder.setTitleId(R.id.ki_);
            titleContainerLayout.width = -2;
        }
        titleText.setVisibility(VISIBLE);
        titleText.setText(title);

        //为标题控件设置布局参数
        titleContainer.setLayoutParams(titleContainerLayout);

        //包名匹配时，将关闭按钮移到右侧
        String packageName = adController.getPackageName();
        if (!TextUtils.isEmpty(packageName)) {
            // When the controller's package name equals a decoded string, the close button gets a
            // parent-right alignment rule.
            if ((Base64DecryptUtils.decrypt(new byte[]{}, 250).equals(packageName))) {
                //设置关闭按钮位置
                RelativeLayout.LayoutParams rl = (RelativeLayout.LayoutParams) closeButton.getLayoutParams();
                rl.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, closeButton.getId());
            }
        }
    }

    /**
     * 绑定各个点击事件
     */
    public final void bindListeners() {
        // closeButton is set by both layouts, so this check only matters if bindListeners runs
        // before a layout method.
        if (closeButton != null) {
            closeButton.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 响应关闭广告
                    release(1);
                }
            });
        }


        // An empty listener makes the card clickable, so taps on blank areas are consumed by the
        // card and do not reach views behind it.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // 拦截点击事件
            }
        });

        // In the close layout titleText stays null, so no download listener is attached there.
        if (titleText != null) {
            setDownloadListener(titleText);
        }
    }

    @Override
    public void bindAdInfo(ActivityProvider bannerData, String apiName) {
        super.bindAdInfo(bannerData, apiName);

        //对广告标题执行循环动画
        if (titleText == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();

        // Each animator runs a float property named by a decoded string through 1, 0.8, 1 and
        // repeats forever (-1). The set's 1000 ms duration applies to both, so one
        // shrink-and-restore cycle takes a second.
        ObjectAnimator firstAnimator = ObjectAnimator.ofFloat(titleText, Base64DecryptUtils.decrypt(new byte[]{}, 167), 1f, 0.8f, 1f);
        ObjectAnimator secondAnimator = ObjectAnimator.ofFloat(titleText, HexDecryptUtils.decrypt(new byte[]{}, 71), 1f, 0.8f, 1f);
        //设置持续时间
        firstAnimator.setRepeatCount(-1);
        secondAnimator.setRepeatCount(-1);
        animatorSet.setDuration(1000);
        animatorSet.play(firstAnimator).with(secondAnimator);
        // Kept in the inherited animator field so the running set stays reachable from outside
        // this method.
        this.animator = animatorSet;
        animatorSet.start();
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        //设置内容
        final ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p2);

        //图片的宽高比
        float ratio = (float) bitmap.getWidth() / (float) bitmap.getHeight();
        mediaView.setRatio(ratio);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -1);
        lp.gravity = Gravity.CENTER;

        //给广告模板封面添加背景
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        populateMedia(mediaView, cachedBitmap);

        // Added after populateMedia's layers, so this full image draws on top of them.
        mediaView.addView(imageView, lp);

        int childCount = mediaView.getChildCount();
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 151), Base64DecryptUtils.decrypt(new byte[]{}, 3) + childCount);

        //设置GG标识
        setGGLogo(logoLayout);
    }

    /**
     * 填充媒体视图；没有位图时按图片地址加载
     */
    public final void populateMedia(final RatioFrameLayout mediaView, Bitmap bitmap) {
        // With a bitmap, two layers are added at once: the picture, center-cropped, and the y06
        // drawable stretched over it with FIT_XY.
        if (bitmap != null) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 212), HexDecryptUtils.decrypt(new byte[]{}, 48));

            bitmap.getWidth();
            bitmap.getHeight();
            final ImageView imageView1 = createImageView(getContext(), bitmap);
            imageView1.setScaleType(ImageView.ScaleType.CENTER_CROP);
            mediaView.addView(imageView1, new FrameLayout.LayoutParams(-1, -1));

            ImageView renderImageView = new ImageView(getContext());
            renderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
            renderImageView.setImageResource(R.drawable.y06);
            mediaView.addView(renderImageView, new FrameLayout.LayoutParams(-1, -1));
        } else {
            // Without a bitmap, an empty image view and the same overlay are added now; the
            // picture is filled in when loadImage calls back.
            final String imageUrl = getImageUrl();

            //如果图片地址存在
            if (!TextUtils.isEmpty(imageUrl)) {
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 219), Base64DecryptUtils.decrypt(new byte[]{}, 24));

                final ImageView imageView = createImageView(getContext(), null);
                FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);

                //设置居中
                lp.gravity = Gravity.CENTER;
                mediaView.addView(imageView, lp);

                ImageView renderImageView = new ImageView(getContext());
                renderImageView.setScaleType(ImageView.ScaleType.FIT_XY);
                renderImageView.setImageResource(R.drawable.y06);
                mediaView.addView(renderImageView, new FrameLayout.LayoutParams(-1, -1));

                //加载图片
                loadImage(imageUrl, new ImageCallback() {
                    @Override
                    public void onImageLoaded(String url, Bitmap bitmap) {
                        // The callback can arrive after the card has lost its controller; in that
                        // case it only logs and leaves the views unchanged.
                        if (getHostHolder(NativeCardView.this) == null) {

                            Logger2.logError(HexDecryptUtils.decrypt(new byte[]{}, 200), Base64DecryptUtils.decrypt(new byte[]{}, 157));
                            return;
                        }

                        // A load that succeeds with a null bitmap falls back to a solid background
                        // color parsed from a decoded string.
                        if (bitmap == null) {
                            Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 162), HexDecryptUtils.decrypt(new byte[]{}, 26));
                            mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 251)));
                            return;
                        }

                        Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 36), HexDecryptUtils.decrypt(new byte[]{}, 95));
                        // Storing the loaded bitmap in cachedBitmap lets release recycle it; the
                        // image view then shows it.
                        setCachedBitmap(NativeCardView.this, bitmap);

                        //显示加载完成的图片
                        imageView.setImageBitmap(getCachedBitmap(NativeCardView.this));
                    }

                    @Override
                    public void onImageFailed(String url, String error) {
                        // The failure path uses the same controller check and then falls back to a
                        // background color.
                        if (getHost(NativeCardView.this) == null) {
                            Logger2.logError(Base64DecryptUtils.decrypt(new byte[]{}, 101), Base64DecryptUtils.decrypt(new byte[]{}, 247));
                            return;
                        }

                        Logger2.logWarn(Base64DecryptUtils.decrypt(new byte[]{}, 180), HexDecryptUtils.decrypt(new byte[]{}, 37) + error);
                        mediaView.setBackgroundColor(Color.parseColor(Base64DecryptUtils.decrypt(new byte[]{}, 196)));
                    }
                });
            } else {
                // With neither a bitmap nor a URL, the media frame only gets a background color.
                Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 142), HexDecryptUtils.decrypt(new byte[]{}, 95));
                mediaView.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 232)));
            }
        }

        // This log runs on every path, before any asynchronous load finishes.
        Logger2.logWarn(HexDecryptUtils.decrypt(new byte[]{}, 133), Base64DecryptUtils.decrypt(new byte[]{}, 24));
    }

    @Override
    public void setMediaViewParams(View completeView) {
        // Here a fixed 1.6 width-to-height ratio is used; the message bitmap may be null, in which
        // case populateMedia loads the picture by URL.
        mediaView.setRatio(1.6f);
        //设置内容
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(-1, -2);
        lp.rightMargin = DeviceUtils.dpToPx(getContext(), 4);
        lp.gravity = Gravity.CENTER;

        //给广告模板封面添加背景
        populateMedia(mediaView, adMessage.getImageBitmap());
        // Added after the background layers, so the supplied view draws above them.
        mediaView.addView(completeView, lp);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 247), Base64DecryptUtils.decrypt(new byte[]{}, 77));

        //设置GG标识
        setGGLogo(logoLayout);
    }

    /**
     * These static accessors are used by the anonymous image callback; setCachedBitmap returns its
     * argument.
     */
    public static Bitmap setCachedBitmap(NativeCardView view, Bitmap cachedBitmap) {
        view.cachedBitmap = cachedBitmap;
        return cachedBitmap;
    }

    public static Bitmap getCachedBitmap(NativeCardView view) {
        return view.cachedBitmap;
    }

    /**
     * getHostHolder and getHost both return adController; the callbacks use them to check that the
     * controller is still set.
     */
    public static AdController getHostHolder(NativeCardView view) {
        return view.adController;
    }

    public static AdController getHost(NativeCardView view) {
        return view.adController;
    }

    @Override
    public String getAdTitle() {
        // This decoded title is passed to bindAdInfo from bindAd.
        return HexDecryptUtils.decrypt(new byte[]{}, 94);
    }

    /**
     * 为广告卡片添加关闭布局
     */
    public final void inflateCloseLayout() {
        // The close layout builds its views in code and registers only the media id, so no title,
        // subtitle or call-to-action view exists here.
        rootView = new FrameLayout(getContext());
        addView(rootView, new FrameLayout.LayoutParams(-1, -1));
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        builder.setMediaId(R.id.fer);
        this.builder = builder;

        //获取关闭按钮的尺寸
        int closeSize = DeviceUtils.dpToPx(getContext(), 18.0F);

        //添加媒体view
        if (adMessage.getAdView() != null) {
            View adView = adMessage.getAdView();
            try {
                // A view can have only one parent, so the ad view is detached from any previous
                // one first; errors are printed and ignored.
                if (adView.getParent() != null) {
                    ViewGroup vp = (ViewGroup) adView.getParent();
                    vp.removeView(adView);
                }
            } catch (Throwable ignore) {
                ignore.printStackTrace();
            }

            FrameLayout mediaContainer = new FrameLayout(getContext());
            mediaContainer.setId(R.id.fer);

            //媒体容器的尺寸
            int size = FrameLayout.LayoutParams.MATCH_PARENT;
            FrameLayout.LayoutParams mediaViewLayoutParams = new FrameLayout.LayoutParams(size, size);
            mediaViewLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;

            //媒体容器向下、向右偏移关闭按钮尺寸的一半
            mediaViewLayoutParams.topMargin = mediaViewLayoutParams.leftMargin = closeSize / 2;

            //添加媒体view
            mediaContainer.addView(adView);
            rootView.addView(mediaContainer, mediaViewLayoutParams);
        }

        //添加关闭按钮
        closeButton = new ImageView(getContext());
        closeButton.setImageResource(R.drawable.native_close);
        FrameLayout.LayoutParams closeButtonLayoutParams = new FrameLayout.LayoutParams(closeSize, closeSize);
        closeButtonLayoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        // Added after the media container, so the button draws on top of it.
        rootView.addView(closeButton, closeButtonLayoutParams);
    }

    /**
     * 调整广告卡片的行数和高度
     */
    @Override
    public boolean checkAd() {
        // The defaults are 100 dp and false; template 11 keeps both unchanged.
        int cardHeightDp = 100;
        boolean hasDisplayedAd = false;

        // Templates 9 and 10 change only the height and return false.
        switch (templateType) {
            case 2:
                ctaTextView.setLines(2);
                hasDisplayedAd = true;
                break;

            case 3:
                ctaTextView.setLines(3);
                hasDisplayedAd = true;
                cardHeightDp = 120;
                break;

            case 4:
                ctaTextView.setLines(3);
                hasDisplayedAd = true;
                cardHeightDp = 150;
                break;

            case 9:
                cardHeightDp = 50;
                break;

            case 10:
                cardHeightDp = 80;
                break;

            case 11:
                break;

            case 1:
                ctaTextView.setLines(2);
                cardHeightDp = 80;
                hasDisplayedAd = true;
                break;

            default:
                // Any unlisted template gets single-line subtitle and call-to-action text and a 50
                // dp card.
                subtitleView.setLines(1);
                ctaTextView.setLines(1);
                hasDisplayedAd = true;
                cardHeightDp = 50;
                break;
        }

        // For template 3 this is 120 dp converted to pixels; the new params fix the card at full
        // width and that height.
        cardHeight = DeviceUtils.dpToPx(getContext(), cardHeightDp);
        setLayoutParams(new FrameLayout.LayoutParams(-1, cardHeight));
        return hasDisplayedAd;
    }


}
