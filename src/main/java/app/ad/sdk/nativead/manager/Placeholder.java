package app.ad.sdk.nativead.manager;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.SparseArray;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.daldavel.SplashActivity;

import java.util.List;

import adsdk.base.lib.shared.common.app.ads.core.AppContext;
import app.ad.common.util.tools.Logger2;
import app.ad.common.util.tools.ThreadHelper;
import app.ad.splash.AdController;
import app.ad.sdk.core.AdContent;
import app.ad.sdk.core.AdManager;
import app.ad.sdk.nativead.AdWare;
import app.ad.sdk.nativead.TaskExecutor;
import app.ad.sdk.nativead.base.AppContextHolder;
import app.ad.sdk.nativead.base.OnCloseListener;
import app.ad.sdk.nativead.view.BannerAdView;
import app.ad.sdk.nativead.view.CompactMsgView;
import app.ad.sdk.nativead.view.DefaultMsgView;
import app.ad.sdk.nativead.view.EmbeddedAdView;
import app.ad.sdk.nativead.view.GroupMsgView;
import app.ad.sdk.nativead.view.MultiMsgView;
import app.ad.sdk.nativead.view.PairMsgView;
import app.ad.sdk.nativead.view.PlainMsgView;
import app.ad.sdk.nativead.view.PresetMsgView;
import app.ad.sdk.nativead.view.SingleMsgView;
import app.ad.sdk.nativead.view.StandardMsgView;
import app.ads.widget.video.AdEventMessage;
import sdk.core.ad.manager.AdRegistry;

public class Placeholder {

    public String TAG = Base64DecryptUtils.decrypt(new byte[]{}, 57);

    // holding data
    private SparseArray<TaskExecutor> nativeDataArray = new SparseArray<>();
    // holding views
    private SparseArray<AppContextHolder> nativeViewArray = new SparseArray<>();
    // native 开屏
    private BannerAdView nativeSplashView;

    /**
     * 获取当前native的view
     */
    public AppContextHolder getBaseNativeViewById(int position) {
        if (position >= 0)
            return nativeViewArray.get(position);
        return null;
    }

    /**
     * 获取当前native的数据
     */
    public Object getNativeDataById(int position) {
        if (position >= 0)
            return nativeDataArray.get(position);
        return null;
    }

    /**
     * 设置native视图
     */
    public void putBaseNativeView(int position, AppContextHolder baseNativeView) {
        if (position >= 0)
            nativeViewArray.put(position, baseNativeView);
    }

    /**
     * 设置native数据
     */
    public void putNativeData(int position, Object nativeData) {
        if (position >= 0 && nativeDataArray.get(position) == null)
            nativeDataArray.put(position, (TaskExecutor) nativeData);
    }

    /**
     * 移除native视图
     */
    public void removeBaseNativeView(int position) {
        if (position >= 0) nativeViewArray.remove(position);
    }

