/*
 * Stand-in for the game SDK's Unity-to-Java helper (com.yyxx.infa.u2jgame), which can't be had here:
 * only its toast, shown with the platform.
 */
package com.yyxx.infa;

import android.app.ActivityThread;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public final class u2jgame {

    private u2jgame() {
    }

    /** Shows a short toast on the main thread. */
    public static void toast(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(ActivityThread.currentApplication(), msg, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
