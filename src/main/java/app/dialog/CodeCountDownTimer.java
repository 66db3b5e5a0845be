/*
 * Countdown that drives the send-code label of a CodeVerifyDialog. Each tick shows the remaining
 * whole seconds and keeps the label disabled, and the finish restores the send-code text and
 * enables it again.
 */
package app.dialog;

import android.os.CountDownTimer;

/**
 * 验证码倒计时类
 */
public class CodeCountDownTimer extends CountDownTimer {

    public final CodeVerifyDialog owner;

    /**
     * @param owner             显示倒计时的验证码对话框
     * @param millisInFuture    倒计时总时间（如60s,120s等）
     * @param countDownInterval 间隔时间（例如每1s执行一次onTick()）.
     */
    public CodeCountDownTimer(CodeVerifyDialog owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }


    @Override
    public void onFinish() {
        CodeVerifyDialog.getSendCodeView(owner).setText("获取验证码");
        CodeVerifyDialog.getSendCodeView(owner).setEnabled(true);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Integer division truncates, so 59,500 ms left shows as 59s.
        CodeVerifyDialog.getSendCodeView(owner).setText((millisUntilFinished / 1000) + "s");
        CodeVerifyDialog.getSendCodeView(owner).setEnabled(false);
    }
}
