package app.lib.sdk.core.net.task;

/**
 * The context a source is looked up and prepared in.
 */
public class BaseActivity {
}
