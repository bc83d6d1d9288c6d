/*
 * Validates fetched ad data by running it through a fixed, ordered list of checkers and stopping
 * at the first one that rejects. The static block registers the null-spec check first, so the
 * later checkers can call getSpec without a null guard. Each of the other checkers is gated by an
 * integer setting looked up with the ad's position id, and it passes at once when that setting is
 * 0. The view-count and hybrid switches default to 0 (off) and the report switch defaults to 1
 * (on).
 */
package com.qq.ad.comm.plugin.util;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.plugin.ad.AdPlacement;
import com.qq.e.comm.plugin.cache.CacheReporter;
import com.qq.e.comm.plugin.cache.ResourceCache;
import com.qq.e.comm.plugin.data.AdData;
import com.qq.e.comm.plugin.data.AdSpec;
import com.qq.e.comm.plugin.hybrid.HybridAdData;
import com.qq.e.comm.plugin.manager.PluginManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 获得广告后的一些检查策略
 */
public class AdCheckChain {
    public static final String logTag = Base64DecryptUtils.decrypt(new byte[]{}, 209);
    /**
     * The list is public and mutable, and its order matters because checkAll short-circuits.
     */
    public static final List<Checker> checks = new ArrayList<Checker>();

    static {
        checks.add(new NonNullCheck());
        checks.add(new ViewCountCheck());
        checks.add(new HybridCheck());
        checks.add(new ReportCheck());
    }

    public static String getLogTag()
    {
        return logTag;
    }

    /**
     * Returns true for an empty list. It returns false at the first failing checker, so later
     * checkers, and side effects such as cache reports, do not run.
     */
    public static boolean checkAll(AdData data) {
        for (Checker checker : checks) {
            if (!checker.check(data)) {
                return false;
            }
        }
        return true;
    }

    public interface Checker {
        boolean check(AdData data);
    }

    // 上报信息检查
    public static class ReportCheck implements Checker {

        @Override
        public boolean check(AdData data) {
            boolean canReport = true;
            if (0 != PluginManager.getInstance().getSettingManager().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 21), data.getPosId(), 1)) {
                AdSpec spec = data.getSpec();
                String url = spec.getReportUrl();
                // Without a report URL, the ad passes only if the resource cache holds an entry
                // for its spec. A report with code 0 is always sent first, and a second report
                // with code 1 follows on a cache miss.
                if (TextUtils.isEmpty(url)) {
                    AdPlacement placement = data.getPlacement();
                    CacheReporter.report(0, placement, spec);
                    canReport = null != ResourceCache.getInstance().get(spec);
                    if (!canReport) {
                        CacheReporter.report(1, data.getPlacement(), spec);
                    }
                } else {
                    // With a URL present, the ad passes unless the URL equals one fixed string.
                    canReport = !Base64DecryptUtils.decrypt(new byte[]{}, 71).equals(url);
                }
            }
            return canReport;
        }
    }

    // 显示次数检查
    public static class ViewCountCheck implements Checker {
        @Override
        public boolean check(AdData data) {
            if (0 != PluginManager.getInstance().getSettingManager().getInt(Base64DecryptUtils.decrypt(new byte[]{}, 166), data.getPosId(), 0)) {
                AdSpec spec = data.getSpec();
                int max = spec.getMaxCount();
                int min = spec.getMinCount();

                int count = PluginManager.getInstance().getStatistics().getShowCount();

                // Passes when count >= min and max is either <= 0 (no upper bound) or count <=
                // max. Example: with min 1 and max 5, a count of 0 fails, 3 passes and 6 fails.
                // With max 0, a count of 100 passes.
                return !(count < min || max > 0 && count > max);

            }
            return true;
        }
    }

    // Hybrid信息检查
    public static class HybridCheck implements Checker {
        @Override
        public boolean check(AdData data) {
            // Only hybrid specs whose data is a HybridAdData are examined; any other ad passes
            // this checker.
            if (0 != PluginManager.getInstance().getSettingManager().getInt(HexDecryptUtils.decrypt(new byte[]{}, 38), data.getPosId(), 0) && data.getSpec().isHybrid()
                    && data instanceof HybridAdData) {
                HybridAdData d = (HybridAdData) data;
                String cgi = d.getCgi();
                if (TextUtils.isEmpty(cgi)) {
                    return false;
                }
                String content = d.getContent();
                int contentType = d.getContentType();
                boolean isHTML = !d.isNativeContent();
                boolean needMB = PluginUtil.isMbRequired(d.getAdInfo());
                boolean needLANDING = d.getAdInfo() != null && d.getAdInfo().needsLanding();
                Logger.d(logTag, HexDecryptUtils.decrypt(new byte[]{}, 187) + cgi + HexDecryptUtils.decrypt(new byte[]{}, 163) + contentType + HexDecryptUtils.decrypt(new byte[]{}, 171) + content + Base64DecryptUtils.decrypt(new byte[]{}, 61) + isHTML + HexDecryptUtils.decrypt(new byte[]{}, 74) + needMB);
                // Passes only when all of these hold: the content type is 30 or 1000, the content
                // is empty, the content is native, and neither MB nor landing is required.
                // Example: type 30 with empty native content and no flags passes, while the same
                // ad with non-empty content fails.
                return !(contentType != 30 && contentType != 1000 || !TextUtils.isEmpty(content) || isHTML || needMB || needLANDING);
            }
            return true;
        }
    }

    public static class NonNullCheck implements Checker {
        @Override
        public boolean check(AdData data) {
            return data.getSpec() != null;
        }
    }
}
