/*
 * Alert dialog with an optional verification-code row. build inflates the layout and hides each
 * section through reset. The setters record which title, buttons and code row are wanted, and show
 * calls updateViews to reveal them and choose button backgrounds. The send-code label runs a
 * 60-second CodeCountDownTimer held here, which dismiss cancels. build must run before any setter,
 * setCancelable or show, since they use its views and Dialog.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;

import app.core.common.ui.widget.ToastHelper;

public class CodeVerifyDialog {

    public Context context;
    public Dialog dialog;
    public LinearLayout bodyLayout;
    public TextView titleView;
    public TextView messageView;
    public Button rightButton;
    public Button leftButton;
    public ImageView iconView;
    public Display display;
    /**
     * Replaced each time send-code is tapped; cleared by dismiss and by the two-argument
     * setLeftButton.
     */
    public CountDownTimer countDownTimer;
    public TextView sendCodeView;
    public EditText codeInput;
    public LinearLayout extraLayout;

    /**
     * Set by the setters and read by updateViews at show time; reset clears all four.
     */
    public boolean showTitle = false;
    public boolean hasRightButton = false;
    public boolean hasLeftButton = false;
    public boolean showExtra = false;

    /**
     * Static accessors that CodeCountDownTimer and the click listeners below use to reach this
     * dialog's state.
     */
    public static boolean isExtraShown(CodeVerifyDialog dialog) {
        return dialog.showExtra;
    }

    public static EditText getCodeInput(CodeVerifyDialog dialog) {
        return dialog.codeInput;
    }

    public static TextView getSendCodeView(CodeVerifyDialog dialog) {
        return dialog.sendCodeView;
    }

    public CodeVerifyDialog(Context context) {
        this.context = context;
        // 获取屏幕信息
        WindowManager windowManager = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        display = windowManager.getDefaultDisplay();
    }

    public CodeVerifyDialog build() {
        // 获取自定义Dialog布局
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_code_verify, null);
        // 定义Dialog布局和参数
        bodyLayout = (LinearLayout) view.findViewById(R.id.dialog_body_layout);
        extraLayout = (LinearLayout) view.findViewById(R.id.dialog_extra);
        codeInput = (EditText) view.findViewById(R.id.input);
        sendCodeView = (TextView) view.findViewById(R.id.send_code);
        messageView = (TextView) view.findViewById(R.id.msg);
        titleView = (TextView) view.findViewById(R.id.title);
        leftButton = (Button) view.findViewById(R.id.cancel_btn);
        rightButton = (Button) view.findViewById(R.id.confirm_btn);
        iconView = (ImageView) view.findViewById(R.id.dialog_icon);
        // reset runs before the Dialog exists but after the views are found, so the sections are
        // hidden here and the flags start false.
        reset();
        // 定义Dialog
        dialog = new Dialog(context, R.style.AlertDialogStyle);
        dialog.setContentView(view);
        // Body is 80% of the display width, e.g. 864 pixels on a 1080-pixel-wide screen; the
        // height follows the content.
        bodyLayout.setLayoutParams(new FrameLayout.LayoutParams(
                (int) (display.getWidth() * 0.8), FrameLayout.LayoutParams.WRAP_CONTENT));

        return this;

    }

    public CodeVerifyDialog setSendCodeListener(final View.OnClickListener listener) {
        // Each tap creates a new timer of 60 seconds with 1-second ticks; it is started, and the
        // listener called, only when a listener was given.
        sendCodeView.setOnClickListener(view -> {
            countDownTimer = new CodeCountDownTimer(CodeVerifyDialog.this, 60 * 1000, 1000);
            if (listener != null) {
                countDownTimer.start();
                listener.onClick(view);
            }
        });
        return this;
    }

    /**
     * Marks the title for display at show time; null or empty text clears the title rather than
     * hiding it.
     */
    public CodeVerifyDialog setTitle(String title) {
        showTitle = true;
        if (TextUtils.isEmpty(title)) {
            titleView.setText("");
        } else {
            titleView.setText(title);
        }
        return this;
    }

    /**
     * Besides setting up the button, this returns the send-code label to its idle text and enables
     * it. A color of -1 keeps the layout's text color. The click runs the listener, if any, and
     * then dismisses.
     */
    public CodeVerifyDialog setLeftButton(String text, int color,
                                          final View.OnClickListener clickListener) {
        hasLeftButton = true;
        if ("".equals(text)) {
            leftButton.setText("");
        } else {
            leftButton.setText(text);
        }

        if (color != -1) {
            leftButton.setTextColor(color);
        }
        sendCodeView.setText("获取验证码");
        sendCodeView.setEnabled(true);

        leftButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });

        return this;
    }

    /**
     * Cancels any running countdown before delegating, so no later tick overwrites the label reset
     * done by the three-argument form.
     */
    public CodeVerifyDialog setLeftButton(String text, final View.OnClickListener listener) {

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        setLeftButton(text, -1, listener);
        return this;
    }

    /**
     * False blocks both back-press and outside-touch closing.
     */
    public CodeVerifyDialog setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(cancelable);
        return this;
    }

    /**
     * Unlike setTitle, empty text hides the message view.
     */
    public CodeVerifyDialog setMessage(String msg) {
        if (TextUtils.isEmpty(msg)) {
            messageView.setVisibility(View.GONE);
        } else {
            messageView.setVisibility(View.VISIBLE);
            messageView.setText(msg);
        }
        return this;
    }

    /**
     * Without a listener the click only dismisses and skips the code check. With a listener and
     * the code row shown, a trimmed code shorter than six characters, e.g. '12345', shows a toast
     * and keeps the dialog open. Otherwise the code is saved under unbind_input_code, the listener
     * runs and the dialog closes.
     */
    public CodeVerifyDialog setRightButton(final String text, int color,
                                           final View.OnClickListener clickListener) {
        hasRightButton = true;
        if ("".equals(text)) {
            rightButton.setText("");
        } else {
            rightButton.setText(text);
        }
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (clickListener != null) {
                    if (isExtraShown(CodeVerifyDialog.this)) {
                        String code = getCodeInput(CodeVerifyDialog.this).getText().toString().trim();
                        if (code.length() < 6) {
                            ToastHelper.show("请正确输入验证码");
                            return;
                        }
                        AppSharePreferenceUtil.put(AppContext.getInstance(), "unbind_input_code", code);
                    }
                    clickListener.onClick(v);
                }
                dismiss();
            }
        });
        return this;
    }

    public CodeVerifyDialog setRightButton(final String text,
                                           final View.OnClickListener clickListener) {
        setRightButton(text, -1, clickListener);
        return this;
    }

    /**
     * Clears any typed code; the row itself becomes visible only when show runs updateViews.
     */
    public CodeVerifyDialog setShowExtra(boolean showExtra) {
        this.showExtra = showExtra;
        this.codeInput.setText("");
        return this;
    }

    /**
     * Cancelling the countdown stops later ticks from writing to the label after the dialog
     * closes, and returns the label to its idle state.
     */
    public void dismiss() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
            sendCodeView.setText("获取验证码");
            sendCodeView.setEnabled(true);
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    /**
     * Views are hidden only once build has found them; the flags are reset either way. Sections
     * revealed by an earlier show stay visible until reset runs again.
     */
    public CodeVerifyDialog reset() {
        if (bodyLayout != null) {
            messageView.setVisibility(View.GONE);
            titleView.setVisibility(View.GONE);
            leftButton.setVisibility(View.GONE);
            rightButton.setVisibility(View.GONE);
            iconView.setVisibility(View.GONE);
            extraLayout.setVisibility(View.GONE);
        }
        showTitle = false;
        hasRightButton = false;
        hasLeftButton = false;
        showExtra = false;
        return this;
    }

    /**
     * Only makes views visible, never hides them. With neither button set, the right button
     * becomes a single blank button that only dismisses. With both set, each gets its side's
     * background and the icon appears. With one set, that button gets the single-button
     * background.
     */
    public final void updateViews() {
        if (showTitle) {
            titleView.setVisibility(View.VISIBLE);
        }
        if (!hasRightButton && !hasLeftButton) {
            rightButton.setText("");
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.dialog_single_selector);
            rightButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
        }

        if (hasRightButton && hasLeftButton) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.dialog_right_selector);
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setBackgroundResource(R.drawable.dialog_left_selector);
            iconView.setVisibility(View.VISIBLE);
        }

        if (hasRightButton && !hasLeftButton) {
            rightButton.setVisibility(View.VISIBLE);
            rightButton.setBackgroundResource(R.drawable.dialog_single_selector);
        }

        if (!hasRightButton && hasLeftButton) {
            leftButton.setVisibility(View.VISIBLE);
            leftButton.setBackgroundResource(R.drawable.dialog_single_selector);
        }

        if (showExtra) {
            extraLayout.setVisibility(View.VISIBLE);
        }

    }

    /**
     * updateViews must run first so the recorded flags take effect.
     */
    public void show() {
        updateViews();
        dialog.show();
    }

}
