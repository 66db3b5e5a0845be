/*
 * Shows a full-screen keyboard panel for entering a plate number, with a clear button that asks
 * the listener to clear the input and a close text that dismisses the popup.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.truck.R;

public class PlateKeyboardPopup extends PopupWindow {

    public TextView closeText;
    public Activity activity;
    public ImageView clearButton;
    public ImageView keyboardIcon;
    public PlateKeyboardListener listener;
    public final View contentView;

    /**
     * The popup has no input of its own; clearing whatever it edits is left to this callback.
     */
    public interface PlateKeyboardListener {
        void onClearRequested();
    }

    public PlateKeyboardPopup(Activity activity) {
        this.activity = activity;
        contentView = ((LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_plate_keyboard, null);

        bindViews();
        initWindow();
    }

    public final void initWindow() {
        setContentView(contentView);
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(0));
    }

    public void setListener(PlateKeyboardListener listener) {
        this.listener = listener;
    }

    public final void bindViews() {
        keyboardIcon = contentView.findViewById(R.id.popup_plate_keyboard_icon);
        clearButton = contentView.findViewById(R.id.popup_plate_keyboard_clear_button);
        closeText = contentView.findViewById(R.id.cancel_text);

        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Not null-checked, so setListener must be called before the clear button can be
                // tapped.
                listener.onClearRequested();
            }
        });
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes only this window; the listener is not told.
                dismiss();
            }
        });
    }
}
