/*
 * Full-screen popup with three option rows and two controls that only close it. Option taps are
 * forwarded to a ConfirmActionListener and leave the popup open, so the listener decides whether
 * to dismiss. The title text and the confirm button dismiss without calling the listener. The
 * constructor inflates the layout and binds the views before configuring the window, and the
 * listener must be set before any option is tapped.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nd.truck.R;

public class ConfirmPopup extends PopupWindow {

    public final View contentView;

    public Activity activity;

    public ConfirmActionListener listener;

    public Button confirmButton;

    public LinearLayout firstItem;

    public LinearLayout secondItem;

    public LinearLayout thirdItem;

    public TextView titleView;

    public RelativeLayout rootLayout;

    public ConfirmPopup(Activity activity) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.popup_confirm, null);

        initViews();
        initWindow();
    }


    public final void initWindow() {
        setContentView(contentView);
        // With clipping off, the window may extend past the screen bounds, so the match-parent
        // window can also cover the status-bar area.
        setClippingEnabled(false);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setActionListener(ConfirmActionListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        firstItem = contentView.findViewById(R.id.ll2);
        secondItem = contentView.findViewById(R.id.llOption2);
        thirdItem = contentView.findViewById(R.id.llOption3);
        // Bound to the close-text id; below, its only role is to dismiss.
        titleView = contentView.findViewById(R.id.tvClose);
        confirmButton = contentView.findViewById(R.id.btConfirm);
        rootLayout = contentView.findViewById(R.id.rlRoot);

        // Option rows call the listener but do not dismiss, so the listener must close the popup
        // if that is wanted.
        secondItem.setOnClickListener(v -> listener.onSecondAction());
        titleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        firstItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onFirstAction();
            }
        });
        thirdItem.setOnClickListener(v -> listener.onThirdAction());
        // Confirm only dismisses; no listener method is called for it.
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    public interface ConfirmActionListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();
    }
}
