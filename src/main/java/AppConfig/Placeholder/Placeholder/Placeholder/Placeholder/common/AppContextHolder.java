package AppConfig.Placeholder.Placeholder.Placeholder.Placeholder.common;

/**
 * Base network timeout of the SDK, in ms.
 */
public class AppContextHolder {
    public static int baseTimeout = 10 * 1000;
}
