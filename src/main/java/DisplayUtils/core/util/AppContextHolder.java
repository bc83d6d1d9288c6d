/*
 * Throws NullPointerException when a value is null, with a message naming the parameter or
 * expression. Otherwise each check does nothing.
 */
package DisplayUtils.core.util;

/**
 * Null checks for parameters and results.
 */
public final class AppContextHolder {

    /**
     * The constructor is private, so only the static methods are used.
     */
    private AppContextHolder() {
    }

    public static void checkParameterNotNull(Object value, String name) {
        if (value == null) {
            throw new NullPointerException("Parameter specified as non-null is null: " + name);
        }
    }

    public static void checkValueNotNull(Object value, String expression) {
        if (value == null) {
            throw new NullPointerException(expression + " must not be null");
        }
    }
}
