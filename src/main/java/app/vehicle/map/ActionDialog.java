/*
 * Builds a bottom-anchored dialog from a three-item layout and sends each tap to an
 * ActionListener. The constructor inflates the views, then configures the window. Each click
 * handler reads the listener field at click time, so setListener may be called after construction.
 * With no listener set, taps do nothing. No handler calls dismiss.
 */
package app.vehicle.map;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;

/**
 * 底部弹出的操作选择dialog
 */
public class ActionDialog extends Dialog {

    public Activity activity;
    public View contentView;
    public ActionListener listener;

    /**
     * initViews must run before setupWindow, because setupWindow hands contentView to
     * setContentView. In the reverse order it would be passed null.
     */
    public ActionDialog(Activity activity) {
        super(activity, R.style.dialog_action);
        this.activity = activity;

        initViews();
        setupWindow();
    }

    public final void setupWindow() {
        setContentView(contentView);
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams dialogParams = getWindow().getAttributes();
        // Sets the width to the full screen width, so the sheet spans edge to edge at the bottom.
        dialogParams.width = UIUtils.getScreenWidth();
        getWindow().setAttributes(dialogParams);
        // 添加动画
        getWindow().setWindowAnimations(R.style.dialog_action_anim);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public final void initViews() {
        contentView = LayoutInflater.from(activity).inflate(R.layout.dialog_action_map, null, false);
        TextView tvFirst = contentView.findViewById(R.id.tv_first);
        TextView tvSecond = contentView.findViewById(R.id.tv_second);
        TextView tvCancel = contentView.findViewById(R.id.tv_cancel);

        // The views map to callbacks out of name order: tv_cancel calls onSecondAction, tv_first
        // calls onThirdAction, and tv_second calls onFirstAction.
        tvCancel.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSecondAction();
            }
        });

        tvFirst.setOnClickListener(v -> {
            if (listener != null) {
                listener.onThirdAction();
            }
        });

        tvSecond.setOnClickListener(v -> {
            if (listener != null) {
                listener.onFirstAction();
            }
        });

    }


    /**
     * Three actions, one per text view. See the mapping in initViews.
     */
    public interface ActionListener {
        void onFirstAction();

        void onSecondAction();

        void onThirdAction();

    }
}
