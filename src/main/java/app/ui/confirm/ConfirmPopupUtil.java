/*
 * Shows a ConfirmPopupView that carries a title text and a confirm listener. Both methods create a
 * holder set to PopupType.Center, fill the view, pass null for any text not supplied, hand the
 * view to the holder and then call v() on it. The listener is passed as the first argument to
 * setListeners, with null as the second.
 */
package app.ui.confirm;

import android.content.Context;

import com.lxj.xpopup.enums.PopupType;
import com.nd.truck.ui.pop.ConfirmPopupView;

import h.o.b.a.a_2;
import h.o.b.d.c;

public class ConfirmPopupUtil {

    public static void showConfirm(Context context, CharSequence contentText, c listener) {
        a_2 popupInfo = new a_2(context);
        popupInfo.a(PopupType.Center);
        ConfirmPopupView view = new ConfirmPopupView(context);
        view.setTitleText(contentText, null);
        view.setCancelText(null);
        view.setConfirmText(null);
        view.setListeners(listener, null);
        popupInfo.a(view);
        view.v();
    }

    public static void showConfirmWithText(Context context, CharSequence contentText, CharSequence confirmText, c listener) {
        a_2 popupInfo = new a_2(context);
        popupInfo.a(PopupType.Center);
        ConfirmPopupView view = new ConfirmPopupView(context);
        // This is where it differs from showConfirm: the cancel button is hidden and the confirm
        // text comes from the caller.
        view.hideCancel();
        view.setTitleText(contentText, null);
        view.setCancelText(null);
        view.setConfirmText(confirmText);
        view.setListeners(listener, null);
        popupInfo.a(view);
        view.v();
    }
}
