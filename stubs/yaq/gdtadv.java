/*
 * Stand-in for the native VMP bridge yaq.gdtadv (a native library that can't be had). It runs no native code and has no cipher: byte[] or String handed to it come back unchanged, the DebugLogger instance call (289) gives the Java-side holder's instance, every other call gives null, 0 or false. Each call's id is recorded in CALLS.
 */
package yaq;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class gdtadv {
    public static final List<Integer> CALLS = new CopyOnWriteArrayList<>();

    public static Object getobjresult(int id, Object... args) {
        CALLS.add(id);
        if (id == 289) {
            return com.qq.ad.comm.plugin.util.DebugLogger.InstanceHolder.getInstance();
        }
        return passThrough(args);
    }

    public static void getVresult(int id, Object... args) {
        CALLS.add(id);
    }

    public static int getIresult(int id, Object... args) {
        CALLS.add(id);
        return 0;
    }

    public static boolean getZresult(int id, Object... args) {
        CALLS.add(id);
        return false;
    }

    /** The first byte[] or String among the arguments (looking into nested arrays), else null. */
    private static Object passThrough(Object[] args) {
        if (args == null) {
            return null;
        }
        for (Object arg : args) {
            if (arg instanceof byte[] || arg instanceof String) {
                return arg;
            }
            if (arg instanceof Object[]) {
                Object inner = passThrough((Object[]) arg);
                if (inner != null) {
                    return inner;
                }
            }
        }
        return null;
    }
}
