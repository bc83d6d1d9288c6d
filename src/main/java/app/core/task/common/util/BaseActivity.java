package app.core.task.common.util;

/**
 * String wrappers around DownloadCallback's byte encoder and decoder.
 */
public final class BaseActivity {

	public static String encode(String s) {
		byte[] data = s.getBytes();
		return DownloadCallback.encode(data);
	}

	public static String decode(String s) {
		byte[] decoded = DownloadCallback.decode(s);
		if (decoded != null) {
			return new String(decoded);
		}
		return "";
	}
}
