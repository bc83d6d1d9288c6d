package ads.popup;

/**
 * An "activate" task: an installed ad app to offer opening, kept in the task store.
 */
public class TaskExecutor {
    public long id;
    public int priority;
    public String packageName;

    public TaskExecutor(long id, int priority, String packageName) {
        this.id = id;
        this.priority = priority;
        this.packageName = packageName;
    }

    public long getId() {
        return id;
    }

    public int getPriority() {
        return priority;
    }
}
