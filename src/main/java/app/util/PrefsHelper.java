package app.util;

/**
 * The prefixed preferences store under the name its callers use; see {@link StringUtils2}.
 */
public class PrefsHelper extends StringUtils2 {
}
