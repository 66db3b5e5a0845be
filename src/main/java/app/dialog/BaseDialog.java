/*
 * Base for bottom-anchored dialogs whose subclasses supply only a layout id. The Dialog is built
 * lazily on the first show or dismiss, sized to the screen's shorter side, and wired so the
 * layout's close image dismisses it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.WindowManager;

import com.nd.truck.R;

public abstract class BaseDialog {
    public Context context;
    public Dialog dialog;


    public BaseDialog(Context context) {
        this.context = context;
    }

    public void dismiss() {
        if (dialog == null) {
            createDialog();
        }
        dialog.dismiss();
    }

    public abstract int getLayoutId();

    public void bindCloseButton() {
        dialog.findViewById(R.id.closeImg).setOnClickListener(v -> BaseDialog.this.dismiss());
    }


    /**
     * Width is the smaller screen dimension, so a 1080x2340 screen gives a 1080-pixel-wide sheet
     * in either orientation. The layout must contain closeImg, because bindCloseButton uses that
     * view without a null check.
     */
    public void createDialog() {
        dialog = new Dialog(context, R.style.ActionSheetDialogStyle);
        dialog.setContentView(getLayoutId());

        final WindowManager.LayoutParams params;
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels, dm.heightPixels);
        params = dialog.getWindow().getAttributes();
        params.width = width;
        dialog.getWindow().setAttributes(params);
        dialog.getWindow().setGravity(Gravity.BOTTOM);

        bindCloseButton();
    }


    public void show() {
        if (dialog == null) {
            createDialog();
        }
        dialog.show();
    }
}
