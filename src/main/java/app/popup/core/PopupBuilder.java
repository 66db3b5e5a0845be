/*
 * Holds the settings that PopupDialog.build reads when create is called, and each setter returns
 * the builder so calls can be chained. setContent must be called before create, because build
 * inflates the content's layout.
 */
package app.popup.core;

import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;

import androidx.annotation.ColorRes;

/**
 * Collects the content, dimming colour, margins, gravity and callbacks of a PopupDialog.
 */
public class PopupBuilder {

    public final Context context;
    public PopupLayout content;
    /**
     * A value of 0 leaves the full-screen root without a colour, so no dimming shows.
     */
    public int backgroundColorRes;
    public int marginLeft, marginTop, marginRight, marginBottom;
    /**
     * Positions the content inside the full-screen root; it is centred unless changed.
     */
    public int gravity = Gravity.CENTER;
    /**
     * When true, the back key, an outside touch and a tap on the area around the content all close
     * the dialog.
     */
    public boolean cancelable = true;
    public DialogInterface.OnShowListener onShowCallback;
    public DialogInterface.OnDismissListener onDismissCallback;

    public PopupBuilder(Context context) {
        this.context = context;
    }

    public PopupBuilder setContent(PopupLayout content) {
        this.content = content;
        return this;
    }

    public PopupBuilder setBackgroundColorRes(@ColorRes int backgroundColorRes) {
        this.backgroundColorRes = backgroundColorRes;
        return this;
    }

    public PopupBuilder setMargin(int left, int top, int right, int bottom) {
        marginLeft = left;
        marginTop = top;
        marginRight = right;
        marginBottom = bottom;
        return this;
    }

    public PopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupBuilder setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PopupBuilder setOnShowCallback(DialogInterface.OnShowListener onShowCallback) {
        this.onShowCallback = onShowCallback;
        return this;
    }

    public PopupBuilder setOnDismissCallback(DialogInterface.OnDismissListener onDismissCallback) {
        this.onDismissCallback = onDismissCallback;
        return this;
    }

    public PopupDialog create() {
        // Each call builds a new dialog from the current settings.
        return new PopupDialog(context).build(this);
    }
}
