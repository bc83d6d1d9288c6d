/*
 * Builds a splash ad card inside the NativeAd2 container: initView inflates a template chosen by
 * card type, wires the text, click and close views, and registers view ids with an AdViewHolder
 * builder. bindAdInfo then reveals the close button after a delay and starts a looping pulse on
 * the action button. For image ads, setImageViewParams fills mediaLayout; for video ads,
 * setMediaViewParams does. In both cases bindBackground first lays a background image and a mask
 * under the content. A bitmap kept in cachedBitmap is recycled by release, so initView must run
 * before the bind and media calls, which read fields it sets.
 */
package ad.banner.view.widget.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.ui.ratio.RatioFrameLayout;
import com.dz.app.mig.R;

import ad.banner.common.view.image.view.ImageCallback;
import ad.banner.common.view.log.Logger2;
import app.ad.splash.ActivityProvider;
import app.ads.widget.video.NativeAd2;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;

/**
 * 开屏广告视图，根据广告类型加载布局模板
 */
public class SplashAdBannerView extends NativeAd2 {
    public int cardType;//广告类型
    public ImageView closeImageView;//关闭广告
    public RatioFrameLayout mediaLayout;
    public LinearLayout logoLayout;
    /**
     * Bitmap this view owns for the background; release recycles it and sets it to null.
     */
    public Bitmap cachedBitmap;
    public TextView descriptionView;
    public TextView titleTextView;

    public TextView subtitleView;
    /**
     * Root of the inflated template, found by id in resolveTemplate; the holder builder, the
     * layout listener and the action-button lookup all search under it.
     */
    public View cardLayout;

    public SplashAdBannerView(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
    }

    @Override
    public String getAdTitle() {
        return /**加密*/HexDecryptUtils.decrypt(new byte[]{}, 14);
    }

