/*
 * Base for pooled tasks: run wraps the subclass's doWork between listener callbacks, and carries
 * an integer time tag set by the submitter.
 */
package app.core.task.common.thread;

public abstract class TaskExecutor implements Runnable {
	public int timeTag = 0;
	
    public AppContextHolder taskListener;
    
	public int getTimeTag() {
		return timeTag;
	}
	
	public void setTimeTag(int timeTag) {
		this.timeTag = timeTag;
	}
	
	public abstract void doWork();

	// Notifies the listener before and after the work runs
	@Override
	public void run() {
		AppContextHolder listener = taskListener;
		
		if (listener != null) {
			listener.context(this);
		}
		
		doWork();
		
		// The field is read again, so a listener set or cleared during doWork decides whether
		// tracker runs; if doWork throws, tracker is skipped.
		AppContextHolder listener2 = taskListener;
		
		if (listener2 != null) {
			listener2.tracker(this);
		}
	}

}
