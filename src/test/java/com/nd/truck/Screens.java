package com.nd.truck;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import org.robolectric.Robolectric;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Drives the app the way its host would: starts the activities it asks for, and takes screenshots. */
public final class Screens {

    private Screens() {
    }

    /** The launcher intent of the app, as the home screen sends it. */
    public static Intent launcher() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.nd.truck");
        if (intent == null) {
            throw new AssertionError("no launcher activity in the manifest");
        }
        return intent;
    }

    private static long lastTap;

    /**
     * Taps a view as a person would: never within half a second of the previous tap (the app
     * drops taps that follow each other faster than that), then runs what the tap queued.
     */
    public static void tap(View view) {
        long wait = lastTap + 600 - System.currentTimeMillis();
        if (wait > 0) {
            try {
                Thread.sleep(wait);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        view.performClick();
        lastTap = System.currentTimeMillis();
        idle();
    }

    /** Runs what the main looper has queued. */
    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The next activity that {@code from} (or the application) asked to start, or null. */
    public static Intent nextStarted(Activity from) {
        idle();
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        }
        return intent;
    }

    /**
     * Waits (at most 10 s) for work on other threads, such as a network call, running the main
     * looper meanwhile, until the value is there.
     */
    public static <T> T await(java.util.concurrent.Callable<T> value) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            idle();
            T result = value.call();
            if (result != null || System.currentTimeMillis() > end) {
                return result;
            }
            Thread.sleep(20);
        }
    }

    /** Creates, starts and resumes the activity that the intent names, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T start(Intent intent) throws ClassNotFoundException {
        Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(cls, intent).setup().get();
        idle();
        return activity;
    }

    /**
     * The first launch as the user goes through it: the launcher opens the splash and the privacy
     * dialog is agreed to (the app then sets up its SDKs). Returns what the app starts next (the
     * guide); a later launch of the splash is a "later start".
     */
    public static Intent agreeOnFirstLaunch() throws ClassNotFoundException {
        com.nd.truck.ui.splash.SplashActivity splash = start(launcher());
        tap(splash.permissionDialog.agreeButton);
        return nextStarted(splash);
    }

    /** Saves what the window shows as target/screenshots/NAME.png (needs GraphicsMode NATIVE). */
    public static File shot(View root, String name) throws IOException {
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("screenshot.dir", "target/screenshots"));
        dir.mkdirs();
        File file = new File(dir, name + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    public static File shot(Activity activity, String name) throws IOException {
        return shot(activity.getWindow().getDecorView(), name);
    }

    public static File shot(Dialog dialog, String name) throws IOException {
        return shot(dialog.getWindow().getDecorView(), name);
    }
}
