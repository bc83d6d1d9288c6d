package ad.banner.view.widget.splash;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.dz.app.mig.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ad.banner.common.view.log.Logger2;
import app.ads.widget.video.AdEventMessage;
import app.ads.widget.video.AdViewHolder;
import app.ads.widget.video.NativeAd2;

public class TaskExecutor extends NativeAd2 {

    public TextView iconView;

    public FrameLayout mediaLayout;

    public View subtitleView;

    public LinearLayout logoLayout;

    public FrameLayout rootLayout;

    public TaskExecutor(Context context, AdEventMessage adEvent) {
        super(context, adEvent);
        Logger2.log(Base64DecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 68) + adEvent);
    }

    @Override
    public void setImageViewParams(Bitmap bitmap) {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setId(R.id.p2);
        imageView.setImageBitmap(bitmap);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mediaLayout.addView(imageView, params);
    }

    @Override
    public void setMediaViewParams(View mMediaView) {
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.CENTER;
        mediaLayout.addView(mMediaView, params);
    }

    @Override
    public String getAdTitle() {
        return Base64DecryptUtils.decrypt(new byte[]{}, 51);
    }

    @Override
    public void initView() {
        mediaLayout = new FrameLayout(getContext());
        subtitleView = new View(getContext());
        iconView = new TextView(getContext());
        rootLayout = new FrameLayout(getContext());

        logoLayout = new LinearLayout(getContext());
        logoLayout.setOrientation(LinearLayout.HORIZONTAL);

        rootLayout.addView(mediaLayout);
        rootLayout.addView(subtitleView);
        rootLayout.addView(iconView);
        addView(rootLayout, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT));

        mediaLayout.setId(R.id.fer);
        subtitleView.setId(R.id.swl);
        iconView.setId(R.id.ki_);

        subtitleView.setBackgroundColor(Color.TRANSPARENT);
        iconView.setBackgroundColor(Color.TRANSPARENT);

        logoLayout.setId(R.id.vlw);

        AdViewHolder.Builder viewHolder = new AdViewHolder.Builder(rootLayout);
        viewHolder.setIconId(R.id.ki_);
        viewHolder.setCtaId(R.id.fer);
        viewHolder.getAdInfo(R.id.vlw);
        builder = viewHolder;
    }

    @Override
    public boolean checkAd() {
        try {
            String configJson = adController.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 251));
            JSONObject jsonObject = new JSONObject(configJson);
            Logger2.log(HexDecryptUtils.decrypt(new byte[]{}, 52), Base64DecryptUtils.decrypt(new byte[]{}, 164) + configJson);
            JSONObject configObject = jsonObject.optJSONObject(HexDecryptUtils.decrypt(new byte[]{}, 201));
            JSONArray jsonArray = jsonObject.optJSONArray(HexDecryptUtils.decrypt(new byte[]{}, 86));
            if (jsonArray != null && jsonArray.length() > 0 && configObject != null) {

                JSONObject object1 = jsonArray.optJSONObject(0);
                JSONObject object2 = null;
                if (jsonArray.length() > 1) {
                    object2 = jsonArray.optJSONObject(1);
                    if (object2 != null) {
                        String textColor = object2.optString(HexDecryptUtils.decrypt(new byte[]{}, 126));
                        if (!TextUtils.isEmpty(textColor) && textColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 133))) {
                            iconView.setBackgroundColor(Color.parseColor(textColor));
                        }
                    }
                }

                String bgColor = object1.optString(HexDecryptUtils.decrypt(new byte[]{}, 137));
                if (!TextUtils.isEmpty(bgColor) && bgColor.contains(Base64DecryptUtils.decrypt(new byte[]{}, 252))) {
                    subtitleView.setBackgroundColor(Color.parseColor(bgColor));
                }

                int x1 = object1.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 131));
                int y1 = object1.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 26));
                int w1 = object1.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 46));
                int h1 = object1.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 211));
                int x1m = x1 + w1;
                int y1m = y1 + h1;

                int iconX = x1, iconY = y1, iconW = w1, iconH = h1;
                int iconXm = x1m, iconYm = y1m;

                if (object2 != null) {
                    iconX = object2.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 55));
                    iconY = object2.optInt(HexDecryptUtils.decrypt(new byte[]{}, 215));
                    iconW = object2.optInt(HexDecryptUtils.decrypt(new byte[]{}, 104));
                    iconH = object2.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 232));
                    iconXm = iconX + iconW;
                    iconYm = iconY + iconH;
                }

                int mediaX = configObject.optInt(HexDecryptUtils.decrypt(new byte[]{}, 85));
                int mediaY = configObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 243));
                int mediaWidth = configObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 109));
                int mediaHeight = configObject.optInt(Base64DecryptUtils.decrypt(new byte[]{}, 150));
                int mediaMx = mediaX + mediaWidth, mediaMy = mediaY + mediaHeight;

                // The container spans the bounding box of both areas and the media area
                int wx = Math.min(Math.min(x1, iconX), mediaX);
                int wy = Math.min(Math.min(y1, iconY), mediaY);

                int ww = Math.max(Math.max(x1m, iconXm), mediaMx);
                int wh = Math.max(Math.max(y1m, iconYm), mediaMy);
                ww = ww - wx;
                wh = wh - wy;

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ww, wh);
                params.topMargin = wy;
                params.leftMargin = wx;
                setLayoutParams(params);

                FrameLayout.LayoutParams params1 = new FrameLayout.LayoutParams(w1, h1);
                params1.topMargin = y1 - wy;
                params1.leftMargin = x1 - wx;
                subtitleView.setLayoutParams(params1);

                FrameLayout.LayoutParams params2 = new FrameLayout.LayoutParams(iconW, iconH);
                params2.topMargin = iconY - wy;
                params2.leftMargin = iconX - wx;
                iconView.setLayoutParams(params2);

                FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(mediaWidth, mediaHeight);
                params3.topMargin = mediaY - wy;
                params3.leftMargin = mediaX - wx;
                mediaLayout.setLayoutParams(params3);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.RIGHT | Gravity.BOTTOM;
        mediaLayout.addView(logoLayout, layoutParams);
        setGGLogo(logoLayout);
        clickViews.add(subtitleView);
        clickViews.add(mediaLayout);
        clickViews.add(iconView);
        return true;
    }
}
