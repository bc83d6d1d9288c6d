package ads.banner.cache.cache.banner;

import ads.banner.control.BaseActivity;

/**
 * Names of classes and methods that the app's configuration gives, looked up by key.
 */
public final class ClassConfig {
    private static final ClassConfig instance = new ClassConfig();

    private ClassConfig() {
    }

    public static ClassConfig getInstance() {
        return instance;
    }

    public String getClassName(String key) {
        return BaseActivity.getInstance().getConfigValue(key);
    }

    public String getMethodName(String key, String defaultName) {
        String name = BaseActivity.getInstance().getConfigValue(key);
        return name.isEmpty() ? defaultName : name;
    }
}
