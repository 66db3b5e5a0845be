/*
 * Full-screen menu popup. Its content panel is pushed down below a 44 dp bar plus the status bar,
 * and a transparent overlay around the panel dismisses the popup when tapped. The menu rows
 * forward taps to a MenuActionListener and do not dismiss by themselves. The constructor inflates
 * the layout and binds the views, which includes computing the panel offset, before configuring
 * the window. setActionListener must be called before any row is tapped.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.R;

import com.nd.commonlibrary.tools.DensityUtils;

public class MorePopup extends PopupWindow {

    public final View contentView;

    public Activity activity;

    public MenuActionListener listener;

    public LinearLayout editItem;

    public LinearLayout deleteItem;

    public LinearLayout shareItem;

    public RelativeLayout overlayLayout;

    public RelativeLayout contentLayout;

    public LinearLayout cancelItem;

    public MorePopup(Activity activity) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.popup_more_menu, null);

        initViews();
        initWindow();
    }


    public final void initWindow() {
        setContentView(contentView);
        // With clipping off, the window can start at the very top of the screen, so the margin
        // below places the panel under the status bar.
        setClippingEnabled(false);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void setActionListener(MenuActionListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        editItem = contentView.findViewById(R.id.ll4);
        deleteItem = contentView.findViewById(R.id.ll2);
        shareItem = contentView.findViewById(R.id.llShare);
        overlayLayout = contentView.findViewById(R.id.rlOverlay);
        contentLayout = contentView.findViewById(R.id.rlContent);
        cancelItem = contentView.findViewById(R.id.ll3);


        // The cast requires the panel's parent to be a RelativeLayout. The top margin is 44 dp in
        // pixels plus the status bar height; for example, if 44 dp converts to 132 px and the
        // status bar is 72 px, the margin is 204 px.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) contentLayout.getLayoutParams();
        layoutParams.setMargins(0, DensityUtils.dp2px(activity, 44.0F) + StatusBarUtil.getStatusBarHeight(activity), 0, 0);
        contentLayout.setLayoutParams(layoutParams);

        // The overlay behind the panel acts as a backdrop, and a tap on it closes the menu.
        overlayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        deleteItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onEdit();
            }
        });

        shareItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onDelete();
            }
        });

        // Cancel is only forwarded, so the listener must dismiss the popup if that is wanted.
        cancelItem.setOnClickListener(v -> listener.onCancel());
    }

    public interface MenuActionListener {
        void onEdit();

        void onDelete();

        void onCancel();
    }
}
