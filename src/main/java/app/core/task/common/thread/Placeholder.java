/*
 * Runs tasks on one of three executors built together in the constructor: a single-thread
 * executor, a cached pool and a fixed pool of two threads. One shared instance is reached through
 * the nested holder. post and postDelayed wrap a Runnable in a TaskExecutor that always goes to
 * the cached pool.
 */
package app.core.task.common.thread;

import com.android.lib.string.decrypt.Base64DecryptUtils;
import com.android.lib.string.decrypt.HexDecryptUtils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.cyretro.unity.PluginLogger;

public class Placeholder {
	
	public ExecutorService fixedPool = null;
	
	public ExecutorService cachedPool = null;
	
	public ExecutorService singleExecutor = null;
	
	
	/**
	 * The pools are created only when the holder is first touched, on the first getInstance() call.
	 */
	public static final class Holder {
		public static final Placeholder instance = new Placeholder();
		
		public static Placeholder getInstance() {
			return instance;
		}
	}
	
	public Placeholder() {
		fixedPool = Executors.newFixedThreadPool(2);
		cachedPool = Executors.newCachedThreadPool();
		singleExecutor = Executors.newSingleThreadExecutor();
	}
	
	public static Placeholder getInstance() {
		return Holder.getInstance();
	}
	
	public void executeCached(app.core.task.common.thread.TaskExecutor task) {
		// Dispatch code 2 selects the cached pool in execute.
		execute(task, 2);
	}
	
	public void post(Runnable runnable) {	
		postDelayed(runnable, 0);
	}
	
	// 1: single thread, 2: cached pool, 3: fixed pool; other values are ignored
	public void execute(app.core.task.common.thread.TaskExecutor task, int dispatchType) {
		// Any other code, such as 0, drops the task without running it.
		switch (dispatchType) {
		case 1:
			singleExecutor.execute(task);
			return;
	    case 2:
	    	cachedPool.execute(task);
	    	return;
		case 3:
			fixedPool.execute(task);
			return;
		default:
			return;
		}
	}
	
	public void postDelayed(final Runnable runnable, final long delay) {
		// A null runnable is ignored and no task is submitted.
		if (runnable != null) {
			app.core.task.common.thread.TaskExecutor task = new app.core.task.common.thread.TaskExecutor() {

				@Override
				public void doWork() {
					try {
						// The delay is spent on the pool thread, not the caller's; if interrupted,
						// the error is printed and the runnable still runs, just earlier.
						Thread.sleep(delay);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					
					// A message is decoded with the library helper, and this task's second-based
					// time tag is appended for the debug log.
					String baseStr = Base64DecryptUtils.
							decrypt(new byte[] { 89, 119, 116, 53, 72, 72, 48, 90, 78, 65, 61, 61, 10 }, 23);
					baseStr += getTimeTag();
					
					PluginLogger.logDebug(
						HexDecryptUtils.decrypt(new byte[]{-49}, 187), baseStr);
					
					// The wrapped runnable runs only after the delay and the log call.
					runnable.run();
				}
			};
			
			// Tag the task with the current time in seconds
			task.setTimeTag(new Long(System.currentTimeMillis() / 1000).intValue());
			// The tag is set before submission, so doWork reads the stored value.
			executeCached(task);
		}
	}

}
