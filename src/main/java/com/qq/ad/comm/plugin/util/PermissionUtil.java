/*
 * Checks whether the calling process, or this app itself, holds the permission named by the
 * decoded string.
 */
package com.qq.ad.comm.plugin.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.android.lib.string.decrypt.HexDecryptUtils;

public class PermissionUtil {
	
	public static boolean hasCallingPermission(Context context) {
		return context.checkCallingOrSelfPermission(HexDecryptUtils.decrypt(new byte[]{}, 22)) == PackageManager.PERMISSION_GRANTED;
	}

}
