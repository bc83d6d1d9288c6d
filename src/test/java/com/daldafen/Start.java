/*
 * A launch check with no assertions. It resolves the launcher activity through the package manager
 * with a MAIN/LAUNCHER intent, builds that activity with the same intent and lets queued
 * main-thread work run. It then prints the decor view tree and the messages sent to UnityPlayer,
 * and draws the root view into a PNG. Native graphics mode is set so the drawing produces real
 * pixels. print walks the tree depth-first, adding two spaces of indent per level.
 */
package com.daldafen;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.unity3d.player.UnityPlayer;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

/**
 * The start: launches the app's launcher activity as Android does, prints what is on screen and
 * what was handed to Unity, and saves a screenshot to target/start.png.
 * Run with: mvn -B -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        // If no launcher activity is declared this is null, and the next line throws a
        // NullPointerException.
        ResolveInfo launcher = context.getPackageManager().resolveActivity(launch, 0);
        // Naming the component gives the activity the same explicit launch intent it is built
        // with.
        launch.setClassName(context, launcher.activityInfo.name);
        Activity activity = Robolectric.buildActivity(
                Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), launch).setup().get();
        // Idling runs the posts queued during start, so the printed tree and messages include
        // their effects.
        ShadowLooper.idleMainLooper();

        System.out.println("== Started " + launcher.activityInfo.name);
        View root = activity.getWindow().getDecorView();
        print(root, "");
        System.out.println("== Handed to Unity");
        for (String[] message : UnityPlayer.sentMessages) {
            System.out.println("UnitySendMessage(" + String.join(", ", message) + ")");
        }

        // The bitmap takes the root's laid-out size; a zero width or height makes createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target folder must exist there or
        // FileOutputStream throws FileNotFoundException.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== Screenshot: target/start.png");
    }

    private static void print(View view, String indent) {
        // Only TextView and its subclasses add their quoted text to the line.
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getName() + " " + view.getWidth() + "x" + view.getHeight()
                + (view.getVisibility() == View.VISIBLE ? "" : " (hidden)") + text);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i), indent + "  ");
            }
        }
    }
}
