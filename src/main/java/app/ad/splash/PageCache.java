/*
 * Singleton registry that routes events from an AdController to listeners and callbacks held in
 * three public maps. Listeners are found by the controller's id first, falling back to its name;
 * callbacks are found by name only. Each notify or dispatch method looks up its target and does
 * nothing when none is found. openPage fires onStart and then drops the id-keyed entry, so later
 * lookups for that controller fall back to the name map.
 */
package app.ad.splash;

import android.text.TextUtils;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.HashMap;

import app.core.task.common.singleton.Placeholder;
import app.cache.common.engine.page.Logger2;

public class PageCache extends Placeholder {

	/**
	 * Which method fires depends on the PageCache method called, not on matching names; for
	 * example notifyRemoved calls onTouch.
	 */
	public static interface AdListener {

		void onRemoved(AdController tracker);

		void onBound(AdController tracker, ActivityProvider activityProvider);

		void onTouch(AdController tracker);

		void onStart(AdController tracker);

		void onClose(AdController tracker);
	}

	public static interface PageCallback {

		void bind(AdController tracker, ActivityProvider activityProvider);

		void stop(AdController tracker);

		void start();
	}

	/**
	 * Keyed by controller name; no code here adds entries, so registration happens through these
	 * public maps from elsewhere.
	 */
	public final HashMap<String, PageCallback> callbacks = new HashMap<String, PageCallback>();

	public final HashMap<String, AdListener> listenersByName = new HashMap<String, AdListener>();
	/**
	 * Checked before listenersByName, so an entry here shadows any name entry for the same
	 * controller.
	 */
	public final HashMap<Integer, AdListener> listenersById = new HashMap<Integer, AdListener>();

	public static PageCache getInstance() {
		return (PageCache) Placeholder.getInstance(PageCache.class);
	}

	// Looks a listener up by id first, then by name.
	public final AdListener findListener(AdController tracker) {
		// The name fallback runs only when the id is absent; an id mapped to null still returns
		// null. A null or empty name yields null.
		if (tracker != null) {
			if (this.listenersById.size() > 0 && this.listenersById.containsKey(tracker.getId())) {
				return this.listenersById.get(tracker.getId());
			} else {
				if (this.listenersByName.size() > 0 && !TextUtils.isEmpty(tracker.getName())) {
					return this.listenersByName.get(tracker.getName());
				}
			}
		}
		return null;
	}

	public final PageCallback findCallback(AdController tracker) {
		if (tracker != null) {
			if (!TextUtils.isEmpty(tracker.getName())) {
				return this.callbacks.get(tracker.getName());
			}
		}
		return null;
	}

	/**
	 * Delegates to AdManager; this class keeps no state for it.
	 */
	public app.cache.engine.PageLoader.PageWatcher listenerFor(String name) {
		return AdManager.getInstance().getListener(name);
	}

	public final void unregisterListener(AdController tracker) {
		if (tracker != null) {
			// Only the id map is touched, so a listener also stored under the controller's name
			// stays reachable through findListener.
			if (this.listenersById.size() > 0) {
				this.listenersById.remove(tracker.getId());
			}
		}

	}

	public void notifyBound(AdController tracker, ActivityProvider activityProvider) {
		AdListener listener = findListener(tracker);
		if (listener != null) {
			listener.onBound(tracker, activityProvider);
		}

	}

	public void notifyEvent(AdController tracker, ActivityProvider activityProvider) {
		PageCallback callback = findCallback(tracker);
		if (callback != null) {
			callback.bind(tracker, activityProvider);
		}

	}

	public void dispatchStart(String name) {
		// Uses the raw name with no emptiness check, unlike findCallback.
		PageCallback callback = this.callbacks.get(name);
		if (callback != null) {
			callback.start();
		}

	}

	public void openPage(AdController tracker) {
		// Logs the current size of listenersByName before the lookup.
		final String msg = HexDecryptUtils.decrypt(new byte[] {}, 141)
				+ this.listenersByName.size();
		Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 48), msg);
		AdListener listener = findListener(tracker);
		if (listener != null) {
			Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 126),
					Base64DecryptUtils.decrypt(new byte[] {}, 13));
			listener.onStart(tracker);
			// A second openPage for the same controller now falls back to the name map, or finds
			// nothing.
			unregisterListener(tracker);
		}

	}

	public void notifyRemoved(AdController tracker) {
		AdListener listener = findListener(tracker);
		if (listener != null) {
			// notifyUpdated is the method that calls onRemoved.
			listener.onTouch(tracker);
		}

	}

	public void notifyUpdated(AdController tracker) {
		AdListener listener = findListener(tracker);
		if (listener != null) {
			listener.onRemoved(tracker);
		}

	}

	public void dispatchStop(AdController tracker) {
		PageCallback callback = findCallback(tracker);
		if (callback != null) {
			callback.stop(tracker);
		}

	}

	public void touchPage(AdController tracker) {
		AdListener listener = findListener(tracker);
		// Logged before the null check, so this entry is written even when no listener exists.
		Logger2.log(Base64DecryptUtils.decrypt(new byte[] {}, 40),
				HexDecryptUtils.decrypt(new byte[] {}, 164));
		if (listener != null) {
			Logger2.log(HexDecryptUtils.decrypt(new byte[] {}, 186),
					Base64DecryptUtils.decrypt(new byte[] {}, 223));
			// Unlike openPage, leaves the id entry registered.
			listener.onClose(tracker);
		}

	}

}