    /**
     * 移除native数据
     */
    public void removeNativeData(int position) {
        Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 147));
        if (null != nativeDataArray.get(position)) {
            Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 18) + position + Base64DecryptUtils.decrypt(new byte[]{}, 14) + nativeDataArray.size());
            nativeDataArray.remove(position);
            Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 72) + nativeDataArray.size());
        } else {
            Logger2.d(TAG, HexDecryptUtils.decrypt(new byte[]{}, 189) + position);
        }

    }

    /**
     * 展示内嵌native
     */
    public boolean openEmbeddedAd(TaskExecutor taskExecutor, AdContent content) {
        try {
            AdController item = taskExecutor.getTracker();
            this.show(item, content, new EmbeddedAdView(AppContext.getApplication(), (AdWare) taskExecutor));
            return true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * native 关闭事件
     */
    public boolean closeEmbeddedAd(AdController unit) {
        AdController unitById = AdManager.getInstance().getTrackerById(unit.getPosition());
        if (unitById != null) {
            unitById.notifyClosed(unit);
            AppContextHolder nativeView = this.getBaseNativeViewById(unit.getPosition());
            if (nativeView != null) {
                nativeView.recycle();
            }
        }
        return false;
    }

    /**
     * native 展示正逻辑
     */
    private void show(AdController unit, AdContent content, AppContextHolder appContextHolder) {
        appContextHolder.setOnCloseListener(new OnCloseListener() {
            @Override
            public void onClose() {
                if (unit.getPosition() != -1) {
                    Placeholder.this.removeBaseNativeView(unit.getPosition());
                    Placeholder.this.removeNativeData(unit.getPosition());
                } else {
                    Placeholder.this.nativeSplashView = null;
                }
            }
        });
        this.putBaseNativeView(unit.getPosition(), appContextHolder);
        if (null != content) {
            appContextHolder.bindData(content);
        } else {
            appContextHolder.bindData(AdManager.getInstance().getContent(unit));
        }

    }

    /**
     * native 回调
     */
    public void eventCallBack(int position, int type, Object data) {
        AppContextHolder baseNativeView = this.getBaseNativeViewById(position);
        if (type == 1) {
            baseNativeView.onClick();
        }
    }

    /**
     * 根据类型关闭 native
     */
    public void closeNativeAD(String openType) {
        try {
            for (int i = 0; i < nativeDataArray.size(); i++) {
                AdController unit = nativeDataArray.valueAt(i).getTracker();
                Logger2.d(HexDecryptUtils.decrypt(new byte[]{}, 213), HexDecryptUtils.decrypt(new byte[]{}, 109) + unit.getTriggerPoint());
                if (TextUtils.equals(unit.getTriggerPoint(), openType) && nativeViewArray.get(unit.getPosition()) != null) {
                    Logger2.w(Base64DecryptUtils.decrypt(new byte[]{}, 136), Base64DecryptUtils.decrypt(new byte[]{}, 232) + unit.getPosition());
                    closeNativeAdById(unit.getPosition());
                    return;
                }
            }
        } catch (Exception exception) {
            Logger2.e(HexDecryptUtils.decrypt(new byte[]{}, 57), Base64DecryptUtils.decrypt(new byte[]{}, 132), exception);
        }
    }
    public void closeNativeAdById(int position){
        AppContextHolder baseNativeView = this.getBaseNativeViewById(position);
        if (baseNativeView != null) {
            baseNativeView.recycle();
        }
    }

    /**
     * 分发并展示 native
     */
    public boolean dispatchNativeAd(AdController tracker, AdContent content) {
        Logger2.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 171) + tracker.getPosition());
        AppContextHolder appContextHolder;
        String openType = tracker.getOpenType();
        TaskExecutor taskExecutor = AdManager.getInstance().getTask(tracker);
        Application application = AppContext.getApplication();
        AdWare adsw = (AdWare) taskExecutor;
        String msg = tracker.getMessage();
        if (null == taskExecutor) {
            Logger2.i(TAG, HexDecryptUtils.decrypt(new byte[]{}, 184));
            return false;
        }
        char c5 = 65535;
        switch (openType.hashCode()) {
            case 108417:
                if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 159))) {
                    c5 = 2;
                    break;
                }
                break;
            case 115328330:
                if (openType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 191))) {
                    c5 = 0;
                    break;
                }
                break;
            case -1643404568:
                if (openType.equals(HexDecryptUtils.decrypt(new byte[]{}, 218))) {
                    c5 = 1;
                    break;
                }
                break;
        }
        if (c5 != 0) {
            if (c5 != 1) {
                if (c5 != 2) {
                    tracker.reportError(Base64DecryptUtils.decrypt(new byte[]{}, 167), HexDecryptUtils.decrypt(new byte[]{}, 214) + msg);
                    Logger2.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 240) + msg);
                    removeNativeData(tracker.getPosition());
                    return false;
                }
                appContextHolder = getMsgViewByOpentype(application, tracker, adsw);
                if (null == appContextHolder && HexDecryptUtils.decrypt(new byte[]{}, 234).equals(tracker.getShowType())) {
                    return true;
                }
            } else {
                appContextHolder = new BannerAdView(application, adsw);
            }
        } else if (!tracker.getShowType().equals(HexDecryptUtils.decrypt(new byte[]{}, 38))) {
            tracker.putParam(HexDecryptUtils.decrypt(new byte[]{}, 234), tracker.getParam(HexDecryptUtils.decrypt(new byte[]{}, 74)));
            appContextHolder = new PresetMsgView(application, adsw);
            tracker.putParam(HexDecryptUtils.decrypt(new byte[]{}, 51), Base64DecryptUtils.decrypt(new byte[]{}, 98));
        } else {
            appContextHolder = getMsgViewByOpentype(application, tracker, adsw);
        }
        if (appContextHolder == null) {
            tracker.reportError(HexDecryptUtils.decrypt(new byte[]{}, 35), Base64DecryptUtils.decrypt(new byte[]{}, 96));
            Logger2.i(TAG, Base64DecryptUtils.decrypt(new byte[]{}, 213));
            removeNativeData(tracker.getPosition());
            return false;
        }
        AppContextHolder finalAppContextHolder = appContextHolder;
        ThreadHelper.postDelayed(new Runnable() {
            @Override
            public void run() {
                Placeholder.this.show(tracker, content, finalAppContextHolder);
            }
        }, 200);
        return true;
    }

    /**
     * 根据展示类型和子类型创建native的view，部分类型直接启动页面并返回 null
     */
    private AppContextHolder getMsgViewByOpentype(Context context, AdController unit, AdWare adsw) {
        String showType = unit.getShowType();
        int subType = unit.getSubType();
        char c5 = 65535;
        switch (showType.hashCode()) {
            case -1396342996:
                if (showType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 119))) {
                    c5 = 2;
                }
                break;
            case -985760068:
                if (showType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 195))) {
                    c5 = 3;
                }
                break;
            case -895866265:
                if (showType.equals(HexDecryptUtils.decrypt(new byte[]{}, 6))) {
                    c5 = 4;
                }
                break;
            case 108417:
                if (showType.equals(HexDecryptUtils.decrypt(new byte[]{}, 26))) {
                    c5 = 1;
                }
                break;
            case 3226745:
                if (showType.equals(HexDecryptUtils.decrypt(new byte[]{}, 119))) {
                    c5 = 0;
                }
                break;
            case 112202875:
                if (showType.equals(Base64DecryptUtils.decrypt(new byte[]{}, 136))) {
                    c5 = 5;
                }
                break;
        }
        AppContextHolder nativeView = null;
        switch (c5) {
            case 0:
                nativeView = new PlainMsgView(context, adsw);
                break;
            case 1:
                nativeView = new CompactMsgView(context, adsw);
                break;
            case 2:
                if (subType == 5) {
                    nativeView = new SingleMsgView(context, adsw);
                } else if (subType > 5 && subType < 9) {
                    nativeView = new MultiMsgView(context, adsw);
                } else {
                    nativeView = new StandardMsgView(context, adsw);
                }
                break;
            case 3:
                if (subType == 27) {
                    String pairKey = unit.getParam(Base64DecryptUtils.decrypt(new byte[]{}, 3));
                    List<AdController> units = AdManager.getInstance().getTrackers(pairKey);
                    if (!TextUtils.isEmpty(pairKey) && units != null && units.size() == 2) {
                        nativeView = new PairMsgView(context, pairKey);
                    } else if (units != null && units.size() < 2) {
                        nativeView = new DefaultMsgView(context, adsw);
                    }
                } else if (subType >= 16 && subType <= 18) {
                    nativeView = new GroupMsgView(context, adsw);
                } else {
                    nativeView = new DefaultMsgView(context, adsw);
                }
                break;
            case 4:
                nativeView = new BannerAdView(context, adsw);
                break;
            case 5: {
                AdRegistry.getInstance().putAdSource(unit.getPosition(), new AdEventMessage(unit));
                Intent intent = new Intent(context, SplashActivity.class);
                intent.putExtra(Base64DecryptUtils.decrypt(new byte[]{}, 25), unit.getPosition());
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
                break;
            }
        }
        return nativeView;
    }

    /**
     * 目前总是返回 null
     */
    private AppContextHolder getMsgViewByOpentype(Context context, List<AdController> units, List<AdWare> adsWares) {
        String showType;

        for (int i = 0; i < units.size(); i++) {
            showType = units.get(i).getShowType();
            if (!showType.equals(HexDecryptUtils.decrypt(new byte[]{}, 193))) {
                return null;
            }
        }
        return null;
    }

    /**
     * 展示开屏Native
     */
    public void showNatSplash(TaskExecutor taskExecutor) {
        if (null != this.nativeSplashView) {
            this.nativeSplashView.recycle();
        }
        AdController unit = taskExecutor.getTracker();
        AdWare b_adsw = (AdWare) taskExecutor;
        Application application = AppContext.getApplication();
        this.nativeSplashView = new BannerAdView(application, b_adsw);
        this.show(unit, AdManager.getInstance().getContent(unit), this.nativeSplashView);
    }

}
