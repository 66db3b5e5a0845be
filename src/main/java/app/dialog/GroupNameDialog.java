/*
 * Dialog for entering a group chat name. The constructor inflates the layout, routes both buttons
 * to onClick and sets the window to 80% of the screen width. Confirm validates the trimmed text,
 * passes it to the listener and then closes; cancel just closes.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.truck.R;

public class GroupNameDialog extends Dialog implements View.OnClickListener {
    public EditText nameInput;
    public Button cancelButton;
    public Button confirmButton;

    public OnNameConfirmListener listener;

    public GroupNameDialog(Context context) {
        super(context, R.style.myDialogTheme);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_group_name, null);
        nameInput = view.findViewById(R.id.group_name_input);
        cancelButton = view.findViewById(R.id.cancel_btn);
        confirmButton = view.findViewById(R.id.confirm_btn);
        confirmButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        setContentView(view);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = (int) (UIUtils.getScreenWidth() * 0.8F);
        getWindow().setAttributes(params);
    }

    public interface OnNameConfirmListener {
        void onConfirm(String name);
    }

    public void setListener(OnNameConfirmListener listener) {
        this.listener = listener;
    }

    public void setName(String name) {
        this.nameInput.setText(name);
    }

    /**
     * A trimmed name must be 2 to 20 characters. For example, '  a ' trims to 'a' and is rejected
     * with a toast, and the dialog stays open. Blank input gets its own prompt. With no listener
     * set, a valid name still closes the dialog.
     */
    private void confirm() {
        String name = nameInput.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort("请输入群聊名称");
            return;
        }

        if (name.length() < 2 || name.length() > 20) {
            ToastUtils.showShort("请输入2-20个字");
            return;
        }

        if (listener != null) {
            listener.onConfirm(name);
        }
        dismiss();

    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id, since this dialog is the click listener for both buttons.
        int i = v.getId();
        if (i == R.id.cancel_btn) {
            dismiss();
        } else if (i == R.id.confirm_btn) {
            confirm();
        }
    }

}
