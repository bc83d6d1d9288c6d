package app.core.task.common.util;

import app.core.task.common.singleton.Placeholder;
import app.util.PrefsStore;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

public class StoreConfig extends Placeholder {
	public long sessionStart = 0l;
	public long firstLaunch = 0l;

	public static StoreConfig get() {
		return (StoreConfig) Placeholder.getInstance(StoreConfig.class);
	}

	public void init() {
		long now = System.currentTimeMillis();

		firstLaunch = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 246), 0l);
		if (firstLaunch == 0) {
			PrefsStore.putLong(HexDecryptUtils.decrypt(new byte[]{}, 199), now);
			firstLaunch = now;
		}

		long lastSession = PrefsStore.getLong(Base64DecryptUtils.decrypt(new byte[]{}, 69), 0l);
		PrefsStore.putLong(Base64DecryptUtils.decrypt(new byte[]{}, 139), now);
		sessionStart = now;
	}

	public long elapsedMillis() {
		long now = System.currentTimeMillis();
		return now > firstLaunch ? now - firstLaunch : 0l;
	}

	public int elapsedSeconds() {
		long now = System.currentTimeMillis();
		return now > sessionStart ? (int) ((now - sessionStart) / 1000l) : 0;
	}
}
