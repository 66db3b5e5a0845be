/*
 * Tells the user that the given plate number has not joined the monitoring platform and offers to
 * dial customer service. It reuses the dialog_addcar layout and its centred, cancellable window
 * setup. It overwrites tv_dialog_content with a message built around carNumber and rewires
 * bt_addcar to open the phone dialer instead of adding a car.
 */
package truck.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.truck.R;

public class CarNotOnlineDialog extends Dialog {
    public Context context;
    /**
     * Inserted verbatim into the message text; by Java string concatenation a null value would
     * appear as "null".
     */
    public String carNumber;

    public CarNotOnlineDialog(Context context, String carNumber) {
        super(context);
        this.context = context;
        this.carNumber = carNumber;
    }

    //这是初始化Window
    public final void setupWindow() {
        Window window = getWindow();
        WindowManager.LayoutParams attributes = window.getAttributes();
        attributes.width = WindowManager.LayoutParams.WRAP_CONTENT;
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        onWindowAttributesChanged(attributes);
        window.setGravity(Gravity.CENTER);
        setCancelable(true);
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_addcar);
        setupWindow();
        TextView tv_dialog_content = findViewById(R.id.tv_dialog_content);
        tv_dialog_content.setText("您添加的车辆" + carNumber + "没有在示例平台入网，无法免费使用车辆监控功能，请咨询客服4001234567获取服务");
        TextView bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(view -> dismiss());
        TextView bt_addcar = findViewById(R.id.bt_addcar);
        bt_addcar.setOnClickListener(view -> {
            // ACTION_DIAL only fills the dialer with the tel: URI and leaves placing the call to
            // the user. This handler does not dismiss the dialog.
            Intent dialIntent = new Intent(Intent.ACTION_DIAL);
            dialIntent.setData(Uri.parse("tel:" + "4001234567"));
            context.startActivity(dialIntent);
        });
    }
}
