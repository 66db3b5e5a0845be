/*
 * Shows single-text toasts built from a plain TextView. show checks the message and the context,
 * then posts to the main thread through mainHandler when called from another thread. showNow
 * cancels the toast kept in current before building and showing the new one. All state is static,
 * so every caller shares one style and one current toast.
 */
package app.core.common.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.TypedValue;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.style.StyleDefaults;

/**
 * The app's toast: one toast at a time (a new message replaces the shown one), styled by a
 * StyleSpec, shown on the main thread whatever thread calls. init(Context) must run first (the
 * start-up module does it).
 */
public class ToastHelper {

    public static Context appContext;
    /**
     * Replacing this restyles every toast shown afterwards.
     */
    public static StyleSpec style = new StyleDefaults();
    public static Toast current;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void init(Context context) {
        // Keeping the application context means the static field never holds an activity.
        appContext = context.getApplicationContext();
    }

    public static void show(String msg) {
        show(msg, Toast.LENGTH_SHORT);
    }

    /**
     * Empty messages are not shown.
     */
    public static void show(String msg, int duration) {
        // Before init, appContext is null and messages are silently dropped.
        if (TextUtils.isEmpty(msg) || appContext == null) {
            return;
        }
        // Off the main thread the work is posted, so this call returns before the toast appears.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showNow(msg, duration);
        } else {
            mainHandler.post(() -> showNow(msg, duration));
        }
    }

    @SuppressLint("ShowToast")
    public static void showNow(String msg, int duration) {
        if (current != null) {
            current.cancel();
        }
        TextView textView = new TextView(appContext);
        textView.setText(msg);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, style.getTextSize());
        textView.setGravity(style.getGravity());
        // A value of 0 or less leaves the line count unlimited.
        if (style.getMaxLines() > 0) {
            textView.setMaxLines(style.getMaxLines());
        }
        textView.setPadding(style.getPaddingLeft(), style.getPaddingTop(), style.getPaddingRight(), style.getPaddingBottom());
        GradientDrawable background = new GradientDrawable();
        background.setColor(style.getBackgroundColor());
        // A corner radius of 6 dp: at density 3.0 this gives 18 px.
        background.setCornerRadius(appContext.getResources().getDisplayMetrics().density * 6);
        textView.setBackground(background);

        Toast toast = new Toast(appContext);
        toast.setView(textView);
        toast.setDuration(duration);
        toast.setGravity(style.getGravity(), 0, style.getOffset());
        current = toast;
        toast.show();
    }
}
