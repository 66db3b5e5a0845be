/*
 * Loading dialog that avoids flicker: showDelayed waits 500 ms before showing, and hideDelayed
 * keeps a dialog shown for under 300 ms visible until 300 ms have passed. Both paths run through
 * Runnables posted to a main-looper Handler. The flags record which Runnable is pending, whether a
 * hide was requested since the last show request, and when the dialog actually appeared. The
 * Builder inflates the layout and configures the message and cancel behaviour.
 */
package ui.loading;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commonlibrary.R;
import com.nd.commonlibrary.utils.LogUtil;

public class LoadingDialog extends Dialog {

    public Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Time at which showRunnable showed the dialog; -1 means it has not been shown since the last
     * reset.
     */
    public long showTimeMillis = -1;

    public boolean hidePending = false;

    public boolean showPending = false;

    /**
     * Set by hideDelayed and cleared by showDelayed; a pending show that runs while this is set
     * does nothing.
     */
    public boolean hideRequested = false;


    public LoadingDialog(Context context, int themeResId) {
        super(context, themeResId);
    }


    //显示不足300ms时延迟关闭
    public synchronized void hideDelayed() {
        hideRequested = true;
        handler.removeCallbacks(showRunnable);
        showPending = false;

        long elapse = System.currentTimeMillis() - showTimeMillis;
        // Example: shown at t=1000 and hidden at t=1120 gives elapse 120, so dismiss is posted 180
        // ms later; a second hide in the meantime posts nothing more.
        if (elapse < 300 && showTimeMillis != -1) {
            if (!hidePending) {
                LogUtil.e("DelayedHide");
                handler.postDelayed(dismissRunnable, 300 - elapse);
                hidePending = true;
            }
            return;
        }

        // Reached when the dialog was never shown (-1) or has been visible for 300 ms or more, so
        // it dismisses at once.
        dismiss();
    }

    public final Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            hidePending = false;
            showTimeMillis = -1;
            dismiss();
            LogUtil.e("dismiss");
        }
    };

    public final void removeCallbacks() {
        handler.removeCallbacks(dismissRunnable);
        handler.removeCallbacks(showRunnable);
    }

    //延迟500ms显示
    public synchronized void showDelayed() {
        showTimeMillis = -1;
        hideRequested = false;

        handler.removeCallbacks(dismissRunnable);
        hidePending = false;

        // Repeated calls while a show is pending keep the original 500 ms deadline instead of
        // pushing it back.
        if (!showPending) {
            LogUtil.e("DelayedShow");
            handler.postDelayed(showRunnable, 500);
            showPending = true;
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clears both pending Runnables whenever the window attaches, and likewise on detach
        // below.
        removeCallbacks();
    }

    public final Runnable showRunnable = new Runnable() {
        @Override
        public void run() {
            showPending = false;
            if (hideRequested) {
                return;
            }

            showTimeMillis = System.currentTimeMillis();
            // Exceptions from show are printed instead of being thrown out of the Handler
            // callback.
            try {
                show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        removeCallbacks();
    }

    public static class Builder {
        public String message;
        public boolean showMessage = true;
        public boolean cancelable = false;
        public boolean cancelOnTouchOutside = false;
        public Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancelOnTouchOutside) {
            this.cancelOnTouchOutside = cancelOnTouchOutside;
            return this;
        }


        public LoadingDialog build() {
            LayoutInflater inflater = LayoutInflater.from(context);
            View layout = inflater.inflate(R.layout.dialog_loading, null);
            LoadingDialog loadingDialog = new LoadingDialog(context, R.style.MyDialogStyle);
            TextView tipTextView = layout.findViewById(R.id.tipTextView);
            if (showMessage) {
                tipTextView.setText(message);
            } else {
                tipTextView.setVisibility(View.GONE);
            }

            loadingDialog.setContentView(layout);
            loadingDialog.setCancelable(cancelable);
            loadingDialog.setCanceledOnTouchOutside(cancelOnTouchOutside);
            return loadingDialog;
        }

    }
}
