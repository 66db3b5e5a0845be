/*
 * Wraps an Android Dialog whose window createDialog makes transparent and full screen, so the
 * given view decides what shows. build places an inflated layout in a full-screen FrameLayout
 * using a PopupBuilder's settings, while init assembles a white box with a title, a message and
 * two buttons. The confirm-box setters only take effect after init, because the views they change
 * are created there. reset hides all four parts and each setter shows the part it fills.
 */
package app.popup.core;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

/**
 * Full-screen dialog showing one content view. Built by a PopupBuilder from a layout, or with
 * init() as a confirm box (title, message, negative and positive buttons) that reset() clears for
 * the next use.
 */
public class PopupDialog {

    public final Context context;
    public Dialog dialog;
    public View contentView;
    public TextView titleView;
    public TextView messageView;
    public Button negativeButton;
    public Button positiveButton;

    public PopupDialog(Context context) {
        this.context = context;
    }

    public static PopupBuilder newBuilder(Context context) {
        return new PopupBuilder(context);
    }

    public PopupDialog build(PopupBuilder builder) {
        FrameLayout root = new FrameLayout(context);
        if (builder.backgroundColorRes != 0) {
            // The colour fills the whole root and so dims the area around the content.
            root.setBackgroundColor(ContextCompat.getColor(context, builder.backgroundColorRes));
        }
        // Inflating against root without attaching gives the view FrameLayout params sized from
        // its layout, which are then copied and given the builder's gravity and margins.
        contentView = LayoutInflater.from(context).inflate(builder.content.getLayoutRes(), root, false);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(contentView.getLayoutParams());
        params.gravity = builder.gravity;
        params.setMargins(builder.marginLeft, builder.marginTop, builder.marginRight, builder.marginBottom);
        root.addView(contentView, params);
        createDialog(root);
        dialog.setCancelable(builder.cancelable);
        dialog.setCanceledOnTouchOutside(builder.cancelable);
        if (builder.cancelable) {
            // The dimmed area around the content closes the dialog.
            root.setOnClickListener(v -> dismiss());
            // A clickable content view consumes its own taps, so they do not fall through to root
            // and close the dialog.
            contentView.setClickable(true);
        }
        dialog.setOnShowListener(builder.onShowCallback);
        dialog.setOnDismissListener(builder.onDismissCallback);
        return this;
    }

    /**
     * Builds the confirm box.
     */
    public PopupDialog init() {
        // 16 dp in pixels, e.g. 32 px at density 2.0, used for the box padding and for the gap
        // above and below the message.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setBackgroundColor(Color.WHITE);
        box.setPadding(padding, padding, padding, padding);
        titleView = new TextView(context);
        titleView.setTypeface(Typeface.DEFAULT_BOLD);
        titleView.setTextSize(17);
        titleView.setGravity(Gravity.CENTER);
        messageView = new TextView(context);
        messageView.setTextSize(15);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(0, padding, 0, padding);
        LinearLayout buttons = new LinearLayout(context);
        negativeButton = new Button(context);
        positiveButton = new Button(context);
        // A zero width with weight 1 makes the two buttons share the row equally, and the positive
        // button gets a copy of these params.
        LinearLayout.LayoutParams weight = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        buttons.addView(negativeButton, weight);
        buttons.addView(positiveButton, new LinearLayout.LayoutParams(weight));
        box.addView(titleView);
        box.addView(messageView);
        box.addView(buttons);
        contentView = box;
        createDialog(box);
        // Everything starts hidden, so only the parts the setters fill will show.
        reset();
        return this;
    }

    public final void createDialog(View view) {
        dialog = new Dialog(context);
        // This must come before setContentView, because window features cannot be requested once
        // content is set.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // MATCH_PARENT in both directions makes the window cover the screen; AlertDialog
            // narrows it afterwards.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }

    /**
     * Empties the confirm box: no title, no message, no buttons.
     */
    public PopupDialog reset() {
        // titleView stands for all four views, since init creates them together; before init there
        // is nothing to hide.
        if (titleView != null) {
            titleView.setVisibility(View.GONE);
            messageView.setVisibility(View.GONE);
            negativeButton.setVisibility(View.GONE);
            positiveButton.setVisibility(View.GONE);
        }
        return this;
    }

    public PopupDialog setTitle(String title) {
        if (titleView != null) {
            titleView.setText(title);
            // An empty or null title hides the view rather than leaving a blank line.
            titleView.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PopupDialog setMessage(String message) {
        if (messageView != null) {
            messageView.setText(message);
            messageView.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
        }
        return this;
    }

    public PopupDialog setNegativeButton(String text, View.OnClickListener listener) {
        bindButton(negativeButton, text, listener);
        return this;
    }

    public PopupDialog setPositiveButton(String text, View.OnClickListener listener) {
        bindButton(positiveButton, text, listener);
        return this;
    }

    public final void bindButton(Button button, String text, View.OnClickListener listener) {
        if (button == null) {
            return;
        }
        button.setText(text);
        button.setVisibility(View.VISIBLE);
        // Without a listener the button only closes the dialog.
        button.setOnClickListener(listener != null ? listener : v -> dismiss());
    }

    public View getContentView() {
        return contentView;
    }

    public void show() {
        if (dialog != null) {
            dialog.show();
        }
    }

    public void dismiss() {
        // The isShowing check skips a dialog that was never shown or is already closed.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }
}
