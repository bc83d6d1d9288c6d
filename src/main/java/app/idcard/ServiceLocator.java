package app.idcard;

import android.os.Handler;
import android.os.Looper;

import com.game.server.GameServer;

/**
 * The account service of the real-name screens: registration with real name and ID card, and
 * password reset by ID card. Both go to the game's account server; the answer comes back on the
 * main thread.
 */
public class ServiceLocator {
    private static final ServiceLocator instance = new ServiceLocator();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface AuthCallback {
        void onResult(int code, String message, int id);
    }

    public interface RegisterCallback {
        void onResult(int status, String message, int registerStatus);
    }

    public static ServiceLocator getInstance() {
        return instance;
    }

    public void resetPassword(String account, String password, String idCard, final AuthCallback callback) {
        final String answer = GameServer.request("resetPassword", account, password, idCard);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int code = code(answer);
                callback.onResult(code, answer, code);
            }
        });
    }

    public void register(String account, String password, String name, String idCard, final RegisterCallback callback) {
        final String answer = GameServer.request("register", account, password, name, idCard);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                int code = code(answer);
                callback.onResult(code, answer, code);
            }
        });
    }

    /** The server's answer code as a number; an answer that is not one counts as failed. */
    private static int code(String answer) {
        try {
            return Integer.parseInt(answer);
        } catch (NumberFormatException e) {
            return 1;
        }
    }
}
