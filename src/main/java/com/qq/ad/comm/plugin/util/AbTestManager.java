/*
 * Decides for each seed whether the device keeps an A/B test bucket id. updateBucket reads a
 * percentage from the setting manager, which defaults to 0, and maps the seed's hash into the
 * range 0..99. It then either stores an id in private SharedPreferences or removes the stored
 * entry. Any exception from the lookup or the storage is logged and swallowed, so callers never
 * see a failure. All access goes through the lazily created singleton.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.manager.PluginManager;

/**
 * A/B Test管理
 * 根据服务器下发的流量比例和种子的哈希值，决定是否保存ABTest的用户分组
 */
public class AbTestManager {
    public static volatile AbTestManager instance;

    /**
     * Double-checked locking: the volatile field makes other threads see a fully constructed
     * instance, and the lock is only taken while the instance is still null.
     */
    public static AbTestManager getInstance() {
        if (instance == null) {
            synchronized (AbTestManager.class) {
                if (instance == null) {
                    instance = new AbTestManager();
                }
            }
        }
        return instance;
    }

    // 根据种子的哈希值与流量比例，保存或清除分组
    public void updateBucket(String seed) {
        try {
            int percent = PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 156), 0);
            // Example: a seed whose hashCode is -1234 gives -1234 % 100 = -34, and abs gives 34,
            // so it is kept only when the percentage is above 34. With the default percentage of 0
            // no seed passes, and an empty or null seed always clears.
            if (!TextUtils.isEmpty(seed) && Math.abs(seed.hashCode() % 100) < percent) {
                saveBucket();
            } else {
                clearBucket();
            }
        } catch (Exception e) {
            Logger.d(HexDecryptUtils.decrypt(new byte[]{}, 53) + e.getMessage());
        }
    }

    private void saveBucket() {
        SharedPreferences pref = PluginManager.getInstance().getContext().getApplicationContext().getSharedPreferences(Base64DecryptUtils.decrypt(new byte[]{}, 88), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        // The stored value is whatever IdUtil.getId returns at this moment, and it overwrites any
        // earlier entry under the same key.
        String newBucket = IdUtil.getId();
        
        edit.putString(HexDecryptUtils.decrypt(new byte[]{}, 209), newBucket);
        // apply updates the in-memory preferences at once and writes to disk in the background, so
        // this method does not block.
        edit.apply();
    }

    private void clearBucket() {
        SharedPreferences pref = PluginManager.getInstance().getContext().getApplicationContext().getSharedPreferences(HexDecryptUtils.decrypt(new byte[]{}, 128), Context.MODE_PRIVATE);
        SharedPreferences.Editor edit = pref.edit();
        edit.remove(HexDecryptUtils.decrypt(new byte[]{}, 110));
        edit.apply();
    }

}