    /**
     * Called at the end of initView, once cardLayout and closeImageView exist. The no-op click
     * listener on the container keeps taps from reaching views behind the splash.
     */
    private void setViewListener(TextView subtitleView) {
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //仅消费点击
            }
        });
        adMessage.setAdListener(new NativeAd2.Callback() {
        });
        // Makes the view with id vsa at least as large as the card. Example: card 1080x600 and vsa
        // 1000x600 gives a width shortfall, so vsa is set to 1080x600. On the next layout pass the
        // sizes match and the listener removes itself.
        cardLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                final View shake = cardLayout.findViewById(R.id.vsa);
                FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) shake.getLayoutParams();
                int width = cardLayout.getWidth();
                int height = cardLayout.getHeight();
                int width2 = shake.getWidth();
                int height2 = shake.getHeight();
                if(width2 < width || height2 < height){
                    layoutParams.width = width;
                    layoutParams.height = height;
                    shake.setLayoutParams(layoutParams);
                }else{
                    // A vsa view that is already as large or larger also ends the listening;
                    // without the removal this check would run on every layout pass.
                    cardLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        closeImageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes 1 to release, which also frees cachedBitmap.
                release(1);
            }
        });

    }


    /** 图片广告 绑定图片与背景 mediaLayout */
    @Override
    public void setImageViewParams(Bitmap bitmap) {
        // Children are added in drawing order: background and mask, then this image (FIT_CENTER,
        // centered), then the logo on top.
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setImageBitmap(bitmap);
        imageView.setId(R.id.p2);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;//居中

        // The background uses a mutable RGB_565 copy rather than the bitmap shown here. The copy
        // is kept in cachedBitmap so release can recycle it.
        cachedBitmap = bitmap.copy(Bitmap.Config.RGB_565, true);
        bindBackground(mediaLayout, cachedBitmap);
        mediaLayout.addView(imageView,params);

        //广告标识放在右下角
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        // logoLayout is created in initView and can have only one parent, so only one of the two
        // media setters can add it.
        mediaLayout.addView(logoLayout, titleParams);
        setGGLogo(logoLayout);
    }

    /**视频广告 确定宽高比 mediaLayout */
    @Override
    public void setMediaViewParams(View mediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;//居中
        // The 1.6 ratio is applied to mediaLayout before the media view is added and is written to
        // the error log.
        mediaLayout.setRatio(1.6f);
        Logger2.logError(/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 229),/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 74)+1.6f);

        //绑定背景图
        Bitmap bitmap = adMessage.getBackgroundBitmap();
        bindBackground(mediaLayout, bitmap);

        // A ConstraintLayout media view is added with the container's default parameters instead
        // of the centered MATCH_PARENT ones.
        if (mediaView instanceof ConstraintLayout) {
            //ConstraintLayout 不使用这里的布局参数
            mediaLayout.addView(mediaView);
        } else {
            mediaLayout.addView(mediaView,params);
        }

        //广告标识放在右下角
        FrameLayout.LayoutParams titleParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        titleParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoLayout, titleParams);
        setGGLogo(logoLayout);
    }



    /** 绑定背景 bindBackground */
    public final void bindBackground(RatioFrameLayout picContainer, Bitmap bitmap) {
        // Takes one of three paths. A given bitmap gets an image view plus the y06 mask. Without
        // one, a non-empty getImageUrl() gets a placeholder image view plus mask, filled later by
        // an asynchronous load. Otherwise the container gets a solid background color. The final
        // log line runs before any load finishes.
        if (bitmap != null) {
            picContainer.addView(createImageView(getContext(), bitmap), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            //背景上的遮罩
            ImageView maskView = new ImageView(getContext());
            maskView.setScaleType(ImageView.ScaleType.FIT_XY);
            maskView.setImageResource(R.drawable.y06);
            picContainer.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                //加载默认图片背景
                ImageView imageView = createImageView(getContext(), null);
                picContainer.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                //背景上的遮罩
                ImageView maskView = new ImageView(getContext());
                maskView.setScaleType(ImageView.ScaleType.FIT_XY);
                maskView.setImageResource(R.drawable.y06);
                picContainer.addView(maskView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                //加载图片
                loadImage(imageUrl, new ImageCallback() {
                    @Override
                    public void onImageLoaded(String url, Bitmap bitmap) {
                        // A load that completes after adController is gone only logs and leaves
                        // the view untouched.
                        if (adController == null) {
                            Logger2.logWarning(/**加密*/ Base64DecryptUtils.decrypt(new byte[]{}, 142),/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 204));
                            return;
                        }
                        // A successful callback with no bitmap is handled like a failure: the
                        // container gets a solid color and the placeholder stays empty.
                        if (bitmap == null) {
                            Logger2.logError(/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 130),/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 178));
                            //图片加载失败
                            picContainer.setBackgroundColor(Color.parseColor(/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 228)));
                            return;
                        }
                        Logger2.logError(/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 132),/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 229));
                        // The loaded bitmap replaces the reference in cachedBitmap, so release
                        // recycles this one.
                        cachedBitmap = bitmap;
                        imageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onImageFailed(String url, String errorMessage) {

                        if (adController == null) {
                            Logger2.logWarning(/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 119),/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 45));
                            return;
                        }
                        Logger2.logError(/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 87),/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 145)+errorMessage);
                        picContainer.setBackgroundColor(Color.parseColor(/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 60)));
                    }
                });
            } else {
                picContainer.setBackgroundColor(Color.parseColor(/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 148)));
            }
        }
        Logger2.logError(/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 122),/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 128));
    }

    @Override
    public void release(int releasePlatformAd) {
        super.release(releasePlatformAd);
        // The check and the null assignment make a second release call skip recycling.
        if (cachedBitmap != null && !cachedBitmap.isRecycled()) {
            cachedBitmap.recycle();
            cachedBitmap = null;
        }
    }

    /**
     * Set by resolveTemplate to the template inflated for cardType.
     */
    public int layoutResId;//布局 id

    //根据广告类型选择布局模板
    public final void resolveTemplate() {
        // Must run before anything that reads cardLayout or cardType. formatText, for example,
        // depends on cardType being set here.
        cardType = adController.getCardType();

        switch (cardType) {
            case 16:
                layoutResId = R.layout.ah0;
                break;
            case 17:
                layoutResId = R.layout.kds;
                break;
            // Any card type other than 16 or 17 is reported and then handled as 16. Example: type
            // 5 inflates ah0 and formatText treats it as 16.
            default:
                cardType = 16;
                adController.reportError(/**加密*/ Base64DecryptUtils.decrypt(new byte[]{}, 147),/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 33));
                layoutResId = R.layout.ah0;
                break;
        }
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;

        // The template is inflated without a parent and added full width, wrap-content height,
        // centered in this container.
        addView(LayoutInflater.from(getContext()).inflate(layoutResId, null),params);

        setBackgroundColor(Color.parseColor(/**加密*/HexDecryptUtils.decrypt(new byte[]{}, 247)));

            // The lookup comes after addView because findViewById only searches views already
            // attached under this container.
            cardLayout = findViewById(R.id.swl);
    }

    @Override
    public void initView() {

        // The template has to be inflated first, since the builder and every findViewById below
        // depend on its views.
        resolveTemplate();

        AdViewHolder.Builder builder = new AdViewHolder.Builder(cardLayout);
        builder.setRootId(R.id.ki_);
        builder.setMediaId(R.id.fer);
        builder.visibility(R.id.vlw);
        builder.setTitleId(R.id.title_text);
        builder.setCtaId(R.id.qut);
        this.builder = builder;

        closeImageView = findViewById(R.id.luy);

        // logoLayout is built in code and given the id vlw, which the builder registers for
        // visibility handling; the media setters attach it later.
        logoLayout = new LinearLayout(getContext());
        descriptionView = findViewById(R.id.title_text);

        mediaLayout = findViewById(R.id.fer);
        titleTextView = findViewById(R.id.qut);
        subtitleView = findViewById(R.id.ki_);

        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.vlw);

        // The card, media area and subtitle view are added as click targets; the description view
        // is added too when the template has one.
        clickViews.add(cardLayout);
        clickViews.add(mediaLayout);
        clickViews.add(subtitleView);

        String title = "";

        if (!TextUtils.isEmpty(adMessage.getTitle())) {
            title = adMessage.getTitle();
        }
        if (!TextUtils.isEmpty(title)) {
            titleTextView.setText(title);
        } else {
            // INVISIBLE rather than GONE keeps the title's space in the layout when there is no
            // title.
            titleTextView.setVisibility(INVISIBLE);
        }
        // A missing subtitle falls back to fixed text. Both paths go through formatText, so a
        // four-character text may gain a separator on type 16.
        String abv = adMessage.getSubtitle();
        if(!TextUtils.isEmpty(abv)){
            abv = formatText(abv);
        }else{
            abv = formatText(/**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 233));
        }
        subtitleView.setText(abv);

        if (descriptionView != null) {
            String description;
            if (!TextUtils.isEmpty(adMessage.getDescription())) {
                description = adMessage.getDescription();
            } else {
                description = /**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 114);
            }
            descriptionView.setText(description);
            clickViews.add(descriptionView);
        }

        setViewListener(subtitleView);

        // Kept hidden until bindAdInfo decides when to show it.
        closeImageView.setVisibility(INVISIBLE);

    }

    @Override
    public boolean checkAd() {
        // Resizes this container to fill its parent, centered; the check itself has no failing
        // path.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        setLayoutParams(params);
        return true;
    }

    @Override
    public void bindAdInfo(ActivityProvider adViewHolder, String tag) {
        super.bindAdInfo(adViewHolder, tag);
        // postDelayed reads the delay as milliseconds. A delay of zero or less shows the close
        // button at once. The no-argument Handler uses the calling thread's Looper.
        int closeDelay = getDelay(adController);
        //延迟显示关闭按钮
        if (closeDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    closeImageView.setVisibility(VISIBLE);
                }
            }, closeDelay);
        }else {
            closeImageView.setVisibility(VISIBLE);
        }


        View actionButton = cardLayout.findViewById(R.id.btn_layout);

        // Each animator moves a float property of the action button through 1, 0.8, 1 and repeats
        // forever. setDuration on the set applies to each child, so one cycle lasts 1000 ms. The
        // set is stored in the inherited animator field.
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator anim1 = ObjectAnimator.ofFloat(actionButton, /**加密*/HexDecryptUtils.decrypt(new byte[]{}, 130),
                1, 0.8f, 1);
        ObjectAnimator anim2 = ObjectAnimator.ofFloat(actionButton, /**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 198),
                1, 0.8f, 1);
        //无限重复
        anim1.setRepeatCount(ObjectAnimator.INFINITE);
        anim2.setRepeatCount(ObjectAnimator.INFINITE);
        animatorSet.setDuration(1000);
        animatorSet.play(anim1).with(anim2);//两个动画同时开始
        this.animator = animatorSet;
        this.animator.start();
    }

    //类型 16 时，四个字符的文本在中间插入分隔内容
    public final String formatText(String s) {
        // Only four-character texts on card type 16 change. Example: "ABCD" becomes "AB", then the
        // separator text, then "CD". Null, empty or other-length texts, and type 17 cards, come
        // back unchanged.
        if (!TextUtils.isEmpty(s) && s.length() == 4) {
            if (cardType == 16) {
                return s.substring(0, 2) + /**加密*/Base64DecryptUtils.decrypt(new byte[]{}, 52) + s.substring(2);
            }
        }
        return s;
    }
}
