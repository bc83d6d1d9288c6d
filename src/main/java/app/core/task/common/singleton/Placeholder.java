/*
 * Keeps one instance per subclass in a static map held by the nested class, keyed by Class,
 * creating each one reflectively on first request.
 */
package app.core.task.common.singleton;

import java.util.HashMap;
import java.util.Map;

public abstract class Placeholder {


	// Returns the cached instance for the class, creating and caching it on first use
	public static synchronized <E extends Placeholder> Placeholder getInstance(Class<E> className) {
        // Later calls return the cached object; synchronized so two threads cannot both create
        // one.
        if (AdRendererListener.instances().containsKey(className)) {
        	return (Placeholder) AdRendererListener.instances().get(className);
        }
        Placeholder instance = null;
        try {
            // Needs an accessible no-argument constructor; on failure the error is printed,
            // nothing is cached and null is returned.
            instance = className.newInstance();
            AdRendererListener.instances().put(className, instance);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            e.printStackTrace();
        }
        return instance;
    }

    public static final class AdRendererListener {
        public static Map<Class<? extends Placeholder>, Placeholder> instances = new HashMap<>();

        public static Map instances() {
            return instances;
        }
    }

}
