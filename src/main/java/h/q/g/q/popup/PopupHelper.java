/*
 * Builds and shows dialogs through the a_2 builder: a choice dialog that reports the picked
 * position and text, and a confirm dialog with a single "好的" button and the dialog_confirm layout.
 * showPopup configures each popup only on first sight.
 */
package h.q.g.q.popup;

import android.content.Context;

import com.lxj.xpopup.core.BasePopupView;
import com.nd.truck.R;

import h.o.b.a.a_2;

import java.util.HashMap;
import java.util.Map;

public class PopupHelper {

    public Map<BasePopupView, BasePopupView> popupMap = new HashMap<>();

    public interface OnItemSelectedListener {
        void onItemSelected(int position, String text);
    }

    public static void showChoiceDialog(Context context, String title, String[] items, OnItemSelectedListener listener) {
        new a_2(context)
                .a(title, items, (position, text) -> {
                    // A null listener is allowed; the selection is then dropped.
                    if (listener != null) {
                        listener.onItemSelected(position, text);
                    }
                })
                .v();
    }

    public BasePopupView showConfirmDialog(Context context, String content, h.o.b.d.c listener) {
        BasePopupView popupView;
        a_2 builder = new a_2(context);
        builder.b(false);
        builder.a(false);
        popupView = builder.a(null, content, "好的", null, listener, null, false, R.layout.dialog_confirm);
        popupView.v();
        return popupView;
    }

    public BasePopupView configurePopup(BasePopupView popupView,boolean enable){
        a_2 builder = new a_2(popupView.getContext());
        builder.b(enable);
        builder.a(enable);
        builder.a(popupView);
        // Returns the same popupView it was given, not anything from the builder.
        return popupView;
    }

    /**
     * 弹窗
     * */
    public void showPopup(BasePopupView popupView){
        // Keyed by the popup itself, so the first show configures it with true and records it, and
        // later shows of that instance skip configuring.
        BasePopupView basePopupView = popupMap.get(popupView);
        if(basePopupView == null){
            configurePopup(popupView,true);
            popupMap.put(popupView,popupView);
        }else {
            popupView = basePopupView;
        }
        popupView.v();
    }

}
