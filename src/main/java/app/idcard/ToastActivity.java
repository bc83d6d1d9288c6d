package app.idcard;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.widget.Toast;

/**
 * Base of the account screens (real-name registration, password reset): the live input hints, shown
 * 3 seconds after the player stops typing, the progress dialog and the listeners of the login flow.
 */
public abstract class ToastActivity extends Activity {

    /** Told the account that was just registered. */
    public interface RegisterHandler {
        void onRegisterSuccess(String account);
    }

    /** Told the account whose password was just reset, to keep it for the next login. */
    public interface AccountCallback {
        void saveAccount(String account);
    }

    public static RegisterHandler dataHandler;
    public static AccountCallback callback;

    public Handler handler;
    /** The result of the last ID-card check ("" when the number passed). */
    public String message = "";
    public ProgressDialog progressDialog;

    /** Hint on the account field. */
    public Runnable hintRunnable = new Runnable() {
        @Override
        public void run() {
            showToast("账号格式不正确");
        }
    };

    /** Hint when the two passwords differ. */
    public Runnable warningRunnable = new Runnable() {
        @Override
        public void run() {
            showToast("两次输入的密码不一致");
        }
    };

    /** Hint with the result of the ID-card check. */
    public Runnable retryRunnable = new Runnable() {
        @Override
        public void run() {
            showToast(message);
        }
    };

    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }
}
