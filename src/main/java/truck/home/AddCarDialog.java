/*
 * A centred, cancellable prompt built from the dialog_addcar layout, whose confirm button opens
 * AddCarNewActivity and whose cancel button just closes it. onCreate sets the content view before
 * setupWindow and before looking up the buttons, because findViewById finds views only in the
 * inflated layout.
 */
package truck.home;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;

public class AddCarDialog extends Dialog {


    /**
     * Kept so the click handler can build the Intent and start the activity from it.
     */
    public Context context;

    public AddCarDialog(Context context) {
        super(context);
        this.context=context;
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
        TextView bt_cancel = findViewById(R.id.bt_cancel);
        bt_cancel.setOnClickListener(view -> dismiss());
        TextView bt_addcar=findViewById(R.id.bt_addcar);
        bt_addcar.setOnClickListener(view ->{
            Intent intent=new Intent(context, AddCarNewActivity.class);
            // The Intent is started before dismiss, so the dialog closes after the new screen has
            // been requested.
            context.startActivity(intent);
            dismiss();
        } );
    }
}
