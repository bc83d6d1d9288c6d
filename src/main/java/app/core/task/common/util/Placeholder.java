package app.core.task.common.util;

/**
 * Turns the server tag read from the encoded asset into the server address. Like the app's
 * other hidden strings it decodes nothing: the tag comes back as it is handed, the key unused.
 */
public final class Placeholder {

	private Placeholder() {
	}

	public static String buildResult(String cipher, String md5Key) {
		return cipher;
	}
}
