/*
 * Shows a consent dialog with three screens that reuse one title view, one content view and two
 * buttons. On the intro screen, disagree leads to a warning screen; on the warning screen,
 * disagree leads to a final screen. On the final screen, one button returns to the intro and the
 * other exits the process. On the intro and warning screens, the agree button runs the
 * agreeClickListener supplied by the caller. Policy titles inside the text are clickable spans
 * that open web pages using the dialog's context.
 */
package app.splash;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.nd.commonlibrary.utils.SystemUtils;
import com.nd.truck.R;

import app.startup.IntentNavigator;
import app.util.ClickUtils;
import app.util.TextViewUtil;
import ui.span.ClickableColorSpan;
import app.dialog.BaseDialog;

public class PrivacyDialog extends BaseDialog {

    public TextView titleView;
    public TextView contentView;
    public TextView agreeButton;
    public TextView disagreeButton;

    /**
     * Each show method copies this value into agreeButton at the moment it runs. It must therefore
     * be set before bindCloseButton calls showPolicyIntro; a later change reaches the button only
     * when a screen is shown again.
     */
    public View.OnClickListener agreeClickListener;
    public View.OnClickListener exitClickListener;
    public View.OnClickListener warningClickListener;
    public View.OnClickListener reviewClickListener;
    public View.OnClickListener requireAgreeClickListener;

    /**
     * Read when a screen builds its spans, so a new colour only affects screens shown after the
     * change.
     */
    public int themeColor = Color.parseColor("#3B98F5");

    public PrivacyDialog(Context context) {
        super(context);
    }

    /**
     * These three accessors all return the same context field; the anonymous spans call them with
     * PrivacyDialog.this to reach it.
     */
    public static Context getWarningContext(PrivacyDialog dialog) {
        return dialog.context;
    }

    public static Context getAgreementContext(PrivacyDialog dialog) {
        return dialog.context;
    }

    public static Context getPrivacyContext(PrivacyDialog dialog) {
        return dialog.context;
    }

    public void setAgreeClickListener(View.OnClickListener agreeClickListener) {
        this.agreeClickListener = agreeClickListener;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dialog_privacy;
    }

    @Override
    public void bindCloseButton() {
        // Touching outside does not dismiss the dialog, so the user has to answer through the
        // buttons.
        dialog.setCanceledOnTouchOutside(false);
        titleView = dialog.findViewById(R.id.title);
        agreeButton = dialog.findViewById(R.id.agreeButton);
        contentView = dialog.findViewById(R.id.content);
        // Set up before any span text is assigned, so the clickable policy titles can receive
        // touches.
        TextViewUtil.setupLinkTouch(contentView);
        disagreeButton = dialog.findViewById(R.id.disagreeButton);
        // The navigation listeners are created once here and reused by every screen. They must
        // exist before showPolicyIntro wires the disagree button to warningClickListener.
        exitClickListener = v -> SystemUtils.exitProcess(context);
        reviewClickListener = v -> showPolicyIntro();
        warningClickListener = v -> showPolicyWarning();
        requireAgreeClickListener = v -> showRequireAgreeText();
        showPolicyIntro();
    }

    @Override
    public void createDialog() {
        super.createDialog();
        Window window = dialog.getWindow();
        // getWindow can return null, in which case centring is skipped.
        if (window == null) return;
        window.setGravity(Gravity.CENTER);
    }

    public final void showRequireAgreeText() {
        titleView.setText("您需要同意本隐私政策才能继续使用示例应用");
        contentView.setText("若您不同意本隐私权政策，很遗憾我们将无法为您提供服务。");
        agreeButton.setText("再次查看");
        disagreeButton.setText("退出应用");
        // The first button returns to the intro screen, and the second ends the process.
        agreeButton.setOnClickListener(reviewClickListener);
        disagreeButton.setOnClickListener(exitClickListener);
    }

    public final void showPolicyIntro() {
        titleView.setText("欢迎使用示例应用");
        agreeButton.setText("同意");
        disagreeButton.setText("不同意");
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "务必审慎阅读、充分理解“服务协议”和“隐私政策”各条款，" +
                        "包括但不限于：为了向你提供导航、内容分享等服务，我们需要收集你的定位、设备信息、" +
                        "操作日志等个人信息。你可以在设置中查看、变更、删除个人信息。你可阅读");

        SpannableStringBuilder ussAgereementBuilder = new SpannableStringBuilder("《用户协议》");
        // The span covers the whole bracketed title, from 0 to its length, and stays attached when
        // the piece is appended to builder.
        ussAgereementBuilder.setSpan(new ClickableColorSpan(themeColor) {
            @Override
            public void onClick(@NonNull View widget) {
                // Rapid repeated taps are ignored, so one tap opens one page.
                if (ClickUtils.isFastClick()) return;
                IntentNavigator.openWebPage(getAgreementContext(PrivacyDialog.this), "https://app.example/h5/#/userAgreement?appType=app", "用户协议");
            }
        }, 0, ussAgereementBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(ussAgereementBuilder);
        builder.append("和");

        SpannableStringBuilder pravicyBuilder = new SpannableStringBuilder("《隐私政策》");
        pravicyBuilder.setSpan(new ClickableColorSpan(themeColor) {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick()) return;
                IntentNavigator.openWebPage(getPrivacyContext(PrivacyDialog.this), "https://app.example/h5/#/userConceal?appType=app", "隐私政策");
            }
        }, 0, pravicyBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(pravicyBuilder);
        builder.append("了解详细信息。如你同意，请点击“同意”开始并接受我们的服务。");
        contentView.setText(builder);
        agreeButton.setOnClickListener(agreeClickListener);
        // On the intro screen, disagree moves on to the warning screen rather than exiting.
        disagreeButton.setOnClickListener(warningClickListener);
    }

    public final void showPolicyWarning() {
        titleView.setText("温馨提示");
        agreeButton.setText("同意并继续使用");
        disagreeButton.setText("仍不同意");
        SpannableStringBuilder builder = new SpannableStringBuilder(
                "亲，您的信任对我们非常重要。\n" +
                        "我们深知个人信息对您的重要性，我们将按法律法规要求，采取相应安全保护措施，" +
                        "尽力保护您的个人信息安全可控。\n" +
                        " 在使用示例应用各项产品或服务前，请您务必同意");
        SpannableStringBuilder privacyBuilder = new SpannableStringBuilder("《示例应用隐私权政策》");
        privacyBuilder.setSpan(new ClickableColorSpan(themeColor) {
            @Override
            public void onClick(@NonNull View widget) {
                if (ClickUtils.isFastClick()) return;
                IntentNavigator.openWebPage(getWarningContext(PrivacyDialog.this), "https://app.example/h5/#/userConceal?appType=app", "隐私政策");
            }
        }, 0, privacyBuilder.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        builder.append(privacyBuilder);
        builder.append("若您仍不同意本隐私权政策，很遗憾我们将无法为您提供服务。");
        contentView.setText(builder);
        agreeButton.setOnClickListener(agreeClickListener);
        // On the warning screen, disagree leads to the final screen, which offers review or exit.
        disagreeButton.setOnClickListener(requireAgreeClickListener);
    }

}
