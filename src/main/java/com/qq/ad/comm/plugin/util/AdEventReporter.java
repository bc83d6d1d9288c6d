/*
 * Builds and sends two kinds of ad report events through ReportManager. Each method tags a
 * ReportEvent with a fixed event number and puts the caller's id into setTime. It also adds the
 * code, the ad info and string parameters, then reports the event.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.core.SdkContext;
import com.qq.e.comm.plugin.report.AdInfo;
import com.qq.e.comm.plugin.report.ReportEvent;
import com.qq.e.comm.plugin.report.ReportManager;
import com.qq.e.comm.plugin.report.ReportParams;

public class AdEventReporter {

  /**
   * 上报 2020001 事件
   */
  public static void reportAdEvent(long id, int code, String detail, AdInfo adInfo) {
    ReportEvent reportEvent = new ReportEvent(2020001).setTime(id).setCode(code);
    reportEvent.setAdInfo(adInfo);
    // Besides the detail text, this event carries the SDK environment status value, read at call
    // time from the SdkContext singleton, under its own decoded key.
    reportEvent.setParams(
        new ReportParams().put(HexDecryptUtils.decrypt(new byte[]{}, 145), SdkContext.getInstance().getEnvironment().getStatus().getValue()).put(Base64DecryptUtils.decrypt(new byte[]{}, 182),
            detail));
    ReportManager.report(reportEvent);
  }
  
  /**
   * 上报 2020002 事件
   */
  public static void reportSimpleAdEvent(long id, int code, String detail, AdInfo adInfo) {
    ReportEvent reportEvent = new ReportEvent(2020002).setTime(id).setCode(code);
    reportEvent.setAdInfo(adInfo);

    // Unlike reportAdEvent, the detail text is the only parameter sent.
    reportEvent.setParams(new ReportParams().put(Base64DecryptUtils.decrypt(new byte[]{}, 218), detail));
    ReportManager.report(reportEvent);

  }
}
