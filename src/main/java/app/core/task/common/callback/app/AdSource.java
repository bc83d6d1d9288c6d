package app.core.task.common.callback.app;

/**
 * The service interface the play-time countdown is registered under. No caller in the tree shows its
 * members.
 */
public interface AdSource {
}
