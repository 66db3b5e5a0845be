/*
 * Builds a dialog without a title, entirely in code: a white vertical column holding a title, a
 * message and a button that dismisses it. The window is sized to four fifths of the screen width.
 */
package app.truck.main.ui.home;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Guide for a fleet captain opening the monitoring map: where the monitoring, team and toolbox
 * functions are. Closed with its button.
 */
public class RoleGuideDialog extends Dialog {

    public RoleGuideDialog(Context context) {
        super(context);
        // requestWindowFeature must run before setContentView, otherwise Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // 20 dp converted by the display density and truncated; at density 2.0 this gives 40 px on
        // all four sides, halved above and below the message.
        int padding = (int) (20 * context.getResources().getDisplayMetrics().density);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        content.setBackgroundColor(Color.WHITE);
        content.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(context);
        title.setText("车队长指南");
        title.setTextSize(18);
        TextView message = new TextView(context);
        message.setText("在“监控”查看车队车辆位置与状态，在“车队”管理车队成员，在“工具箱”查看考勤、里程与安全报表。");
        message.setTextSize(15);
        message.setPadding(0, padding / 2, 0, padding / 2);
        Button button = new Button(context);
        button.setText("我知道了");
        // The button only dismisses the dialog; nothing is reported back to the caller.
        button.setOnClickListener(v -> dismiss());
        content.addView(title);
        content.addView(message);
        content.addView(button);
        setContentView(content);
        Window window = getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // The transparent window background leaves only the white column visible. The width is
            // 80% of the screen, so 1080 px gives 864, and the height follows the content.
            window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
