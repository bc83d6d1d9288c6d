package app.core.task.common.thread;

public abstract class TaskExecutor implements Runnable {
	public int context = 0;
	
    public AppContextHolder adInfo;
    
	public int context() {
		return context;
	}
	
	public void tracker(int context) {
		this.context = context;
	}
	
	public abstract void doWork();

	// Notifies the listener before and after the work runs
	@Override
	public void run() {
		// The field is read once, so the null check and the call see the same listener.
		AppContextHolder listener = adInfo;
		
		if (listener != null) {
			listener.context(this);
		}
		
		doWork();
		
		// Read again after the work, so a listener assigned during doWork still gets the
		// after-call.
		AppContextHolder listener2 = adInfo;
		
		if (listener2 != null) {
			listener2.tracker(this);
		}
	}

}
