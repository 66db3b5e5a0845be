/*
 * A dialog with two actions, wired in bindCloseButton after the base close button. One action
 * builds an `a` from the host Activity and the current user's head image URL, then calls its `a`
 * method with a fixed key, the username and the user id. The other opens the phone dialer on a
 * fixed number. Both ignore taps that ClickUtils reports as fast repeats.
 */
package app.authentication;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;

import app.dialog.BaseDialog;
import app.util.ClickUtils;
import h.p.a.a;

public class ServiceContactView extends BaseDialog {
    public ServiceContactView(Context context) {
        super(context);
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_service_contact;
    }


    @Override
    public void bindCloseButton() {
        super.bindCloseButton();

        dialog.findViewById(R.id.tv_service_contact_customer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick()) {
                    return;
                }

                // The dialog's context is cast to Activity here, so the dialog must be created
                // with an Activity context or this tap throws ClassCastException.
                a chatLauncher = new a((Activity) context, UrlUtils.getLoadUrl(
                        AppContext.userInfo.getHeadImg()));

                chatLauncher.a("YOUR_APP_KEY", AppContext.userInfo.getUsername(),
                                    AppContext.userInfo.getId());

            }
        });

        dialog.findViewById(R.id.tv_service_contact_phone).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (ClickUtils.isFastClick()) {
                    return;
                }
                // ACTION_DIAL only fills in the number in the dialer. If no app handles it,
                // startActivity throws and the catch shows the device-unsupported toast.
                try {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_DIAL);
                    intent.setData(Uri.parse("tel:4000000000"));
                    context.startActivity(intent);
                } catch (Exception e) {
                    ToastUtils.showShort("设备不支持通话");
                }
            }
        });
    }
}
