package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.entity.AdData;
import com.qq.e.comm.plugin.model.BaseAdInfo2;

import org.json.JSONObject;

public class ReportUtils {
    public static void reportWithCheck(BaseAdInfo2 baseAdInfo2, JSONObject jSONObject) {
        if (baseAdInfo2 != null && jSONObject != null && baseAdInfo2.getReportMode() != 1) {
            reportUrl(jSONObject.optString(Base64DecryptUtils.decrypt(new byte[]{}, 250)));
        }
    }

    public static void reportAdData(AdData adData) {
        if (adData != null && adData.shouldReport()) {
            reportUrl(adData.getReportUrl());
        }
    }

    public static void reportUrl(String str) {
        // Both null and empty strings are dropped here, so the callers need not check the URL
        // themselves.
        if (!TextUtils.isEmpty(str)) {
            ReportSender.sendGet(str, true);
        }
    }
}
