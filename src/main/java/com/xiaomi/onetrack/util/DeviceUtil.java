/*
 * Reads device and telephony identifiers and hardware facts (IMEIs, MEID, IMSIs, serial number, a
 * ROM identifier, advertising and service IDs, screen size, storage size, system properties) and
 * offers hashed forms of the identifiers. Hardware IDs come through reflection handles resolved
 * once in the static initializer, with fallback chains from multi-SIM calls to per-slot
 * TelephonyManager calls. Raw values and their digests are kept in static fields, so later calls
 * skip the system, but empty results are not kept and are retried. loadImeiList is the only writer
 * of imei1 and imei2, so every IMEI getter and IMEI hash getter depends on it. The advertising ID
 * comes from a bound service through a hand-written binder proxy that blocks for up to 30 seconds.
 */
package com.xiaomi.onetrack.util;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.Display;
import android.view.WindowManager;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.xiaomi.onetrack.config2.DigestUtil;
import com.xiaomi.onetrack.util.oaid.OaidManager;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DeviceUtil {
    /**
     * Lower length bound that isValidImsi applies to IMSIs.
     */
    public static final int minIdLength = 6;
    public static final int maxIdLength = 15;
    private static final String logTag;
    /**
     * Stays null when the lookup in the static initializer fails; invokeSystemProperty then
     * returns null for every key.
     */
    private static Method systemPropertyGetMethod = null;
    /**
     * Used as the upper length bound in isValidImsi; isValidImei checks the literal 15 instead.
     */
    private static final int imeiLength = 15;
    private static final int meidLength = 14;
    /**
     * 是否已从系统接口读取IMEI
     */
    private static volatile boolean imeiLoaded;
    /**
     * Result of the first permitted load, kept even when it is null or empty; loadImeiList returns
     * it without re-querying once imeiLoaded is set.
     */
    private static volatile List<String> loadedImeiList;
    /**
     * Smallest MEID found by getMeidList; written only when a valid value is found, so an empty
     * value means "not found yet".
     */
    private static String meid;
    /**
     * Receiver for the three multiSim methods below; obtained from a static no-argument factory
     * method, so it is null if that lookup failed.
     */
    private static Object multiSimInstance;
    private static Method multiSimImeiListMethod;
    private static Method multiSimMeidListMethod;
    private static Method multiSimImeiMethod;
    /**
     * TelephonyManager method taking a slot index; resolved only on API 21+, so it stays null on
     * older systems.
     */
    private static Method imeiBySlotMethod;

    static {
        // Each of the three reflective lookups has its own try block, so a failure in one leaves
        // the handles from the others usable.
        try {
            Class systemPropertyClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 88));
            systemPropertyGetMethod = systemPropertyClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 255), new Class[]{String.class});
        } catch (Throwable th) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 189), Base64DecryptUtils.decrypt(new byte[]{}, 49) + th.getMessage());
        }
        try {
            Class<?> multiSimClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 248));
            // The factory is static, so it is invoked with a null receiver; every later multiSim
            // call relies on this instance.
            multiSimInstance = multiSimClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{68, 71, 107, 100, 87, 84, 120, 97, 79, 48, 52, 105, 86, 103, 61, 61, 10}, 107), new Class[0]).invoke(null, new Object[0]);
            multiSimImeiListMethod = multiSimClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 233), new Class[0]);
            multiSimMeidListMethod = multiSimClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 210), new Class[0]);
            multiSimImeiMethod = multiSimClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 219), new Class[]{int.class});
        } catch (Throwable th2) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 69), Base64DecryptUtils.decrypt(new byte[]{}, 66) + th2.getMessage());
        }
        try {
            // Below API 21 imeiBySlotMethod stays null, and getImeiListBySlot returns null without
            // querying anything.
            if (Build.VERSION.SDK_INT >= 21) {
                Class<?> multiSimClass2 = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 40));
                imeiBySlotMethod = multiSimClass2.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 60), new Class[]{int.class});
            }
        } catch (Throwable th3) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 229), Base64DecryptUtils.decrypt(new byte[]{}, 58) + th3.getMessage());
        }
        logTag = Base64DecryptUtils.decrypt(new byte[]{}, 249);
    }

    /**
     * Returns the cached MEID, or runs getMeidList only for its side effect of setting meid; the
     * result is "" rather than null when no valid MEID exists.
     */
    private static String getMeid(Context context) {
        if (!TextUtils.isEmpty(meid)) {
            return meid;
        }
        getMeidList(context);
        if (!TextUtils.isEmpty(meid)) {
            return meid;
        }
        return "";
    }

    /**
     * Queries slot 0 every time and slot 1 only when isSpecialDevice is true; invalid IDs are
     * dropped, so a valid slot 0 on an ordinary device gives a one-item list. Returns null when
     * the method handle is missing or an invocation throws, and an empty list when no slot gave a
     * valid IMEI.
     */
    private static List<String> getImeiListBySlot(Context context) {
        Method method = imeiBySlotMethod;
        if (method != null) {
            String imei0 = null;
            String imei1 = null;
            try {
                List<String> imeiList = new ArrayList<>();
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 86));
                imei0 = (String) imeiBySlotMethod.invoke(telephonyManager, new Object[]{0});
                if (isValidImei(imei0)) {
                    imeiList.add(imei0);
                }
                if (isSpecialDevice() && (imei1 = (String) imeiBySlotMethod.invoke(telephonyManager, new Object[]{1})) != null && isValidImei(imei1)) {
                    imeiList.add(imei1);
                }
                return imeiList;
            } catch (Exception e) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 131), Base64DecryptUtils.decrypt(new byte[]{}, 210) + e.getMessage());
            }
        }
        return null;
    }

    @SuppressLint("MissingPermission")
    private static List<String> getDeviceIdList(Context context) {
        try {
            List<String> imeiList = new ArrayList<>();
            Class<?> clazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 241));
            String imei1;
            if (!isSpecialDevice()) {
                imei1 = ((TelephonyManager) clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 2), new Class[0]).invoke(null, new Object[0])).getDeviceId();
                if (isValidImei(imei1)) {
                    imeiList.add(imei1);
                }
                return imeiList;
            }
            imei1 = ((TelephonyManager) clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 41), new Class[]{int.class}).invoke(null, new Object[]{0})).getDeviceId();
            String imei2 = ((TelephonyManager) clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 115), new Class[]{int.class}).invoke(null, new Object[]{1})).getDeviceId();
            if (isValidImei(imei1)) {
                imeiList.add(imei1);
            }
            if (isValidImei(imei2)) {
                imeiList.add(imei2);
            }
            return imeiList;
        } catch (Throwable e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 36), Base64DecryptUtils.decrypt(new byte[]{}, 200) + e.getMessage());
            return null;
        }
    }

    @SuppressLint("MissingPermission")
    private static List<String> getMeidList(Context context) {
        List<String> meidList;
        if (PermissionChecker.hasImeiPermission(context)) {
            if (multiSimMeidListMethod != null) {
                try {
                    meidList = (List) multiSimMeidListMethod.invoke(multiSimInstance, new Object[0]);
                    if (meidList != null && meidList.size() > 0 && !containsInvalidMeid(meidList)) {
                        // Sorts the list returned by the multi-SIM call in place, so meid becomes
                        // the lexicographically smallest entry.
                        Collections.sort(meidList);
                        meid = meidList.get(0);
                        return meidList;
                    }
                } catch (Exception e) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 190), Base64DecryptUtils.decrypt(new byte[]{}, 233) + e.getMessage());
                }
            }
            try {
                // This local shadows the static field, which is why the assignment below is
                // qualified with DeviceUtil.
                String meid = null;
                Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 23));
                TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 56));
                if (clazz != null) {
                    if (Build.VERSION.SDK_INT >= 26) {
                        Method method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 107), new Class[0]);
                        if (method != null) {
                            meid = (String) method.invoke(telephonyManager, new Object[0]);
                        }
                    } else {
                        Method method2 = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{100, 120, 74, 109, 73, 107, 99, 120, 87, 68, 116, 101, 70, 51, 77, 61, 10}, 16), new Class[0]);
                        if (method2 != null) {
                            meid = (String) method2.invoke(telephonyManager, new Object[0]);
                        }
                    }
                }
                if (isValidMeid(meid)) {
                    List<String> meidList2 = new ArrayList<>();
                    meidList2.add(meid);
                    DeviceUtil.meid = meid;
                    return meidList2;
                }
            } catch (Throwable e2) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 210), Base64DecryptUtils.decrypt(new byte[]{}, 6) + e2.getMessage());
            }
        }
        return null;
    }

    /**
     * Masks out the screen-size bits and accepts LARGE or anything above it, so both LARGE and
     * XLARGE layouts count.
     */
    private static boolean isLargeScreen(Context context) {
        return (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
    }

    private static boolean isTvDevice(Context context) {
        // The platform signature check comes first; the uiMode test compares the masked type with
        // 4, the value of UI_MODE_TYPE_TELEVISION.
        return RomInfoUtil.isPlatformSigned(context) || ((context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_TYPE_MASK) == 4);
    }

    /**
     * Compares one package's first signing certificate against a fixed reference Signature, and
     * works out a ROM identifier from settings, system properties and files.
     */
    public static class RomInfoUtil {
        /**
         * One-element cache filled on the first isPlatformSigned call; a null element is kept too,
         * so a failed lookup is not retried.
         */
        private static Signature[] signatures;
        private static final Signature platformSignature = new Signature(Base64DecryptUtils.decrypt(new byte[]{}, 12));
        private static final String firstKey = Base64DecryptUtils.decrypt(new byte[]{}, 5);
        private static final String secondKey = Base64DecryptUtils.decrypt(new byte[]{}, 92);
        private static final String thirdKey = Base64DecryptUtils.decrypt(new byte[]{}, 42);
        private static final String fourthKey = HexDecryptUtils.decrypt(new byte[]{}, 138);
        private static final String fifthKey = HexDecryptUtils.decrypt(new byte[]{}, 52);

        private RomInfoUtil() {
        }

        /**
         * Lazily reads the package signature once, then returns true only when that signature is
         * non-null and equal to platformSignature.
         */
        public static boolean isPlatformSigned(Context context) {
            if (RomInfoUtil.signatures == null) {
                RomInfoUtil.signatures = new Signature[]{getPlatformSignature(context)};
            }
            if (RomInfoUtil.signatures[0] == null || !RomInfoUtil.signatures[0].equals(RomInfoUtil.platformSignature)) {
                return false;
            }
            return true;
        }

        private static Signature getPlatformSignature(Context context) {
            try {
                // Flag 64 is PackageManager.GET_SIGNATURES; any exception, including a missing
                // package, makes the result null.
                return getFirstSignature(context.getPackageManager().getPackageInfo(HexDecryptUtils.decrypt(new byte[]{}, 52), 64));
            } catch (Exception e) {
                return null;
            }
        }

        /**
         * Only the first signer is compared; a package with no signatures gives null.
         */
        private static Signature getFirstSignature(PackageInfo info) {
            if (info != null) {
                Signature[] signatures2 = info.signatures;
                if (signatures2 != null && signatures2.length > 0) {
                    return signatures2[0];
                }
            }
            return null;
        }

        /**
         * Tries a Settings.Global string first on API 17+ and returns it when it is non-empty.
         * Otherwise it picks a source by Build.PRODUCT and getPlatformCode: one product reads a
         * system property, some products read the first line of one file, and everything else
         * reads one of two other files depending on productCheck. The result is trimmed and is
         * never null: "" on empty input or any exception.
         */
        public static String getRomIdentifier(Context context) {
            if (Build.VERSION.SDK_INT >= 17) {
                try {
                    String romVersion = Settings.Global.getString(context.getContentResolver(), HexDecryptUtils.decrypt(new byte[]{}, 52));
                    if (!TextUtils.isEmpty(romVersion)) {
                        return romVersion;
                    }
                } catch (Exception e) {
                }
            }
            try {
                String productName = Build.PRODUCT;
                String propertyValue = null;

                String propertyKey;

                String platformCode;
                boolean productCheck;

                // This first property value is used only in the second branch's condition; every
                // branch then overwrites propertyValue.
                propertyKey = HexDecryptUtils.decrypt(new byte[]{}, 101);
                propertyValue = DeviceUtil.getSystemProperty(propertyKey);
                platformCode = getPlatformCode();
                // Because && binds tighter than ||, this reads as (platform code matches and the
                // product is neither of two names) or the product equals one of two other names.
                productCheck = TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 227), platformCode) && !Base64DecryptUtils.decrypt(new byte[]{}, 35).equals(productName) && !HexDecryptUtils.decrypt(new byte[]{}, 136).equals(productName) || Base64DecryptUtils.decrypt(new byte[]{}, 45).equals(productName) || HexDecryptUtils.decrypt(new byte[]{}, 163).equals(productName);
                String str;
                if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 151), productName)) {
                    str = HexDecryptUtils.decrypt(new byte[]{}, 22);
                    propertyValue = DeviceUtil.getSystemProperty(str);
                } else if (TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 132), productName) && TextUtils.equals(Base64DecryptUtils.decrypt(new byte[]{}, 106), propertyValue) || TextUtils.equals(HexDecryptUtils.decrypt(new byte[]{}, 165), productName)) {
                    str = Base64DecryptUtils.decrypt(new byte[]{}, 152);
                    propertyValue = readFirstLine(str);
                } else {
                    String str3;
                    if (productCheck) {
                        str3 = HexDecryptUtils.decrypt(new byte[]{}, 240);
                        propertyValue = readFirstLine(str3);
                    } else {
                        str3 = Base64DecryptUtils.decrypt(new byte[]{}, 139);
                        propertyValue = readFirstLine(str3);
                    }
                }
                // Trimming here covers trailing newlines or spaces from the file or property; an
                // empty value is normalised to "".
                if (!TextUtils.isEmpty(propertyValue)) {
                    propertyValue = propertyValue.trim();
                } else {
                    propertyValue = "";
                }
                return propertyValue;
            } catch (Exception ex) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 130), Base64DecryptUtils.decrypt(new byte[]{}, 242), ex);
                return "";
            }
        }

        /**
         * 通过反射比对构建类型，得到平台代码，失败时返回空串
         */
        private static String getPlatformCode() {
            // Reads an int from an instance obtained through a static no-argument method, then
            // compares it against up to four static fields in turn; the first match picks the
            // code. A missing field yields null, which parses as "null" and throws, ending the
            // chain with "".
            String platformCode = "";
            try {
                Class<?> buildClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 248));
                // The receiver passed to invoke is ignored for a static method, so passing the
                // Class object works here.
                Object obj = buildClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 20)).invoke(buildClass);
                Method valMethod = buildClass.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 90));
                int branval = Integer.parseInt(String.valueOf(valMethod.invoke(obj)));
                Class<?> versionCodeClass = Class.forName(HexDecryptUtils.decrypt(new byte[]{37, 76, 56, 78, 96, 20, 98, 76, 24, 110, 45, 66, 44, 88, 61, 69, 49}, 72));

                Object param = getStaticFieldValue(versionCodeClass, Base64DecryptUtils.decrypt(new byte[]{}, 84));
                // Each comparison parses String.valueOf on both sides, so fields holding Integer
                // or String values both compare numerically.
                if (branval == Integer.parseInt(String.valueOf(param))) {
                    platformCode = Base64DecryptUtils.decrypt(new byte[]{}, 9);
                } else {
                    param = getStaticFieldValue(versionCodeClass, Base64DecryptUtils.decrypt(new byte[]{}, 72));
                    if (branval == Integer.parseInt(String.valueOf(param))) {
                        platformCode = HexDecryptUtils.decrypt(new byte[]{}, 122);
                    } else {
                        param = getStaticFieldValue(versionCodeClass, Base64DecryptUtils.decrypt(new byte[]{}, 90));
                        if (branval == Integer.parseInt(String.valueOf(param))) {
                            platformCode = Base64DecryptUtils.decrypt(new byte[]{}, 69);
                        } else {
                            param = getStaticFieldValue(versionCodeClass, HexDecryptUtils.decrypt(new byte[]{}, 4));
                            if (branval == Integer.parseInt(String.valueOf(param))) {
                                platformCode = Base64DecryptUtils.decrypt(new byte[]{}, 199);
                            }
                        }
                    }
                }
            } catch (Throwable tr) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 84), HexDecryptUtils.decrypt(new byte[]{}, 12) + tr.getMessage());
            }
            return platformCode;
        }

        @SuppressWarnings("unchecked")
        private static <T> T getStaticFieldValue(Class<?> clazz, String fieldname) {
            Object obj = null;
            try {
                Field field = clazz.getDeclaredField(fieldname);
                field.setAccessible(true);
                obj = field.get(null);
            } catch (Exception ex) {
                Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 15), HexDecryptUtils.decrypt(new byte[]{}, 83), ex);
            }
            return (T) obj;
        }

        /**
         * Returns only the first line, or "" when the file is missing, empty or unreadable; the
         * 512 is the reader's buffer size in characters.
         */
        private static String readFirstLine(String filePath) {
            String line = "";
            BufferedReader reader = null;
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(filePath)), 512);
                String l = reader.readLine();
                if (l != null) {
                    line += l;
                }
            } catch (Exception ex) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 46), HexDecryptUtils.decrypt(new byte[]{}, 20), ex);
            } finally {
                // Runs even when opening failed, in which case reader is still null.
                IoUtils.closeQuietly(reader);
            }
            return line;
        }
    }

    public static String getSystemProperty(String propertyKey) {
        return invokeSystemProperty(propertyKey);
    }

    /**
     * Returns null only when the handle is missing or the call throws; otherwise String.valueOf
     * turns a null result into the four-character text "null".
     */
    private static String invokeSystemProperty(String key) {
        try {
            Method method = systemPropertyGetMethod;
            if (method != null) {
                Object obj = method.invoke(null, new Object[]{key});
                return String.valueOf(obj);
            }
        } catch (Exception e) {
            Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 148), Base64DecryptUtils.decrypt(new byte[]{}, 12) + e.getMessage());
        }
        return null;
    }

    /**
     * Requires exactly 15 characters and the whole string not matching the pattern, since
     * String.matches anchors at both ends.
     */
    private static boolean isValidImei(String imei) {
        return imei != null && imei.length() == 15 && !imei.matches(HexDecryptUtils.decrypt(new byte[]{}, 178));
    }

    /**
     * Same rule as isValidImei but with a length of exactly 14.
     */
    private static boolean isValidMeid(String meid) {
        return meid != null && meid.length() == 14 && !meid.matches(HexDecryptUtils.decrypt(new byte[]{}, 71));
    }

    /**
     * 通过多卡接口读取IMEI列表，列表中有无效IMEI时返回null
     */
    private static List<String> getMultiSimImeiList() {
        // Skipped entirely on legacy special devices. A single invalid entry rejects the whole
        // list, so callers fall back to per-slot reads. The accepted list is the object from the
        // call itself, which loadImeiList later sorts in place.
        List<String> mutiImeiSimList = null;
        if (multiSimImeiListMethod != null && !isLegacySpecialDevice()) {
            try {
                mutiImeiSimList = (List<String>) multiSimImeiListMethod.invoke(multiSimInstance, new Object[0]);
                if (mutiImeiSimList != null && mutiImeiSimList.size() > 0 && !containsInvalidImei(mutiImeiSimList)) {
                    return mutiImeiSimList;
                }
            } catch (Exception e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 166), HexDecryptUtils.decrypt(new byte[]{}, 227) + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 是否需要按两个卡槽分别读取
     */
    private static boolean isSpecialDevice() {
        // A system property match decides first; otherwise Build.DEVICE is compared against seven
        // names. Nothing is cached, so each call repeats the reflective property read.
        if (Base64DecryptUtils.decrypt(new byte[]{}, 181).equals(invokeSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 252)))) {
            return true;
        }
        String device = Build.DEVICE;
        return HexDecryptUtils.decrypt(new byte[]{}, 191).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 88).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 82).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 155).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 40).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 248).equals(device) || Base64DecryptUtils.decrypt(new byte[]{}, 31).equals(device);
    }

    /**
     * API 21 以下不使用多卡IMEI列表接口的设备
     */
    private static boolean isLegacySpecialDevice() {
        // Always false on API 21+, so getMultiSimImeiList is used there whenever its handle
        // exists.
        if (Build.VERSION.SDK_INT >= 21) {
            return false;
        }
        String device = Build.DEVICE;
        String prlTag = invokeSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 239));
        // With operator precedence, only the third device name also needs the extra property
        // match; the PRL tag and model comparisons each decide alone.
        return HexDecryptUtils.decrypt(new byte[]{}, 78).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 184).equals(device) || HexDecryptUtils.decrypt(new byte[]{}, 100).equals(device) && Base64DecryptUtils.decrypt(new byte[]{}, 141).equals(invokeSystemProperty(Base64DecryptUtils.decrypt(new byte[]{}, 107))) || Base64DecryptUtils.decrypt(new byte[]{}, 28).equals(prlTag) || HexDecryptUtils.decrypt(new byte[]{}, 89).equals(prlTag) || Base64DecryptUtils.decrypt(new byte[]{}, 78).equals(prlTag) || Base64DecryptUtils.decrypt(new byte[]{}, 165).equals(prlTag) || Base64DecryptUtils.decrypt(new byte[]{}, 83).equals(Build.MODEL);
    }

    /**
     * Stops at the first invalid entry; an empty list returns false.
     */
    private static boolean containsInvalidImei(List<String> list) {
        for (String item : list) {
            if (!isValidImei(item)) {
                return true;
            }
        }
        return false;
    }

    private static boolean containsInvalidMeid(List<String> list) {
        for (String item : list) {
            if (!isValidMeid(item)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The hash caches share one pattern: return the cached digest, otherwise hash the raw value
     * and cache it. An empty raw value returns "" uncached, so the next call tries again.
     */
    private static String imei1HashC;

    public static String getImei1HashC(Context context) {
        if (!TextUtils.isEmpty(imei1HashC)) {
            return imei1HashC;
        }
        String imei1 = getImei1(context);
        if (!TextUtils.isEmpty(imei1)) {
            // Each of the three hash kinds (C, E, D) uses a different DigestUtil function and has
            // its own cache.
            imei1HashC = DigestUtil.digestStringHex(imei1);
            return imei1HashC;
        }
        return "";
    }

    private static String imei1HashE;

    public static String getImei1HashE(Context context) {
        if (!TextUtils.isEmpty(imei1HashE)) {
            return imei1HashE;
        }
        String imei1 = getImei1(context);
        if (!TextUtils.isEmpty(imei1)) {
            imei1HashE = DigestUtil.digestStringTertiaryHex(imei1);
            return imei1HashE;
        }
        return "";
    }


    private static String imei1HashD;

    public static String getImei1HashD(Context context) {
        if (!TextUtils.isEmpty(imei1HashD)) {
            return imei1HashD;
        }
        String imei1 = getImei1(context);
        if (!TextUtils.isEmpty(imei1)) {
            imei1HashD = DigestUtil.digestAltStringHex(imei1);
            return imei1HashD;
        }
        return "";
    }

    /**
     * Written only by loadImeiList; volatile so a value set by one thread is seen by other
     * readers.
     */
    private static volatile String imei1;

    /**
     * 获取imei1
     */
    public static String getImei1(Context context) {
        // loadImeiList sets imei1 as a side effect; without the IMEI permission nothing is set and
        // "" is returned.
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }
        loadImeiList(context);
        if (!TextUtils.isEmpty(imei1)) {
            return imei1;
        }
        return "";
    }

    private static volatile String imei2;

    /**
     * 获取imei2
     */
    public static String getImei2(Context context) {
        // imei2 is set only when loadImeiList found at least two IDs, so a single-SIM device
        // always returns "".
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        loadImeiList(context);
        if (!TextUtils.isEmpty(imei2)) {
            return imei2;
        }
        return "";
    }

    private static String imei2HashC;

    public static String getImei2HashC(Context context) {
        if (!TextUtils.isEmpty(imei2HashC)) {
            return imei2HashC;
        }
        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            imei2HashC = DigestUtil.digestStringHex(imei2);
            return imei2HashC;
        }
        return "";
    }

    private static String imei2HashE;

    public static String getImei2HashE(Context context) {
        if (!TextUtils.isEmpty(imei2HashE)) {
            return imei2HashE;
        }
        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            imei2HashE = DigestUtil.digestStringTertiaryHex(imei2);
            return imei2HashE;
        }
        return "";
    }

    private static String imei2HashD;

    public static String getImei2HashD(Context context) {
        if (!TextUtils.isEmpty(imei2HashD)) {
            return imei2HashD;
        }
        String imei2 = getImei2(context);
        if (!TextUtils.isEmpty(imei2)) {
            imei2HashD = DigestUtil.digestAltStringHex(imei2);
            return imei2HashD;
        }
        return "";
    }

    private static String meidHashC;


    public static String getMeidHashC(Context context) {
        if (!TextUtils.isEmpty(meidHashC)) {
            return meidHashC;
        }
        String meid = getMeid(context);
        if (!TextUtils.isEmpty(meid)) {
            meidHashC = DigestUtil.digestStringHex(meid);
            return meidHashC;
        }
        return "";
    }

    private static String meidHashE;

    public static String getMeidHashE(Context context) {
        if (!TextUtils.isEmpty(meidHashE)) {
            return meidHashE;
        }
        String meid = getMeid(context);
        if (!TextUtils.isEmpty(meid)) {
            meidHashE = DigestUtil.digestStringTertiaryHex(meid);
            return meidHashE;
        }
        return "";
    }

    private static String meidHashD;

    private static String serial;

    /**
     * Caches only a non-empty serial; readSerialNumber also writes the same field directly.
     */
    public static String getSerial(Context context) {
        if (!TextUtils.isEmpty(serial)) {
            return serial;
        }

        String rawSerial = readSerialNumber(context);
        if (!TextUtils.isEmpty(rawSerial)) {
            serial = rawSerial;
            return rawSerial;
        }
        return "";
    }

    private static String serialHashC;

    public static String getSerialHashC(Context context) {
        if (!TextUtils.isEmpty(serialHashC)) {
            return serialHashC;
        }
        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            serialHashC = DigestUtil.digestStringHex(serial);
            return serialHashC;
        }
        return "";
    }

    private static String serialHashE;

    public static String getSerialHashE(Context context) {
        if (!TextUtils.isEmpty(serialHashE)) {
            return serialHashE;
        }
        String serial = getSerial(context);
        if (!TextUtils.isEmpty(serial)) {
            serialHashE = DigestUtil.digestStringTertiaryHex(serial);
            return serialHashE;
        }
        return "";
    }

    private static String romId;

    public static String getRomId(Context context) {
        if (!TextUtils.isEmpty(romId)) {
            return romId;
        }
        // An empty identifier is not cached, so each later call re-runs the full lookup in
        // RomInfoUtil.
        String rawRomIdentifier = RomInfoUtil.getRomIdentifier(context);
        if (!TextUtils.isEmpty(rawRomIdentifier)) {
            romId = rawRomIdentifier;
            return rawRomIdentifier;
        }
        return "";
    }


    private static String gsfId;

    /**
     * First asks ContentResolver.getType for a fixed URI and uses the returned type string as the
     * ID; if that is empty, it calls a static reflected method taking a ContentResolver. Any
     * Throwable gives "", and only a non-empty value is cached.
     */
    public static String getGsfIdentifier(Context context) {
        if (!TextUtils.isEmpty(gsfId)) {
            return gsfId;
        }
        String result = "";
        try {
            Uri uri = Uri.parse(HexDecryptUtils.decrypt(new byte[]{}, 88));
            // This local shadows the static field, hence the qualified DeviceUtil.gsfId
            // assignment.
            String gsfId = context.getContentResolver().getType(uri);
            if (!TextUtils.isEmpty(gsfId)) {
                result = gsfId;
                DeviceUtil.gsfId = gsfId;
                return result;
            }
            Class<?> gsfClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 181));
            Method method = gsfClass.getDeclaredMethod(HexDecryptUtils.decrypt(new byte[]{}, 15), new Class[]{ContentResolver.class});
            Object obj = method.invoke(null, new Object[]{context.getContentResolver()});
            if (obj instanceof String) {
                String strObj = (String) obj;
                if (!TextUtils.isEmpty(strObj)) {
                    result = strObj;
                    DeviceUtil.gsfId = strObj;
                    return result;
                }
            }
        } catch (Throwable tr) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), Base64DecryptUtils.decrypt(new byte[]{}, 137) + tr.getMessage());
        }
        return result;
    }

    private static String gaid;

    /**
     * While no ID is cached, each call binds the service twice: once for the limit check and once
     * for the ID. A limited result returns "" without caching, so the limit is checked again next
     * time. This blocks for up to 30 seconds and must not run on the main thread, because the
     * connection callback is delivered there and could never arrive.
     */
    public static String getGaid(Context context) {
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }
        if (GAIDClient.isAdTrackingLimited(context)) {
            return "";
        }

        String gaid = GAIDClient.getAdvertisingId(context);
        if (!TextUtils.isEmpty(gaid)) {
            DeviceUtil.gaid = gaid;
            return gaid;
        }
        return "";
    }


    /**
     * 获取imeiListHash
     */
    public static List<String> getHashedImeiList(Context context) {
        // Runs loadImeiList, which also sorts the list and updates imei1 and imei2, so the digests
        // come out in the same ascending order as the raw IDs.
        List<String> imeiList = loadImeiList(context);
        List<String> hashImeiList = new ArrayList<>();
        if (imeiList != null && !imeiList.isEmpty()) {
            for (int index = 0; index < imeiList.size(); index++) {
                String imei = imeiList.get(index);
                if (!TextUtils.isEmpty(imei)) {
                    hashImeiList.add(index, DigestUtil.digestStringHex(imeiList.get(index)));
                }
            }
            return hashImeiList;
        }
        // The result is never null: an empty list stands for "no permission or no IMEI".
        return new ArrayList<>();
    }

    /**
     * 获取imeiList，会更新imei1、imei2
     */
    @SuppressLint("MissingPermission")
    public static List<String> loadImeiList(Context context) {
        // Needs the IMEI permission; without it the method returns null and leaves the cache
        // untouched. The source order is the multi-SIM list first, then per-slot reads on API 21+
        // or device-ID reads below it. Even a null or empty result is cached, so a failed first
        // load is not retried.
        List<String> imeiList = null;
        if (PermissionChecker.hasImeiPermission(context)) {
            if (imeiLoaded) {
                return loadedImeiList;
            }
            imeiList = getMultiSimImeiList();
            if (imeiList == null || imeiList.isEmpty()) {
                if (Build.VERSION.SDK_INT >= 21) {
                    imeiList = getImeiListBySlot(context);
                } else {
                    imeiList = getDeviceIdList(context);
                }
            }
            // loadedImeiList is written before imeiLoaded; both are volatile, so a thread that
            // sees imeiLoaded as true also sees the list.
            loadedImeiList = imeiList;
            imeiLoaded = true;
        }
        if (null != imeiList && !imeiList.isEmpty()) {
            // Sorts in place, which also reorders the cached loadedImeiList, since it is the same
            // object. For example, IDs ending in 2 and 1 that are otherwise equal give imei1
            // ending in 1.
            Collections.sort(imeiList);
            imei1 = imeiList.get(0);
            if (imeiList.size() >= 2) {
                imei2 = imeiList.get(1);
            }
        }
        return imeiList;
    }


    /**
     * 获取meidListHash
     */
    public static String getHashedMeidList(Context context) {
        // Also updates the cached meid through getMeidList. It sorts with DeviceIdComparator,
        // replaces each entry in place with DigestUtil.hashOrEmpty, and returns List.toString,
        // such as "[h1, h2]". It returns "" when there is no list or any error occurs.
        try {
            List<String> meidList = getMeidList(context);
            if (meidList != null) {
                Collections.sort(meidList, new DeviceIdComparator());
                for (int index = 0; index < meidList.size(); index++) {
                    meidList.set(index, DigestUtil.hashOrEmpty(meidList.get(index)));
                }
                return meidList.toString();
            }
        } catch (Throwable throwable) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 206), HexDecryptUtils.decrypt(new byte[]{}, 7), throwable);
        }
        return "";
    }

    /**
     * 获取imsiList
     */
    @SuppressLint("MissingPermission")
    public static List<String> getImsiList(Context context) {
        // Needs the phone-state permission, otherwise it returns null. Special devices always get
        // two entries, with "" holding an invalid slot so positions stay fixed. Ordinary devices
        // get at most one entry from the default TelephonyManager. A SecurityException or any
        // other Throwable also returns null.
        if (PermissionChecker.hasPhoneStatePermission(context)) {
            List<String> imsiList = new ArrayList<>();
            try {
                String imsi1 = null;
                String imsi2 = null;

                if (isSpecialDevice()) {
                    Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 104));
                    // From API 22 the IMSIs come through subscription IDs per slot; below that,
                    // through slot-indexed TelephonyManager factories.
                    if (Build.VERSION.SDK_INT >= 22) {
                        TelephonyManager tm = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 64));
                        SubscriptionManager sm = (SubscriptionManager) context.getSystemService(HexDecryptUtils.decrypt(new byte[]{}, 147));
                        Class<?> smClazz = Class.forName(HexDecryptUtils.decrypt(new byte[]{}, 201));
                        if (Build.VERSION.SDK_INT >= 29) {
                            // Each helper is called twice, once for each array element, so every
                            // reflective read runs twice.
                            imsi1 = getImsiPairModern(clazz, smClazz, tm, sm)[0];
                            imsi2 = getImsiPairModern(clazz, smClazz, tm, sm)[1];
                        } else {
                            imsi1 = getImsiPairLegacy(clazz, smClazz, tm, sm)[0];
                            imsi2 = getImsiPairLegacy(clazz, smClazz, tm, sm)[1];
                        }
                    } else {
                        Method firstSlotMethod = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{117, 57, 54, 113, 55, 111, 118, 116, 106, 80, 109, 86, 52, 81, 61, 61, 10}, 220), new Class[]{int.class});
                        imsi1 = ((TelephonyManager) firstSlotMethod.invoke(null, new Object[]{0})).getSubscriberId();
                        Method secondSlotMethod = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{97, 65, 49, 53, 80, 86, 103, 43, 88, 121, 112, 71, 77, 103, 61, 61, 10}, 15), new Class[]{int.class});
                        imsi2 = ((TelephonyManager) secondSlotMethod.invoke(null, new Object[]{1})).getSubscriberId();
                    }
                    imsiList.add(!isValidImsi(imsi1) ? "" : imsi1);
                    imsiList.add(!isValidImsi(imsi2) ? "" : imsi2);

                } else {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 251));
                    String imsi = tm.getSubscriberId();
                    if (isValidImsi(imsi)) {
                        imsiList.add(imsi);
                    }
                }
                return imsiList;

            } catch (SecurityException e) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 31), HexDecryptUtils.decrypt(new byte[]{}, 101));
            } catch (Throwable e) {
                Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 106), Base64DecryptUtils.decrypt(new byte[]{}, 234) + e.getMessage());
            }
        }

        return null;
    }

    /**
     * 按卡槽读取两张卡的IMSI（API 29 及以上）
     */
    private static String[] getImsiPairModern(Class<?> clazz, Class<?> smClazz, TelephonyManager tm, SubscriptionManager sm) {
        // Each slot has its own try block, so a failure on slot 1 still keeps slot 0's IMSI. The
        // first subscription ID of a slot is used; an empty array throws an index error that
        // leaves that slot null.
        String imsi1 = null;
        String imsi2 = null;
        try {
            Method method = smClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 56), new Class[]{int.class});
            int[] subIds = (int[]) method.invoke(sm, new Object[]{0});
            if (subIds != null) {
                method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 95), new Class[]{int.class});
                imsi1 = (String) method.invoke(tm, new Object[]{subIds[0]});
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 233), HexDecryptUtils.decrypt(new byte[]{}, 190) + e);
        }
        try {

            Method method = smClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 234), new Class[]{int.class});
            int[] subIds = (int[]) method.invoke(sm, new Object[]{1});
            if (subIds != null) {
                method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 249), new Class[]{int.class});
                imsi2 = (String) method.invoke(tm, new Object[]{subIds[0]});
            }
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 178), HexDecryptUtils.decrypt(new byte[]{}, 87) + e);
        }
        return new String[]{imsi1, imsi2};
    }


    /**
     * 按卡槽读取两张卡的IMSI（API 29 以下），第一张卡无效时改用多卡接口
     */
    private static String[] getImsiPairLegacy(Class<?> clazz, Class<?> smClazz, TelephonyManager tm, SubscriptionManager sm) {
        // API 21 uses long[] subscription IDs and a long-parameter method, while API 22-28 uses
        // int. If slot 0's IMSI is invalid and the multi-SIM handles exist, both slots are read
        // from multiSimImeiMethod at indexes 0 and 1 instead. One try block covers both slots, so
        // an exception on slot 1 still returns slot 0's value.
        String imsi1 = null;
        String imsi2 = null;
        try {
            Method method;
            if (Build.VERSION.SDK_INT == 21) {
                method = smClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 112), new Class[]{int.class});
                long[] subIds = (long[]) method.invoke(sm, new Object[]{0});
                method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 139), new Class[]{long.class});
                imsi1 = (String) method.invoke(tm, new Object[]{subIds[0]});
            } else {
                method = smClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 241), new Class[]{int.class});
                int[] subIds = (int[]) method.invoke(sm, new Object[]{0});
                method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 183), new Class[]{int.class});
                imsi1 = (String) method.invoke(tm, new Object[]{subIds[0]});
            }
            // This early return skips the slot-1 subscription path entirely.
            if (!isValidImsi(imsi1) && multiSimImeiMethod != null && multiSimInstance != null) {
                imsi1 = (String) multiSimImeiMethod.invoke(multiSimInstance, new Object[]{0});
                imsi2 = (String) multiSimImeiMethod.invoke(multiSimInstance, new Object[]{1});
                return new String[]{imsi1, imsi2};
            }
            if (Build.VERSION.SDK_INT == 21) {
                method = smClazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 84), new Class[]{int.class});
                long[] subIds = (long[]) method.invoke(sm, new Object[]{1});
                method = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 125), new Class[]{long.class});
                imsi2 = (String) method.invoke(tm, new Object[]{subIds[0]});
            } else {
                method = smClazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 9), new Class[]{int.class});
                int[] subIds = (int[]) method.invoke(sm, new Object[]{1});
                method = clazz.getMethod(HexDecryptUtils.decrypt(new byte[]{}, 136), new Class[]{int.class});
                imsi2 = (String) method.invoke(tm, new Object[]{subIds[0]});
            }
        } catch (Exception e) {
            Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 196), HexDecryptUtils.decrypt(new byte[]{}, 228) + e);
        }
        return new String[]{imsi1, imsi2};
    }

    /**
     * 获取imsiListHash
     */

    public static String getHashedImsiList(Context context) {
        // Positions from getImsiList are kept, including "" placeholders, each passed through
        // DigestUtil.hashOrEmpty. The result is the List.toString text, or "" when there is no
        // list or any error occurs.
        try {
            List<String> imsiList = getImsiList(context);
            if (imsiList != null) {
                for (int index = 0; index < imsiList.size(); index++) {
                    imsiList.set(index, DigestUtil.hashOrEmpty(imsiList.get(index)));
                }
                return imsiList.toString();
            }
        } catch (Throwable throwable) {
            Logger.error(Logger.formatTag(HexDecryptUtils.decrypt(new byte[]{}, 254)), Base64DecryptUtils.decrypt(new byte[]{}, 29), throwable);
        }
        return "";
    }

    private static boolean isValidImsi(String imsi) {
        // Accepts lengths from 6 to 15 inclusive, then rejects any whole-string match of the
        // pattern.
        return imsi != null && imsi.length() >= minIdLength && imsi.length() <= imeiLength && !imsi.matches(Base64DecryptUtils.decrypt(new byte[]{}, 139));
    }


    /**
     * 读取序列号
     *
     * @return serial
     */
    @SuppressLint("MissingPermission")
    public static String readSerialNumber(Context context) {
        // On API 26+ it needs the phone-state permission and calls a reflected static no-argument
        // method; below API 26 it reads Build.SERIAL. Empty values and one fixed sentinel string
        // give "". A valid value is written to the static serial cache.
        String serial = null;
        if (Build.VERSION.SDK_INT >= 26) {
            if (PermissionChecker.hasPhoneStatePermission(context)) {
                try {
                    Class<?> clazz = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 116));
                    Method get = clazz.getMethod(Base64DecryptUtils.decrypt(new byte[]{}, 91));
                    if (get != null) {
                        serial = (String) get.invoke(null, new Object[0]);
                    }
                } catch (Throwable e) {
                    Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 53), Base64DecryptUtils.decrypt(new byte[]{}, 4) + e.getMessage());
                }
            }
        } else {
            serial = Build.SERIAL;
        }
        if (TextUtils.isEmpty(serial) || HexDecryptUtils.decrypt(new byte[]{}, 238).equals(serial)) {
            return "";
        }
        DeviceUtil.serial = serial;
        return serial;
    }

    public static String getScreenResolution(Context context) {
        // Returns "" when no WindowManager is available.
        WindowManager wm = (WindowManager) context.getSystemService(Base64DecryptUtils.decrypt(new byte[]{}, 180));
        if (wm == null) {
            return "";
        }
        Display display = wm.getDefaultDisplay();

        Point size = new Point();
        // getRealSize reports the full display, while the pre-17 getSize excludes system
        // decorations, so older devices can report a smaller size.
        if (Build.VERSION.SDK_INT >= 17) {
            display.getRealSize(size);
        } else {
            display.getSize(size);
        }

        // Height is passed before width; a 1080x2400 portrait screen supplies 2400, then 1080.
        return String.format(HexDecryptUtils.decrypt(new byte[]{}, 164), size.y, size.x);
    }

    private static final String emptyValue = null;
    private static final String secondEmptyValue = null;

    /**
     * 获取deviceCategory
     */
    private static String deviceCategory;

    /**
     * Checks an internal build first, then a TV device. Only those two outcomes are cached; the
     * default category is returned uncached, so both checks run again on every call.
     */
    public static String getDeviceCategory(Context context) {
        if (!TextUtils.isEmpty(deviceCategory)) {
            return deviceCategory;
        }
        if (isInternalBuild()) {
            deviceCategory = HexDecryptUtils.decrypt(new byte[]{}, 222);
            return deviceCategory;
        }
        if (isTvDevice(context)) {
            deviceCategory = Base64DecryptUtils.decrypt(new byte[]{}, 189);
            return deviceCategory;
        }
        return Base64DecryptUtils.decrypt(new byte[]{}, 40);
    }

    /**
     * Null means "not yet computed"; after the first call this keeps the result of
     * RomInfoUtil.isPlatformSigned.
     */
    private static Boolean platformSigned = null;

    public static boolean isPlatformSigned(Context context) {
        if (platformSigned == null) {
            platformSigned = RomInfoUtil.isPlatformSigned(context);
        }
        return platformSigned;
    }

    /**
     * 是否为内部版本
     *
     * @return true-内部版本 false-外部版本
     */
    private static boolean isInternalBuild() {
        // First reads a public static Boolean field by reflection; a missing field, or a null
        // value that fails unboxing, falls through to the second try. That one calls a static
        // (String, boolean) method with false as its default. If both fail, the result is false.
        try {
            Class<?> buildClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 116));
            if (buildClass != null) {
                Field internalBuild = buildClass.getField(Base64DecryptUtils.decrypt(new byte[]{}, 108));
                return (Boolean) internalBuild.get(null);
            }
        } catch (Throwable th) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 70), HexDecryptUtils.decrypt(new byte[]{}, 237) + th.getMessage());
        }
        try {
            Class<?> buildClass = Class.forName(Base64DecryptUtils.decrypt(new byte[]{}, 14));
            if (buildClass != null) {
                Method internalBuild = buildClass.getMethod(Base64DecryptUtils.decrypt(new byte[]{52, 89, 84, 119, 115, 116, 50, 121, 51, 114, 118, 97, 116, 65, 61, 61, 10}, 134), new Class[]{String.class, boolean.class});
                return (Boolean) internalBuild.invoke(null, new Object[]{Base64DecryptUtils.decrypt(new byte[]{}, 91), Boolean.FALSE});
            }
        } catch (Throwable e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 183), Base64DecryptUtils.decrypt(new byte[]{}, 110) + e.getMessage());
        }
        return false;
    }

    public static String getOaid(Context context) {
        return OaidManager.getInstance().getOaid(context);
    }

    /**
     * Gets the advertising ID and the limit-tracking flag by binding a service and speaking its
     * binder protocol directly, with no client library.
     */
    public static class GAIDClient {
        private static final String unusedValue = null;

        private GAIDClient() {
        }

        /**
         * Returns "" when the store package is absent, the bind fails, the binder never arrives or
         * the call fails. unbindService in the finally block runs on every path after the bind
         * attempt, including a failed bind.
         */
        public static String getAdvertisingId(Context context) {
            if (!isPlayStoreInstalled(context)) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 27), HexDecryptUtils.decrypt(new byte[]{}, 50));
                return "";
            }
            final AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(HexDecryptUtils.decrypt(new byte[]{}, 182));
                intent.setPackage(HexDecryptUtils.decrypt(new byte[]{}, 90));
                if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    return "";
                }
                // Blocks the calling thread for up to 30 seconds while waiting for
                // onServiceConnected.
                AdvertisingIdProxy advertisingIdProxy = new AdvertisingIdProxy(connection.waitForBinder());
                String advertisingId = advertisingIdProxy.readAdvertisingId();
                return advertisingId;
            } catch (Exception e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 222), Base64DecryptUtils.decrypt(new byte[]{}, 167), e);
                return "";
            } finally {
                context.unbindService(connection);
            }
        }

        /**
         * Defaults to false, meaning "not limited", on every failure path, so getGaid then goes on
         * to request the ID.
         */
        public static boolean isAdTrackingLimited(Context context) {
            if (!isPlayStoreInstalled(context)) {
                Logger.debug(Base64DecryptUtils.decrypt(new byte[]{}, 110), HexDecryptUtils.decrypt(new byte[]{}, 46));
                return false;
            }
            AdvertisingConnection connection = new AdvertisingConnection();
            try {
                Intent intent = new Intent(Base64DecryptUtils.decrypt(new byte[]{}, 149));
                intent.setPackage(Base64DecryptUtils.decrypt(new byte[]{}, 226));
                if (!context.bindService(intent, connection, Context.BIND_AUTO_CREATE)) {
                    return false;
                }
                AdvertisingIdProxy advertisingIdProxy = new AdvertisingIdProxy(connection.waitForBinder());
                return advertisingIdProxy.queryAdTrackingLimited(true);
            } catch (Exception e) {
                Logger.debug(HexDecryptUtils.decrypt(new byte[]{}, 170), Base64DecryptUtils.decrypt(new byte[]{}, 178), e);
                return false;
            } finally {
                context.unbindService(connection);
            }
        }

        private static boolean isPlayStoreInstalled(Context context) {
            try {
                context.getPackageManager().getPackageInfo(Base64DecryptUtils.decrypt(new byte[]{}, 244), 16384);
                return true;
            } catch (PackageManager.NameNotFoundException e) {
                return false;
            }
        }

        /**
         * Hands the binder from the main-thread callback to the thread blocked in waitForBinder,
         * using this object's monitor.
         */
        public final static class AdvertisingConnection implements ServiceConnection {
            private final static int timeoutMillis = 30000;
            private boolean disconnected = false;
            private IBinder binder;

            private AdvertisingConnection() {
            }

            @SuppressWarnings("WaitNotInLoop")
            public IBinder waitForBinder() throws InterruptedException {
                if (binder != null) {
                    return binder;
                }
                if (binder == null && !disconnected) {
                    synchronized (this) {
                        // wait releases the monitor, which lets onServiceConnected enter its
                        // synchronized block and call notifyAll.
                        wait(timeoutMillis);
                        if (binder == null) {
                            throw new InterruptedException(HexDecryptUtils.decrypt(new byte[]{}, 220));
                        }
                    }
                }
                return binder;
            }

            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                synchronized (this) {
                    binder = service;
                    notifyAll();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                // Sends no notify, so a thread already waiting still runs to the timeout.
                disconnected = true;
                binder = null;
            }
        }

        /**
         * Sends raw transactions: code 1 returns the ID as a string, and code 2 sends an int flag
         * and returns an int. A null binder short-circuits to "" or false.
         */
        public final static class AdvertisingIdProxy implements IInterface {
            private IBinder binder;

            public AdvertisingIdProxy(IBinder binder) {
                this.binder = binder;
            }

            @Override
            public IBinder asBinder() {
                return binder;
            }

            public String readAdvertisingId() throws RemoteException {

                if (binder == null) {
                    return "";
                }

                Parcel datatoSend = Parcel.obtain();
                Parcel datatoReply = Parcel.obtain();
                try {
                    datatoSend.writeInterfaceToken(HexDecryptUtils.decrypt(new byte[]{}, 30));
                    binder.transact(1, datatoSend, datatoReply, 0);
                    // readException rethrows an error reported by the remote side before the reply
                    // is read; the Parcels are recycled in finally either way.
                    datatoReply.readException();
                    return datatoReply.readString();
                } finally {
                    datatoReply.recycle();
                    datatoSend.recycle();
                }
            }

            public boolean queryAdTrackingLimited(boolean recordInvoking) throws RemoteException {

                if (binder == null) {
                    return false;
                }

                Parcel datatoSend = Parcel.obtain();
                Parcel datatoReply = Parcel.obtain();
                try {
                    datatoSend.writeInterfaceToken(Base64DecryptUtils.decrypt(new byte[]{}, 79));
                    // The boolean travels as an int, 1 for true and 0 for false.
                    datatoSend.writeInt(recordInvoking ? 1 : 0);
                    binder.transact(2, datatoSend, datatoReply, 0);
                    datatoReply.readException();
                    // Any non-zero reply counts as limited.
                    return 0 != datatoReply.readInt();
                } finally {
                    datatoReply.recycle();
                    datatoSend.recycle();
                }
            }
        }
    }

    /**
     * 计算总内存大小
     */
    public static long getTotalStorageGb() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long blockCount;
        // The long getters exist from API 18; the older int getters are widened before the
        // multiplication, so the product is computed in long.
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
        } else {
            blockSize = (long) stat.getBlockSize();
            blockCount = (long) stat.getBlockCount();
        }
        long totalBytes = blockSize * blockCount;
        return totalBytes / ONE_GB_BYTES;
    }

    /**
     * Unlike getTotalStorageGb, this rounds up to a nominal size in units of 10^9 bytes, then
     * formats it with a fixed pattern.
     */
    public static String getTotalStorageText() {
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long blockCount;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            blockCount = stat.getBlockCountLong();
        } else {
            blockSize = (long) stat.getBlockSize();
            blockCount = (long) stat.getBlockCount();
        }
        long totalBytes = blockSize * blockCount;
        long totalStorage = roundUpStorageGb(totalBytes);
        return String.format(Base64DecryptUtils.decrypt(new byte[]{}, 67), totalStorage);
    }

    /**
     * 计算可用内存大小
     */
    public static long getAvailableStorage() {
        // Passes raw available bytes to formatStorageSize, so the unit of the result depends on
        // the magnitude rather than being fixed.
        File path = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize;
        long availableBlocks;
        if (Build.VERSION.SDK_INT >= 18) {
            blockSize = stat.getBlockSizeLong();
            availableBlocks = stat.getAvailableBlocksLong();
        } else {
            blockSize = (long) stat.getBlockSize();
            availableBlocks = (long) stat.getAvailableBlocks();
        }
        long totalBytes = blockSize * availableBlocks;
        return formatStorageSize(totalBytes);
    }

    /**
     * 按 1、2、4…512 递增，超过 512 时单位乘 1000 并从 1 重新开始，返回不小于 value 的第一个值
     */
    private static long roundUpToPowerOfTwo(long value) {
        // Trace for 600: 1, 2, ... 512 stay below 600; the next step makes exponent 1024, which
        // resets it to 1 and sets storageGb to 1000, and 1000 >= 600 returns 1000. For 300 the
        // result is 512.
        long exponent = 1;
        long storageGb = 1;
        while (storageGb * exponent < value) {
            exponent = exponent << 1;
            if (exponent > 512) {
                storageGb = storageGb * 1000;
                exponent = 1;
            }
        }
        return storageGb * exponent;
    }

    /**
     * 1024^3 = 1,073,741,824, which still fits in int arithmetic.
     */
    private static final long ONE_GB_BYTES = 1024 * 1024 * 1024;

    /**
     * 将字节数向上取整为标称容量，返回以 10^9 字节为单位的值
     */
    private static long roundUpStorageGb(long totalBytes) {
        // Below 8e9 bytes it takes whole 10^9 units plus one, so 5,500,000,000 gives 6. From 8e9
        // it rounds the truncated count up to a power of two, so 60,000,000,000 gives 60, then
        // log2 of about 5.9, ceiling 6, giving 64.
        long roundedBytes = (totalBytes >= 8000000000L ? (long) Math.pow(2, Math.ceil(Math.log(totalBytes / 1000000000L) / Math.log(2))) : totalBytes / 1000000000L + 1) * 1000000000L;
        // The product can fall below the real byte count when truncation dropped a fraction; that
        // case goes through roundUpToPowerOfTwo on the raw bytes instead.
        return (roundedBytes < totalBytes ? roundUpToPowerOfTwo(totalBytes) : roundedBytes) / 1000000000L;
    }

    /**
     * format the storage size
     */
    public static long formatStorageSize(long size) {
        // Divides by 1000 while the value exceeds 900, at most three times, in float.
        // 12,345,678,901 becomes 12,345,678.9, then 12,345.68, then 12.35, and returns 12.
        // 950,000,000 ends at 0.95 and returns 0.
        float temp = (float) size;
        if (temp > 900.0) {
            temp /= 1000.0F;
        }
        if (temp > 900.0) {
            temp /= 1000.0F;
        }
        if (temp > 900.0) {
            temp /= 1000.0F;
        }
        return (long) temp;
    }

    public static void clearGaidCache() {
        // The next getGaid call queries the service again, including the limit-tracking check.
        gaid = null;
    }

    /** The install's device id. */
    public static String getDeviceId() {
        return NetworkUtil.getDeviceHashSource();
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getModelProperty() {
        String modelProperty = null;
        try {
            // invokeSystemProperty returns null when its handle is missing, and TextUtils.isEmpty
            // treats that as empty, so Build.MODEL is used.
            modelProperty = invokeSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 171));
            return TextUtils.isEmpty(modelProperty) ? getModel() : modelProperty;
        } catch (Exception e) {
            Logger.error(HexDecryptUtils.decrypt(new byte[]{}, 215), HexDecryptUtils.decrypt(new byte[]{}, 106), e);
            return "";
        }
    }

    public static String getSysPropertyFirst() {
        // Can return null when the property handle is unavailable.
        return invokeSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 94));
    }

    public static String getDeviceCodename() {
        String deviceCodename = null;
        try {
            // The "" default makes a missing property fall back to Build.DEVICE.
            deviceCodename = SystemPropertyReader.get(HexDecryptUtils.decrypt(new byte[]{}, 70), "");
            return TextUtils.isEmpty(deviceCodename) ? Build.DEVICE : deviceCodename;
        } catch (Exception e) {
            Logger.error(Base64DecryptUtils.decrypt(new byte[]{}, 42), HexDecryptUtils.decrypt(new byte[]{}, 250), e);
            return "";
        }
    }

    public static String getSysPropertySecond() {
        // Can return null when the property handle is unavailable.
        return invokeSystemProperty(HexDecryptUtils.decrypt(new byte[]{}, 111));
    }

    public static String getDeviceProperty() {
        // Has no try block, so an exception from SystemPropertyReader reaches the caller.
        return SystemPropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 17), "");
    }

    public static String getVersionProperty() {
        try {
            return SystemPropertyReader.get(Base64DecryptUtils.decrypt(new byte[]{}, 195), "");
        } catch (Exception e) {
            Logger.error(Logger.formatTag(Base64DecryptUtils.decrypt(new byte[]{}, 140)), Base64DecryptUtils.decrypt(new byte[]{}, 39), e);
            return "";
        }
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

}
