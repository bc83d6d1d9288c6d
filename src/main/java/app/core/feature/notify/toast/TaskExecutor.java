package app.core.feature.notify.toast;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast提示工具类。
 */
public class TaskExecutor {

    /**
     * 显示一个Toast提示。
     * 
     * @param context 上下文，用于创建Toast。
     * @param message 提示消息。
     */
    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
