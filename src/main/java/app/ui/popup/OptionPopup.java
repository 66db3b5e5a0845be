/*
 * Shows a full-screen popup with two option rows and a close button. A tap on either row goes to
 * the registered OptionListener as 0 for the first row or 1 for the second. The constructor
 * inflates the layout, then bindViews finds the views and attaches click handlers, then
 * setupWindow installs the view and the window flags. Option taps leave the window open, and the
 * close button dismisses it.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.nd.truck.R;

public class OptionPopup extends PopupWindow {

    public Activity activity;
    public ImageView closeButton;
    public LinearLayout firstOptionLayout;
    public LinearLayout secondOptionLayout;
    public OptionListener optionListener;

    public final View contentView;

    public interface OptionListener {

        void onOptionSelected(int type);
    }

    /**
     * contentView has to be inflated first because bindViews and setupWindow both read it.
     */
    public OptionPopup(Activity activity) {
        this.activity = activity;
        this.contentView = ((LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                .inflate(R.layout.dialog_left_option, null);

        bindViews();
        setupWindow();
    }

    public final void setupWindow() {
        setContentView(contentView);
        // Lets the window extend past the screen bounds instead of being clipped to them.
        setClippingEnabled(false);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // #80DCDCDC is light grey at alpha 0x80, roughly half opacity, so the content behind the
        // full-screen window stays visible but dimmed.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#80DCDCDC")));
    }

    /**
     * Call this before the user can tap an option, because the row handlers call optionListener
     * without checking it for null.
     */
    public void setOptionListener(OptionListener listener) {
        this.optionListener = listener;
    }

    public final void bindViews() {
        firstOptionLayout = (LinearLayout) contentView.findViewById(R.id.linear_diglog_left_management);
        secondOptionLayout = (LinearLayout) contentView.findViewById(R.id.linear_dialog_left_user_center);
        closeButton = (ImageView) contentView.findViewById(R.id.rv_dialog_map_click_jump);

        firstOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionSelected(0);
            }
        });

        secondOptionLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                optionListener.onOptionSelected(1);
            }
        });

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
