package ad.banner.view.widget.splash;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;
import com.ui.ratio.RatioFrameLayout;
import com.ripple.RippleButton;

import java.util.List;

import app.ads.core.util.DeviceUtils;
import ad.banner.common.view.image.view.ImageCallback;
import ad.banner.common.view.log.Logger2;
import ad.banner.common.ui.util.LostOrderV3Data;
import app.ad.splash.AdController;
import app.ad.splash.ActivityProvider;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;

public class AdSource extends NativeAd2 {
    public RatioFrameLayout mediaLayout;
    public View cardLayout;
    public TextView titleTextView;
    public TextView buttonView;
    public View rootView;
    public TextView descriptionView;
    public View closeImageView;
    public ResourceCache closeListener;
    public FrameLayout closeLayout;
    public int layoutResId;
    public int templateType;
    public int screenHeight;
    public int screenWidth;
    public LinearLayout logoLayout;
    // 0 横屏，1 竖屏
    public int screenOrientation;
    public int contentTopMargin;
    // 预绘制回调的次数
    public int preDrawCount;

    public AdSource(Context context, AdEventMessage adMessage) {
        super(context, adMessage);

    }


    private void setDialog15TopLayoutParams(RatioFrameLayout mediaLayout) {

        RelativeLayout.LayoutParams originTitleParams = (RelativeLayout.LayoutParams) mediaLayout.getLayoutParams();
        originTitleParams.topMargin = originTitleParams.topMargin + DeviceUtils.dpToPx(getContext(), 44.0F);
        mediaLayout.setLayoutParams(originTitleParams);
        RelativeLayout titleLayout = rootView.findViewById(R.id.ho1);
        LinearLayout.LayoutParams titleParams = (LinearLayout.LayoutParams) titleLayout.getLayoutParams();
        titleParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        titleParams.weight = 0;
        titleLayout.setLayoutParams(titleParams);
        RelativeLayout descriptionLayout = rootView.findViewById(R.id.a4g);
        LinearLayout.LayoutParams descriptionParams = (LinearLayout.LayoutParams) descriptionLayout.getLayoutParams();
        descriptionParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
        descriptionLayout.setLayoutParams(descriptionParams);
    }

    public AdViewHolder.Builder getBuilder() {
        if (builder != null) {
            return builder;
        }
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        // Configure the Builder with the ad's layout and views
        builder.setRootId(R.id.fer);
        builder.setTitleId(R.id.vlw);
        builder.setCloseId(R.id.ki_);

        builder.setRootIdTitle(R.id.title_text);
        builder.setMediaId(R.id.qut);
        // Store the Builder instance in the builder field
        this.builder = builder;
        return builder;
    }


    public TextView getButtonView() {
        return buttonView;
    }

    /**
     * 添加可点击的控件
     */
    public List<View> getClickViewList() {
        return clickViews;
    }


    public RatioFrameLayout getMediaLayout() {
        return mediaLayout;
    }

