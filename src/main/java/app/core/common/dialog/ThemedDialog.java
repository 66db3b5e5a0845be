package app.core.common.dialog;

import android.app.Activity;
import android.app.Dialog;

/**
 * Dialog of the dialog fragments: it uses the fragment's theme and belongs to the host activity,
 * so it is not shown once that activity is finishing.
 */
public class ThemedDialog extends Dialog {

    public final Activity activity;

    public ThemedDialog(Activity activity, int themeResId) {
        super(activity, themeResId);
        this.activity = activity;
        setOwnerActivity(activity);
    }

    @Override
    public void show() {
        if (activity != null && activity.isFinishing()) {
            return;
        }
        super.show();
    }
}
