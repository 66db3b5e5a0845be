package app.core.ui.widget.dialog;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import app.popup.core.PopupDialog;

/**
 * Confirm dialog, four fifths of the screen wide: builder() creates the views; setGone() hides
 * title, message and buttons before the setters show the parts they fill. A button runs its
 * listener and closes the dialog.
 */
public class AlertDialog extends PopupDialog {

    public AlertDialog(Context context) {
        super(context);
    }

    public AlertDialog builder() {
        init();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        return this;
    }

    public AlertDialog setGone() {
        reset();
        return this;
    }

    public AlertDialog setMsg(String msg) {
        setMessage(msg);
        return this;
    }

    @Override
    public AlertDialog setPositiveButton(String text, View.OnClickListener listener) {
        super.setPositiveButton(text, closing(listener));
        return this;
    }

    @Override
    public AlertDialog setNegativeButton(String text, View.OnClickListener listener) {
        super.setNegativeButton(text, closing(listener));
        return this;
    }

    private View.OnClickListener closing(View.OnClickListener listener) {
        return v -> {
            if (listener != null) {
                listener.onClick(v);
            }
            dismiss();
        };
    }
}
