package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.qq.e.comm.plugin.core.SdkManager;
import com.qq.e.comm.plugin.core.processor.AdRequestProcessor;

import java.util.Random;

/**
 * Decides random sampling. isSampledByConfig reads a rate per 10000 from SDK config, with a
 * default of 10, which is about 0.1 percent.
 */
public class SampleUtil {
	public static final Random random = new Random(System.currentTimeMillis());

	public static void init() {
	}

	public static boolean isSampled(int sample, int base) {
		if (sample <= 0 || base <= 0) {
			return false;
		}
		// nextInt(base) is uniform over 0 to base minus 1. A sample of 10 with base 10000 passes
		// 10 of 10000 values; a sample at or above base always passes.
		return sample >= base || random.nextInt(base) < sample;
	}

	public static boolean isSampledByConfig() {
		AdRequestProcessor processor = SdkManager.getInstance().getProcessor();
		if (processor != null) {
			int sample = processor.getInt(Base64DecryptUtils.decrypt(new byte[]{}, 19), 10);
			return isSampled(sample, 10000);
		}
		return false;
	}
}