    @Override
    public void onClick() {
        super.onClick();

        try {
            if (templateType == 19
                    || templateType == 20
                    || templateType == 21) {

                int defaultCloseViewWidth = DeviceUtils.dpToPx(getContext(), 25.0F);
                ViewGroup.LayoutParams layoutParams = closeImageView.getLayoutParams();

                layoutParams.width = defaultCloseViewWidth;
                layoutParams.height = defaultCloseViewWidth;

                closeImageView.setLayoutParams(layoutParams);

                Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 195), HexDecryptUtils.decrypt(new byte[]{}, 76));
            }

        } catch (Exception e) {

        }
    }

    public void setChildViewCloseListener(ResourceCache closeListener) {
        this.closeListener = closeListener;
    }


    @Override
    public void setImageViewParams(Bitmap copiedBitmap) {

        ImageView bitmapImageView = new ImageView(getContext());
        bitmapImageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        bitmapImageView.setImageBitmap(copiedBitmap);
        bitmapImageView.setId(R.id.p2);
        int bitmapWidth = copiedBitmap.getWidth();
        int bitmapHeight = copiedBitmap.getHeight();
        FrameLayout.LayoutParams bitmapLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        bitmapLayoutParam.gravity = Gravity.CENTER;
        if (bitmapWidth == bitmapHeight && (bitmapWidth < 150 || bitmapHeight < 150)) {
            bitmapLayoutParam.width = bitmapWidth;
            bitmapLayoutParam.height = bitmapHeight;
        }
        if (templateType >= 9 && templateType <= 17) {

            if (templateType == 15) {
                int paddingVertical = DeviceUtils.dpToPx(getContext(), 4.0F);
                int paddingHorizontal = DeviceUtils.dpToPx(getContext(), 2.0F);

                bitmapImageView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                bitmapImageView.setBackgroundResource(R.drawable.jn7);
            }
        } else {
            float ratio = (float) bitmapWidth / bitmapHeight;
            if (ratio == 0) {
                mediaLayout.setRatio(1.6f);
            } else {
                mediaLayout.setRatio(ratio);
            }
        }


        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 87) + templateType + HexDecryptUtils.decrypt(new byte[]{}, 190) + mediaLayout.getRatio());
        if (templateType != 15) {
            Bitmap copiedWithConfig = copiedBitmap.copy(Bitmap.Config.RGB_565, true);
            adMessage.setBitmap(copiedWithConfig);
            setBitmapOnFrame(mediaLayout, copiedWithConfig);

        }

        mediaLayout.addView(bitmapImageView, bitmapLayoutParam);

        //添加Logogg
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        mediaLayout.addView(logoLayout, iconParams);
        //设置ggLogo
        setGGLogo(logoLayout);

    }


    @Override
    public void setMediaViewParams(View view) {
        FrameLayout.LayoutParams mediaLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        mediaLayoutParam.gravity = Gravity.CENTER;
        float ratio = 1.6F;
        mediaLayout.setRatio(ratio);
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 230), Base64DecryptUtils.decrypt(new byte[]{}, 134) + ratio);
        setBitmapOnFrame(mediaLayout, adMessage.getCopiedBitmap());
        mediaLayout.addView(view, mediaLayoutParam);

        //添加Logogg
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        iconParams.gravity = Gravity.BOTTOM | Gravity.RIGHT;

        mediaLayout.addView(logoLayout, iconParams);
        //设置ggLogo
        setGGLogo(logoLayout);
        if (templateType == 15) {
            setDialog15TopLayoutParams(mediaLayout);
        }
    }

    public final void setClickListeners() {
        closeImageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (closeListener != null) {
                    if (closeListener.getState(adController) == 1) {
                        setVisibilityState(View.VISIBLE);
                    } else {
                        release(1);
                    }
                } else {
                    release(1);
                }
            }
        });
        setDownloadListener(buttonView);
        setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });


    }

    public final void setupScreenLayout(RatioFrameLayout holder, FrameLayout.LayoutParams mediaLayoutParam) {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) getContext().getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 96));
        windowManager.getDefaultDisplay().getMetrics(metrics);
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        //判断竖屏还是横屏
        if (screenWidth > screenHeight) {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 239), Base64DecryptUtils.decrypt(new byte[]{}, 17));
            screenOrientation = 0;
            ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            holder.setLayoutParams(layoutParams);
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 67), Base64DecryptUtils.decrypt(new byte[]{}, 241));
            screenOrientation = 1;
        }

        holder.setScreenOrientation(screenOrientation);
        if (screenOrientation == 0) {
            //横屏
            mediaLayoutParam.width = FrameLayout.LayoutParams.WRAP_CONTENT;
            mediaLayoutParam.height = FrameLayout.LayoutParams.MATCH_PARENT;

            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 62), HexDecryptUtils.decrypt(new byte[]{}, 58));
            preDrawCount = 0;
            if (templateType == 2 || templateType == 5) {
                View titleLayout = rootView.findViewById(R.id.zq7);
                if (titleLayout != null) {
                    ViewGroup.LayoutParams layoutParams = titleLayout.getLayoutParams();
                    layoutParams.width = FrameLayout.LayoutParams.WRAP_CONTENT;
                    titleLayout.setLayoutParams(layoutParams);
                }
            }
            ViewTreeObserver observer = holder.getViewTreeObserver();
            observer.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                @Override
                public boolean onPreDraw() {
                    if (preDrawCount > 1) {
                        holder.getViewTreeObserver().removeOnPreDrawListener(this);
                    }
                    ViewGroup.LayoutParams frameLayoutParams = cardLayout.getLayoutParams();
                    if (frameLayoutParams != null) {
                        int widthPadding;

                        int paddingLeft = cardLayout.getPaddingLeft();
                        int paddingRight = cardLayout.getPaddingRight();
                        if (templateType >= 9 && templateType <= 17) {
                            widthPadding = holder.getWidth() + paddingLeft + paddingRight + DeviceUtils.dpToPx(getContext(), 10.0F) * 2;
                        } else {
                            widthPadding = holder.getWidth() + paddingLeft + paddingRight;
                        }

                        int originWidth = rootView.getHeight();

                        int maxFrameLayoutWidth = originWidth * 9 / 10;
                        ViewGroup.LayoutParams layoutParams = holder.getLayoutParams();
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 69), HexDecryptUtils.decrypt(new byte[]{}, 82) + widthPadding + Base64DecryptUtils.decrypt(new byte[]{}, 234) + holder.getHeight() + HexDecryptUtils.decrypt(new byte[]{}, 245) + holder.getRatio());
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 185), HexDecryptUtils.decrypt(new byte[]{}, 68) + widthPadding + HexDecryptUtils.decrypt(new byte[]{}, 12) + maxFrameLayoutWidth);
                        if (widthPadding < maxFrameLayoutWidth) {
                            if (templateType >= 9 && templateType <= 17) {
                                layoutParams.width = maxFrameLayoutWidth - paddingLeft - paddingRight - (DeviceUtils.dpToPx(getContext(), 10.0F) * 2);
                            } else {

                                layoutParams.width = maxFrameLayoutWidth - paddingLeft - paddingRight;
                            }

                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 207), HexDecryptUtils.decrypt(new byte[]{}, 36) + layoutParams.width);
                            holder.setRatio((float) layoutParams.width / holder.getHeight());
                            holder.setLayoutParams(layoutParams);
                            widthPadding = maxFrameLayoutWidth;
                        } else {
                            float ratio1 = (float) holder.getWidth() / holder.getHeight();
                            // 实际宽高比与设定比例相差过大时，按设定比例重新计算宽度
                            if ((holder.getRatio() != 0) && (ratio1 > holder.getRatio() + 1 || ratio1 < holder.getRatio() - 1)) {
                                Log.d(HexDecryptUtils.decrypt(new byte[]{}, 225), Base64DecryptUtils.decrypt(new byte[]{}, 78) + holder.getRatio());
                                layoutParams.width = (int) (holder.getHeight() * holder.getRatio());
                                holder.setRatio(0);
                                holder.setLayoutParams(layoutParams);

                                if (templateType >= 9 && templateType <= 17) {
                                    widthPadding = (layoutParams.width + paddingLeft + paddingRight) + DeviceUtils.dpToPx(getContext(), 10.0F) * 2;
                                } else {

                                    widthPadding = layoutParams.width + paddingLeft + paddingRight;
                                }
                            } else if (holder.getRatio() == 0) {
                                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 10), HexDecryptUtils.decrypt(new byte[]{}, 244) + holder.getRatio());
                                layoutParams.width = (int) (holder.getHeight() * 1.6);
                                holder.setRatio(1.6f);
                                holder.setLayoutParams(layoutParams);
                                Log.d(Base64DecryptUtils.decrypt(new byte[]{}, 182), HexDecryptUtils.decrypt(new byte[]{}, 92) + layoutParams.width + Base64DecryptUtils.decrypt(new byte[]{}, 47) + layoutParams.height);
                                if (templateType >= 9 && templateType <= 17) {

                                    widthPadding = (layoutParams.width + paddingLeft + paddingRight) + DeviceUtils.dpToPx(getContext(), 10.0F) * 2;
                                } else {

                                    widthPadding = layoutParams.width + paddingLeft + paddingRight;
                                }
                            } else if (holder.getRatio() == 0) {
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 244), Base64DecryptUtils.decrypt(new byte[]{}, 218) + holder.getRatio());
                                layoutParams.width = (int) (holder.getHeight() * 1.6);
                                holder.setRatio(1.6f);
                                holder.setLayoutParams(layoutParams);
                                Logger2.debug(Base64DecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 83) + layoutParams.width + HexDecryptUtils.decrypt(new byte[]{}, 227) + layoutParams.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    widthPadding = (layoutParams.width + paddingLeft + paddingRight) + DeviceUtils.dpToPx(getContext(), 10.0F) * 2;
                                } else {

                                    widthPadding = layoutParams.width + paddingLeft + paddingRight;
                                }
                            } else if (holder.getRatio() == 0) {
                                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 246), Base64DecryptUtils.decrypt(new byte[]{}, 56) + holder.getRatio());
                                layoutParams.width = (int) (holder.getHeight() * 1.6);
                                holder.setRatio(1.6f);
                                holder.setLayoutParams(layoutParams);
                                Logger2.debug(HexDecryptUtils.decrypt(new byte[]{}, 17), Base64DecryptUtils.decrypt(new byte[]{}, 3) + layoutParams.width + HexDecryptUtils.decrypt(new byte[]{}, 44) + layoutParams.height);
                                if (templateType >= 9 && templateType <= 17) {
                                    widthPadding = (layoutParams.width + paddingLeft + paddingRight) + DeviceUtils.dpToPx(getContext(), 10.0F) * 2;
                                } else {

                                    widthPadding = layoutParams.width + paddingLeft + paddingRight;
                                }
                            }
                        }
                        frameLayoutParams.width = widthPadding;
                        frameLayoutParams.height = LinearLayout.LayoutParams.MATCH_PARENT;
                        cardLayout.setLayoutParams(frameLayoutParams);
                    }

                    preDrawCount++;
                    return false;
                }
            });
        }


    }

    @Override
    public void release(int releasePlatformAd) {
        super.release(releasePlatformAd);
    }

    @Override
    public String getAdTitle() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 42);
    }

    @Override
    public void setVisibilityState(int visibility) {
        super.setVisibilityState(visibility);

    }

    public final void resolveLayoutResId() {
        templateType = adController.getTemplateType();
        switch (templateType) {
            case 1:
                layoutResId = R.layout.kky;
                break;
            case 2:
                layoutResId = R.layout.lao;
                break;
            case 3:
                layoutResId = R.layout.wqi;
                break;
            case 4:
                layoutResId = R.layout.hk;
                break;
            case 5:
                layoutResId = R.layout.u98;
                break;
            case 6:
                layoutResId = R.layout.znn;
                break;
            case 7:
                layoutResId = R.layout.tg3;
                break;
            case 8:
                layoutResId = R.layout.q5r;
                break;
            case 9:
            case 10:
                layoutResId = R.layout.unv;
                break;
            case 11:
            case 12:
                layoutResId = R.layout.ao0;
                break;
            case 13:
            case 14:
                layoutResId = R.layout.sa0;
                break;
            case 15:
                layoutResId = R.layout.f9n;
                break;
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
                layoutResId = R.layout.wqi;
                break;
            case 24:
            case 25:
            case 26:
                layoutResId = R.layout.ao0;
                break;
            default:
                adController.reportError(HexDecryptUtils.decrypt(new byte[]{}, 202), HexDecryptUtils.decrypt(new byte[]{}, 99));
                templateType = 3;
                layoutResId = R.layout.wqi;
                break;
        }
        rootView = LayoutInflater.from(getContext()).inflate(layoutResId, null);
        if (!adController.getAdSourceName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 108)) && !adController.getAdSourceName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 54))) {
            setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 227)));
        }
    }

    public final void updateCloseButtonSize() {
        int defaultCloseViewWidth = 0;

        if (templateType == 19) {
            defaultCloseViewWidth = DeviceUtils.dpToPx(getContext(), 11.0F);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 141), HexDecryptUtils.decrypt(new byte[]{}, 97));
        } else if (templateType == 20 || templateType == 23) {
            defaultCloseViewWidth = DeviceUtils.dpToPx(getContext(), 15.0F);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 253), Base64DecryptUtils.decrypt(new byte[]{}, 254));
        } else if (templateType == 21) {
            defaultCloseViewWidth = DeviceUtils.dpToPx(getContext(), 20.0F);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 6), Base64DecryptUtils.decrypt(new byte[]{}, 212));
        } else if (templateType == 22) {
            defaultCloseViewWidth = DeviceUtils.dpToPx(getContext(), 10.0F);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 112), Base64DecryptUtils.decrypt(new byte[]{}, 24));
        } else {
            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 73), Base64DecryptUtils.decrypt(new byte[]{}, 8));
        }
        if (defaultCloseViewWidth > 0) {
            try {
                ViewGroup.LayoutParams layoutParams = closeImageView.getLayoutParams();
                layoutParams.width = defaultCloseViewWidth;
                layoutParams.height = defaultCloseViewWidth;

                closeImageView.setLayoutParams(layoutParams);

                String imageUrl = adController.getImageUrl().toLowerCase();
                if (!TextUtils.isEmpty(imageUrl) && Base64DecryptUtils.decrypt(new byte[]{}, 237).equals(imageUrl)) {

                    if (closeLayout != null) {
                        LinearLayout.LayoutParams closeLayoutParams = (LinearLayout.LayoutParams) closeLayout.getLayoutParams();
                        closeLayoutParams.gravity = Gravity.RIGHT;
                    }


                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (closeLayout != null) {
            closeLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void initView() {
        //根据模版真实的type类型显示按钮
        resolveLayoutResId();
        //设置相关参数
        AdViewHolder.Builder builder = new AdViewHolder.Builder(rootView);
        // Configure the Builder with the ad's layout and views
        builder.setRootId(R.id.fer);
        builder.setTitleId(R.id.vlw);
        builder.setCloseId(R.id.ki_);
        builder.setRootIdTitle(R.id.title_text);
        builder.setMediaId(R.id.qut);
        this.builder = builder;

        descriptionView = rootView.findViewById(R.id.title_text);
        closeImageView = rootView.findViewById(R.id.luy);

        closeLayout = rootView.findViewById(R.id.i9_);

        mediaLayout = rootView.findViewById(R.id.fer);
        titleTextView = rootView.findViewById(R.id.qut);

        // 布局中没有按钮时，从动画按钮中取出按钮视图
        buttonView = rootView.findViewById(R.id.ki_);
        if (buttonView == null) {
            RippleButton animatedButton = rootView.findViewById(R.id.hwf);
            buttonView = animatedButton.getButtonView();
            buttonView.setId(R.id.ki_);
            animatedButton.setButtonColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 255)));
            animatedButton.setRipplesColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 223)));
        }

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);
        logoLayout.setId(R.id.vlw);

        View titleText = rootView.findViewById(R.id.qr6);
        cardLayout = rootView.findViewById(R.id.swl);
        clickViews.add(cardLayout);
        clickViews.add(mediaLayout);

        if (titleText != null) {
            if (templateType != 10
                    && templateType != 12
                    && templateType != 14) {
                clickViews.add(titleText);
            } else {
                titleText.setVisibility(View.GONE);
                RelativeLayout.LayoutParams cardLayoutParams = (RelativeLayout.LayoutParams) cardLayout.getLayoutParams();
                cardLayoutParams.topMargin = 0;
                cardLayout.setLayoutParams(cardLayoutParams);
            }

        }

        if (templateType == 15) {
            String brandIconText = adMessage.getIconUrl();
            if (!TextUtils.isEmpty(brandIconText)) {
                final ImageView imageView = rootView.findViewById(R.id.cnh);
                imageView.setVisibility(View.VISIBLE);
                builder.setIconId(R.id.cnh);
                loadImage(brandIconText, new ImageCallback() {
                    @Override
                    public void onImageLoaded(String imageUrl, Bitmap bitmap) {

                        if (imageView != null) {
                            adBitmap = bitmap;
                            imageView.setImageBitmap(adBitmap);
                        }
                    }

                    @Override
                    public void onImageFailed(String imageUrl, String error) {

                    }
                });
            }
        }

        String title = "";
        if (!TextUtils.isEmpty(adMessage.getTitle())) {
            title = adMessage.getTitle();
        }

        String description;
        if (!TextUtils.isEmpty(adMessage.getDescription())) {
            description = adMessage.getDescription();
        } else {
            description = Base64DecryptUtils.decrypt(new byte[]{}, 225);
        }

        String buttonText;
        if (!TextUtils.isEmpty(adMessage.getButtonText())) {
            buttonText = adMessage.getButtonText();
        } else {
            buttonText = HexDecryptUtils.decrypt(new byte[]{}, 244);
        }

        //需要另外自己处理的，单独处理
        if (descriptionView != null) {
            if (!TextUtils.isEmpty(description)) {
                descriptionView.setText(description);
            }
            builder.setRootIdTitle(R.id.title_text);
        }


        if (!TextUtils.isEmpty(title) || !TextUtils.isEmpty(description)) {
            if (templateType == 3 || templateType == 6) {
                title = description + Base64DecryptUtils.decrypt(new byte[]{}, 80) + title;
            } else {
                if (TextUtils.isEmpty(title)) {
                    title = description;
                }
            }
            if (titleTextView != null) {
                titleTextView.setVisibility(View.VISIBLE);
                titleTextView.setText(title);
                builder.setMediaId(R.id.qut);
            }
        }

        if (buttonView != null) {
            clickViews.add(buttonView);
            buttonView.setText(buttonText);
            builder.setMediaId(buttonView.getId());
        }
        setClickListeners();
        updateCloseButtonSize();

        FrameLayout.LayoutParams mediaLayoutParam = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        setupScreenLayout(mediaLayout, mediaLayoutParam);
        if (templateType == 15) {
            mediaLayoutParam.height = FrameLayout.LayoutParams.MATCH_PARENT;
            mediaLayoutParam.topMargin = LostOrderV3Data.getTopMargin(getContext());
        } else {
            mediaLayoutParam.gravity = Gravity.CENTER;
            if (screenOrientation == 1) {

                try {
                    String imageUrl = adController.getImageUrl().toLowerCase();
                    if (TextUtils.equals(imageUrl, HexDecryptUtils.decrypt(new byte[]{}, 84))
                            || TextUtils.equals(imageUrl, Base64DecryptUtils.decrypt(new byte[]{}, 72))
                            || TextUtils.equals(imageUrl, HexDecryptUtils.decrypt(new byte[]{}, 78))
                            || TextUtils.equals(imageUrl, HexDecryptUtils.decrypt(new byte[]{}, 134))) {
                        mediaLayoutParam.rightMargin = mediaLayoutParam.leftMargin = DeviceUtils.dpToPx(getContext(), 10.0F);
                    }

                } catch (Exception e) {

                }

            }
        }

        addView(rootView, mediaLayoutParam);

        int showDelay = getDelay(adController);
        if (showDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closeLayout != null) {
                        closeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, showDelay);
        } else {
            if (closeLayout != null) {
                closeLayout.setVisibility(View.VISIBLE);
            }

        }
        if (templateType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.swl), HexDecryptUtils.decrypt(new byte[]{}, 45), screenHeight, 0.0f);
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonView, HexDecryptUtils.decrypt(new byte[]{}, 237), 1.0f, 0.8f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 188), 1.0f, 0.8f, 1.0f);

            //设置动画重复次数
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet.setDuration(1000);
            //合并两个动画
            animatorSet.play(scaleX).with(scaleY);
            animator = animatorSet;
            //开始执行动画
            animatorSet.start();
        }

    }

    public interface ResourceCache {
        int getState(AdController placement);
    }

    @Override
    public boolean checkAd() {
        if (!TextUtils.isEmpty(adController.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 177)))) {
            contentTopMargin = Integer.parseInt(adController.getConfigValue(Base64DecryptUtils.decrypt(new byte[]{}, 237)));
        }
        FrameLayout.LayoutParams params;
        if (adController.getAdSourceName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 82))
                || adController.getAdSourceName().equalsIgnoreCase(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                    FrameLayout.LayoutParams.WRAP_CONTENT);

        } else {
            params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);

        }
        params.gravity = Gravity.CENTER;
        if (getChildCount() == 1 && contentTopMargin > 0) {
            View childView = getChildAt(0);
            FrameLayout.LayoutParams childParams = (FrameLayout.LayoutParams) childView.getLayoutParams();
            childParams.gravity = Gravity.CENTER_HORIZONTAL;
            childParams.topMargin = contentTopMargin;


        }
        setLayoutParams(params);
        return true;

    }

    public final void setBitmapOnFrame(RatioFrameLayout holder, Bitmap bitmap) {

        ImageView imageView = null;
        if (bitmap != null) {
            float originWidth = bitmap.getWidth();
            float originHeight = bitmap.getHeight();
            if (screenOrientation == 1) {
                if (templateType >= 9 && templateType <= 17) {
                    imageView = createImageView(getContext(), bitmap);
                    holder.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    ImageView img_message_items_message_ad_media_gradient = new ImageView(getContext());
                    img_message_items_message_ad_media_gradient.setScaleType(ImageView.ScaleType.FIT_XY);
                    img_message_items_message_ad_media_gradient.setImageResource(R.drawable.y06);
                    holder.addView(img_message_items_message_ad_media_gradient, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                } else {
                    //竖屏
                    if ((originWidth / originHeight) < 1.6666666F || originWidth < 150 || originHeight < 150) {
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 218), Base64DecryptUtils.decrypt(new byte[]{}, 86) + 1.6666666F);
                        holder.setRatio(1.6666666F);

                        imageView = createImageView(getContext(), bitmap);
                        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        holder.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                        ImageView img_message_items_message_ad_media_gradient = new ImageView(getContext());
                        img_message_items_message_ad_media_gradient.setScaleType(ImageView.ScaleType.FIT_XY);
                        img_message_items_message_ad_media_gradient.setImageResource(R.drawable.y06);
                        holder.addView(img_message_items_message_ad_media_gradient, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                    }
                }
            } else {
                imageView = createImageView(getContext(), bitmap);
                holder.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                ImageView img_message_items_message_ad_media_gradient = new ImageView(getContext());
                img_message_items_message_ad_media_gradient.setScaleType(ImageView.ScaleType.FIT_XY);
                img_message_items_message_ad_media_gradient.setImageResource(R.drawable.y06);
                holder.addView(img_message_items_message_ad_media_gradient, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
            }
        } else {
            String imageUrl = getImageUrl();
            if (!TextUtils.isEmpty(imageUrl)) {
                imageView = createImageView(getContext(), null);
                final ImageView finalImageView = imageView;
                holder.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

                ImageView img_message_items_message_ad_media_gradient = new ImageView(getContext());
                img_message_items_message_ad_media_gradient.setScaleType(ImageView.ScaleType.FIT_XY);
                img_message_items_message_ad_media_gradient.setImageResource(R.drawable.y06);
                holder.addView(img_message_items_message_ad_media_gradient, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
                loadImage(imageUrl, new ImageCallback() {
                    @Override
                    public void onImageLoaded(String imageUrl, Bitmap bitmap) {
                        if (adController == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 61), Base64DecryptUtils.decrypt(new byte[]{}, 26));
                            return;
                        }

                        if (bitmap == null) {
                            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 45), HexDecryptUtils.decrypt(new byte[]{}, 98));
                            holder.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 55)));
                        } else {
                            Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 54), Base64DecryptUtils.decrypt(new byte[]{}, 76));
                            adMessage.setBitmap(bitmap);
                            finalImageView.setImageBitmap(bitmap);
                        }
                    }

                    @Override
                    public void onImageFailed(String imageUrl, String error) {
                        if (adController == null) {
                            Logger2.error(Base64DecryptUtils.decrypt(new byte[]{}, 118), HexDecryptUtils.decrypt(new byte[]{}, 240));
                            return;
                        }
                        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 205), HexDecryptUtils.decrypt(new byte[]{}, 126) + error);
                        holder.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 218)));
                    }
                });
            } else {
                holder.setBackgroundColor(Color.parseColor(HexDecryptUtils.decrypt(new byte[]{}, 150)));
            }

        }
        Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 34), Base64DecryptUtils.decrypt(new byte[]{}, 187));
    }

    @Override
    public void bindAdInfo(ActivityProvider result, String adWord) {
        super.bindAdInfo(result, adWord);

        int showDelay = getDelay(adController);
        if (showDelay > 0) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (closeLayout != null) {
                        closeLayout.setVisibility(View.VISIBLE);
                    }
                }
            }, showDelay);
        } else {
            if (closeLayout != null) {
                closeLayout.setVisibility(View.VISIBLE);
            }

        }

        if (templateType == 15) {
            animator = ObjectAnimator.ofFloat(rootView.findViewById(R.id.swl), Base64DecryptUtils.decrypt(new byte[]{}, 125), screenHeight, 0.0f);
            animator.setDuration(500);
            animator.start();
        } else {
            AnimatorSet animatorSet = new AnimatorSet();
            //x轴上放缩
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 244), 1.0f, 0.8f, 1.0f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(buttonView, Base64DecryptUtils.decrypt(new byte[]{}, 12), 1.0f, 0.8f, 1.0f);

            //设置动画重复次数
            scaleX.setRepeatCount(ObjectAnimator.INFINITE);
            scaleY.setRepeatCount(ObjectAnimator.INFINITE);

            animatorSet.setDuration(1000);
            //合并两个动画
            animatorSet.play(scaleX).with(scaleY);
            animator = animatorSet;
            //开始执行动画
            animatorSet.start();
        }

    }


}
