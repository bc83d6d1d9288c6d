/*
 * Gathers device, app and locale details for analytics through one lazily created shared instance.
 * Its public fields form a snapshot: the constructor fills them with defaults, and refresh()
 * overwrites most of them from DeviceIdProvider, DownloadCallback and Build. The getters don't
 * read that snapshot. Each one asks DeviceIdProvider, PrefsStore, IdentityStore, DisplayInfo or
 * ConfigHelper at call time, so a getter's result can differ from the matching field until
 * refresh() runs again.
 */
package app.analytics.core.device;

import android.os.Build;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.config.ConfigHelper;
import com.deviceinfo.DeviceIdProvider;

import java.util.Locale;

import app.analytics.base.runtime.config.DisplayInfo;
import app.analytics.core.device.appinfo.DownloadCallback;
import app.analytics.core.device.identity.IdentityStore;
import app.util.PrefsStore;

public class DeviceInfo {

    public String cpuAbi;
    public String brand;
    public String channel;
    public String countryCode;
    public String deviceId;
    public String osRelease;
    public String appKey;
    public String versionName;
    public String language;
    public String model;
    public String pushToken;
    public String sdkVersion;
    public int sdkInt;
    public String osVersion;
    public String screenOrientation;
    /**
     * Shared instance built on the first getInstance() call. Readers of the fields should call
     * refresh() first, or they see the constructor defaults.
     */
    public static DeviceInfo instance;

    /**
     * Starts the string fields at empty or fixed default values and sdkInt at 0.
     */
    public DeviceInfo() {
        this.appKey = "";
        this.deviceId = "";
        this.versionName = "";
        this.channel = "";
        this.pushToken = "";
        this.countryCode = "";
        this.brand = "";
        this.language = Base64DecryptUtils.decrypt(new byte[]{}, 19);
        this.osVersion = "";
        this.model = "";
        this.osRelease = "";
        this.screenOrientation = HexDecryptUtils.decrypt(new byte[]{}, 61);
        this.sdkVersion = "";
        this.cpuAbi = "";
        this.sdkInt = 0;
    }

    /**
     * The first call builds the instance and every later call returns that same object.
     */
    public static DeviceInfo getInstance() {
        if (instance == null) {
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Reads the key through IdentityStore with the context held by DownloadCallback. This is a
     * different source from the appKey field, which refresh() fills from DeviceIdProvider.
     */
    public  String getAppKey() {
        return IdentityStore.getInstance().getAppKey(DownloadCallback.getInstance().context);
    }

    public  String getImei() {
        return DeviceIdProvider.getImei();
    }

    public  String getMacAddress() {
        return DeviceIdProvider.getMacAddress();
    }

    /**
     * Returns 0 when no value is stored.
     */
    public  int getVersionCode() {
        return PrefsStore.getInt(HexDecryptUtils.decrypt(new byte[]{}, 34), 0);
    }

    public  String getVersionName() {
        return DeviceIdProvider.getVersionName();
    }

    public  String getCarrier() {
        return DeviceIdProvider.getCarrier();
    }

    public  int getNetworkType() {
        return DeviceIdProvider.getNetworkType();
    }

    public  String getChannel() {
        return DeviceIdProvider.getChannel();
    }

    /**
     * Returns an empty string when nothing is stored.
     */
    public  String getStoredUuid() {
        return PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 35), "");
    }

    public  String getCountry2() {
        return IdentityStore.getInstance().getCountry2();
    }

    public  String getPushToken() {
        return PrefsStore.getString(HexDecryptUtils.decrypt(new byte[]{}, 182), "");
    }

    /**
     * Overwrites the snapshot fields in place. It leaves language, sdkVersion and sdkInt alone, so
     * those keep their constructor values.
     */
    public  void refresh() {
        this.deviceId = DeviceIdProvider.getDeviceId();
        this.versionName = DownloadCallback.getInstance().getVersionName();
        this.appKey = DeviceIdProvider.getAppKey();
        this.channel = DeviceIdProvider.getChannelId();
        this.pushToken = DeviceIdProvider.getPushToken();
        this.countryCode = DeviceIdProvider.getCountryCode();
        this.osVersion = DeviceIdProvider.getOsVersion();
        // Release, brand and model come straight from android.os.Build rather than from the
        // provider.
        this.osRelease = Build.VERSION.RELEASE;
        this.brand = Build.BRAND;
        this.model = Build.MODEL;
        this.cpuAbi = DeviceIdProvider.getSupportedAbi();
        // An orientation value of 2 selects one label, and any other value selects the other.
        this.screenOrientation = DeviceIdProvider.getOrientation() == 2 ? HexDecryptUtils.decrypt(new byte[]{}, 83) : HexDecryptUtils.decrypt(new byte[]{}, 133);
    }

    public  String getSimOperator() {
        return DeviceIdProvider.getSimOperator();
    }

    public  String getBootId() {
        return DeviceIdProvider.getBootId();
    }

    public  String getAndroidId() {
        return DeviceIdProvider.getAndroidId();
    }

    /**
     * Falls back to the default Locale country when the stored value is null or empty. For
     * example, nothing stored under a US default locale gives "US".
     */
    public  String getCountryCode() {
        String value = PrefsStore.getString(Base64DecryptUtils.decrypt(new byte[]{}, 111), "");
        return TextUtils.isEmpty(value) ? Locale.getDefault().getCountry() : value;
    }

    public  String getUmengChannel() {
        return DeviceIdProvider.getUmengChannel(DownloadCallback.getInstance().context);
    }

    public  String getScreenDensity() {
        return DisplayInfo.getInstance().getScreenDensity();
    }

    /**
     * Converts the provider's numeric density to text with String.valueOf.
     */
    public  String getDensity() {
        return String.valueOf(DeviceIdProvider.getDensity());
    }

    public  String getCpuAbi() {
        return DeviceIdProvider.getCpuAbi();
    }

    /**
     * Asks ConfigHelper for the value on every call; nothing is cached here.
     */
    public  String getCpuModel() {
        return ConfigHelper.requestValue(HexDecryptUtils.decrypt(new byte[]{}, 55));
    }
}
