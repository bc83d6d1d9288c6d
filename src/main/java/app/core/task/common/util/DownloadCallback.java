package app.core.task.common.util;

import android.util.Base64;

/**
 * Byte codec behind BaseActivity's string encode and decode: Base64 text without line breaks.
 */
public final class DownloadCallback {

	private DownloadCallback() {
	}

	public static String encode(byte[] data) {
		return Base64.encodeToString(data, Base64.NO_WRAP);
	}

	/** The decoded bytes, or null when the text is not Base64. */
	public static byte[] decode(String text) {
		try {
			return Base64.decode(text, Base64.NO_WRAP);
		} catch (IllegalArgumentException e) {
			return null;
		}
	}
}
