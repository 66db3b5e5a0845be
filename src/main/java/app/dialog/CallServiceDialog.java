/*
 * Bottom sheet with one card that opens the phone dialer with a fixed number. Callers must call
 * build before show, because show uses the dialog that build creates. build sizes the window to
 * the full display width and a fixed height. A tap on the card starts the dial screen and then
 * closes the sheet. If starting the dial screen throws, a toast says the device cannot place calls
 * instead.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.cardview.widget.CardView;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;

import com.nd.commonlibrary.tools.DensityUtils;

public class CallServiceDialog {

    public Context context;
    public Dialog dialog;
    /**
     * Default display captured at construction; build reads its width for the sheet.
     */
    public final Display display;

    public CallServiceDialog(Context context) {
        this.context = context;
        // 获取屏幕信息
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public static Context getContext(CallServiceDialog dialog) {
        return dialog.context;
    }

    public CallServiceDialog build() {
        // 获取自定义Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_call_service, null);
        CardView btn = view.findViewById(R.id.btn);
        btn.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                try {
                    // ACTION_DIAL only opens the dialer with the number filled in, so the user
                    // still places the call and no call permission is needed here.
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:" + "4000000000"));
                    context.startActivity(intent);
                    dismiss();
                } catch (Exception e) {
                    ToastUtils.showShort("设备不支持通话");
                }
            }
        });

        // 定义Dialog
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);

        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.x = 0;
        lp.y = 0;
        lp.width = (int) display.getWidth();
        lp.height = DensityUtils.dp2px(context, 123F);
        dialogWindow.setAttributes(lp);

        return this;
    }

    /**
     * Does nothing if build has not run yet.
     */
    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public void show() {
        dialog.show();
    }

}
