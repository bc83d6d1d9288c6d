/*
 * Callback pair a task calls around its work: context before, tracker after.
 */
package app.core.task.common.thread;

public interface AppContextHolder {

	void context(TaskExecutor task);

	void tracker(TaskExecutor task);

}
