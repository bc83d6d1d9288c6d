package celb.utils;

import java.util.Random;

/**
 * Random numbers, e.g. the nonce of a request.
 */
public final class RandomUtil {
    private static final Random RANDOM = new Random();

    private RandomUtil() {
    }

    /** A random number from 0 up to, not including, bound. */
    public static int random(int bound) {
        return RANDOM.nextInt(bound);
    }
}
