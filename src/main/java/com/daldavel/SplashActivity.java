package com.daldavel;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.android.lib.string.decrypt.HexDecryptUtils;
import com.countdown.CountdownView;
import com.dz.app.mig.R;

import app.ad.splash.ActivityProvider;
import sdk.core.ad.manager.AdRegistry;
import sdk.core.ad.manager.AdTracking;
import app.ads.widget.video.AdEventMessage;
import ad.banner.view.widget.splash.BaseActivity;
import sdk.core.base.common.util.AdManager;
import ads.banner.cache.store.page.Logger2;

/**
 * SplashActivity displays an ad with a countdown; the close button
 * appears after 15 seconds.
 */
public class SplashActivity extends Activity {
    public static final String TAG = SplashActivity.class.getSimpleName();

    public BaseActivity adView;
    public int adId;
    public AdEventMessage adItem;
    public LinearLayout topContainer;
    public LinearLayout bottomContainer;
    public CountdownView countdownView;
    public ImageView closeButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 182));
        setContentView(R.layout.v3y);

        adId = getIntent().getIntExtra(HexDecryptUtils.decrypt(new byte[]{}, 28), -1);
        if (adId == -1) {
            Logger2.log(TAG, HexDecryptUtils.decrypt(new byte[]{}, 55));
            finish();
            return;
        }

        adItem = (AdEventMessage) AdRegistry.getInstance().getAdSource(adId);
        adView = new BaseActivity(this, adItem);

        topContainer = findViewById(R.id.pj_);
        bottomContainer = findViewById(R.id.a4g);
        countdownView = findViewById(R.id.pdr);
        closeButton = findViewById(R.id.y68);

        adView.bindAd(new ActivityProvider() {
            @Override
            public Activity getActivity() {
                return SplashActivity.this;
            }

            @Override
            public void bindView(View view, String callToAction) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                if (params == null) {
                    params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                }
                view.setLayoutParams(params);
                topContainer.removeAllViews();
                topContainer.addView(view);
                bottomContainer.removeAllViews();
                bottomContainer.addView(adView.getBottomView());
            }
        });

        startCountdown();
    }

    public final void startCountdown() {
        // Showing CloseButton after 15s anyway
        AdManager.schedule(new Runnable() {
            @Override
            public void run() {
                closeButton.setVisibility(View.VISIBLE);
                countdownView.setVisibility(View.GONE);
            }
        }, 15000L);

        countdownView.setVisibility(View.VISIBLE);
        countdownView.post(new Runnable() {
            @Override
            public void run() {
                countdownView.setTimeLength(15000L);
                countdownView.start(15L);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (adView != null) {
                        adView.release(1);
                        AdTracking.getTracker().reportClick(adId).send();
                        adView = null;
                        finish();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back navigation is disabled while the ad is shown
    }
}
