package sdk.agent.base.base.agent;

/**
 * Where the social agents' config files lie: each in the app's assets, under its name.
 */
public class Placeholder {
    private static final Placeholder INSTANCE = new Placeholder();

    public static Placeholder getInstance() {
        return INSTANCE;
    }

    /** The asset path of the config file named key. */
    public String getPath(String key) {
        return key;
    }
}
