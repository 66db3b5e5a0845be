/*
 * Builds a dialog that is full-width, anchored to the bottom of the screen and shows a custom
 * layout. It exposes that layout's cancel, confirm and title views as public fields, all assigned
 * in onCreate. Callers must let onCreate run before attaching listeners, and they attach a single
 * listener through setButtonClickListener.
 */
package app.car.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.truck.R;

public class CarDialog extends Dialog {

    /**
     * Null until onCreate has looked the views up.
     */
    public TextView cancelButton;
    public TextView confirmButton;
    public TextView titleView;

    public CarDialog(Context context, int themeResId) {
        super(context, themeResId);
    }



    /**
     * Shares one listener across all three views, so the listener must check which view was
     * clicked. It requires onCreate to have run, or these fields are still null.
     */
    public void setButtonClickListener(View.OnClickListener listener) {
        cancelButton.setOnClickListener(listener);
        confirmButton.setOnClickListener(listener);
        titleView.setOnClickListener(listener);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since window features cannot be requested after content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_custom_date);


        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Pushes the changed layout params to the window so that the MATCH_PARENT width makes it
        // span the screen.
        onWindowAttributesChanged(params);
        window.setGravity(Gravity.BOTTOM);

        setCancelable(true);
        setCanceledOnTouchOutside(true);


        // The ids belong to dialog_custom_date, so they must match that layout.
        cancelButton = findViewById(R.id.tv_cancel);
        confirmButton = findViewById(R.id.tv_confirm);
        titleView = findViewById(R.id.numberpicker_title);

    }
}
