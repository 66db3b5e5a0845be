// Stand-in for DialogPlus's DialogPlus under its shrunk name; wraps the served com.orhanobut.dialogplus.DialogPlus.
package h.s.a;

import android.content.Context;
import android.view.View;

import com.orhanobut.dialogplus.DialogPlus;

public final class a {

    private final DialogPlus dialog;

    a(DialogPlus dialog) {
        this.dialog = dialog;
    }

    /** newDialog(Context) */
    public static b a(Context context) {
        return new b(DialogPlus.newDialog(context));
    }

    /** getHolderView() */
    public View b() {
        return dialog.getHolderView();
    }

    /** dismiss() */
    public void a() {
        dialog.dismiss();
    }

    /** show() */
    public void e() {
        dialog.show();
    }
}
