/*
 * Gives the class names of the SDK's ad activities and download service. Each getter asks
 * CustomPkgConstants for the host's configured name first. When that is null, it falls back to a
 * built-in default decoded from a fixed byte array. The getters share no state and can be called
 * in any order.
 */
package com.qq.ad.comm.plugin.util;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;
import com.qq.e.comm.constants.CustomPkgConstants;

public class ComponentNameUtil {
	public static String getAdActivityName() {
		String adActivityName = CustomPkgConstants.getADActivityName();
		// A non-null configured value is returned as is, even an empty string; only null selects
		// the default.
		if (adActivityName == null) {
			adActivityName = Base64DecryptUtils.decrypt(new byte[]{}, 38);
		}
		return adActivityName;
	}
	
	public static String getLandscapeAdActivityName() {
		String landscapeAdActivity = CustomPkgConstants.getLandscapeADActivityName();
		if (landscapeAdActivity == null) {
			landscapeAdActivity = HexDecryptUtils.decrypt(new byte[]{}, 78);
		}
		return landscapeAdActivity;
	}
	
	public static String getPortraitAdActivityName() {
		String portraitAdActivity = CustomPkgConstants.getPortraitADActivityName();
		if (portraitAdActivity == null) {
			portraitAdActivity = Base64DecryptUtils.decrypt(new byte[]{}, 110);
		}
		return portraitAdActivity;
	}

	public static String getRewardvideoPortraitAdActivityName() {
		String portraitAdActivity = CustomPkgConstants.getRewardvideoPortraitADActivityName();
		if (portraitAdActivity == null) {
			portraitAdActivity = HexDecryptUtils.decrypt(new byte[]{}, 27);
		}
		return portraitAdActivity;
	}

	public static String getRewardvideoLandscapeAdActivityName() {
		String landscapeAdActivity = CustomPkgConstants.getRewardvideoLandscapeADActivityName();
		if (landscapeAdActivity == null) {
			landscapeAdActivity = Base64DecryptUtils.decrypt(new byte[]{}, 63);
		}
		return landscapeAdActivity;
	}
	
	/**
	 * Same fallback rule for the download service name; the default goes through HexDecryptUtils
	 * rather than Base64DecryptUtils.
	 */
	public static String getDownloadServiceName() {
		String service = CustomPkgConstants.getDownLoadServiceName();
		if (service == null) {
			service = HexDecryptUtils.decrypt(new byte[]{}, 206);
		}
		return service;
	}
}
