/*
 * Plain data holder of three String and four int fields, each public and each also reachable
 * through a matching getter and setter. Nothing is validated or initialised, so unset fields read
 * as null or zero.
 */
package app.ad.splash;

public class AdViewBase {

	/**
	 * Holds a String, not an Android Context, whatever the name suggests.
	 */
	public String context;

	/**
	 * The fields are public, so code can write them directly without going through the setters.
	 */
	public int downloadReceiver;
	public String tracker;
	public String sourceId;
	public int installReceiver;
	public int displayType;
	public int adInfo;

	public AdViewBase() {
		super();
	}

	public String getContext() {
		return context;
	}

	public String getTracker() {
		return tracker;
	}

	public int getInstallReceiver() {
		return this.installReceiver;
	}

	public void setAdInfo(int adInfo) {
		this.adInfo = adInfo;
	}

	public int getDisplayType() {
		return displayType;
	}

	public void setTracker(String tracker) {
		this.tracker = tracker;
	}

	public void setInstallReceiver(int installReceiver) {
		this.installReceiver = installReceiver;
	}

	public void setDisplayType(int displayType) {
		this.displayType = displayType;
	}

	public void setDownloadReceiver(int downloadReceiver) {
		this.downloadReceiver = downloadReceiver;
	}

	public int getDownloadReceiver() {
		return this.downloadReceiver;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public int getAdInfo() {
		return this.adInfo;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

}
