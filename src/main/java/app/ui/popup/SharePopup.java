/*
 * A full-width popup of content height that lists four share rows plus report, collect and
 * callback actions, with a cancel button. Each action row acts only when a listener is set; with
 * none, a tap neither calls anything nor dismisses. The report and collect rows notify before
 * dismissing, while the callback and share rows dismiss first. The callback row and two of the
 * share rows also record the click through UmengTracker, and setCallbackVisible shows or removes
 * the callback row.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.nd.truck.R;

import app.statistics.UmengTracker;

public class SharePopup extends PopupWindow{
    public Activity activity;

    public final View rootView;

    public RelativeLayout overlay;
    public LinearLayout layoutQq;
    public LinearLayout layoutWechatSession;
    public LinearLayout layoutWechatTimeline;
    public LinearLayout layoutWeibo;
    public LinearLayout layoutCallback;

    public Button cancelButton;

    public LinearLayout layoutReport;
    public LinearLayout layoutCollect;

    public SharePopupListener listener;

    public SharePopup(Activity activity){
        this.activity = activity;

        LayoutInflater inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.popup_share, null);
        findViews();
        initWindow();
    }

    public final void initWindow(){
        setContentView(rootView);
        // The animation style controls how the popup enters and leaves, and its height wraps the
        // content.
        setAnimationStyle(R.style.share_popup_anim);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        ColorDrawable drawable = new ColorDrawable(0);
        // A transparent but non-null background lets outside touches and back dismiss the popup on
        // older platform versions.
        setBackgroundDrawable(drawable);
    }

    public void setListener(SharePopupListener listener){
        this.listener = listener;
    }

    public void setCallbackVisible(boolean visible){
        // GONE is used rather than INVISIBLE, so a hidden callback row takes no space in the
        // layout.
        layoutCallback.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public final void findViews(){
        layoutReport = rootView.findViewById(R.id.layout_report);

        overlay = rootView.findViewById(R.id.overlay);
        layoutCollect = rootView.findViewById(R.id.layout_collect);
        layoutCallback = rootView.findViewById(R.id.layout_callback);
        cancelButton = rootView.findViewById(R.id.cancel_button);

        layoutWechatSession = rootView.findViewById(R.id.layout_wechat_session);
        layoutWechatTimeline = rootView.findViewById(R.id.layout_wechat_timeline);
        layoutQq = rootView.findViewById(R.id.layout_qq);
        layoutWeibo = rootView.findViewById(R.id.layout_weibo);

        // Cancel dismisses whether or not a listener is set.
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        layoutReport.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    // The listener is notified before dismissing, so it sees the popup still
                    // showing.
                    listener.onReport();
                    dismiss();
                }
            }
        });

        layoutCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    listener.onCollect();
                    dismiss();
                }
            }
        });

        layoutCallback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The click is recorded before the listener check, so it is tracked even when no
                // listener is set and nothing else happens.
                UmengTracker.getInstance().clickMomentsDelete();
                if(listener != null){
                    // Here the popup is dismissed before notifying, the reverse of the report and
                    // collect rows.
                    dismiss();
                    listener.onCallback();
                }
            }
        });

        layoutWechatSession.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    dismiss();
                    listener.onWechatSession();
                    // The share is recorded only after the listener has run. Of the four share
                    // rows, only this one and the next record a share click.
                    UmengTracker.getInstance().clickMomentsShare("weixinSession");
                }
            }
        });

        layoutWechatTimeline.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    dismiss();
                    listener.onWechatTimeline();
                    UmengTracker.getInstance().clickMomentsShare("weixinTimeline");
                }
            }
        });

        layoutQq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    dismiss();
                    // This row makes no tracking call, unlike the two rows above.
                    listener.onQq();
                }
            }
        });

        layoutWeibo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(listener != null){
                    dismiss();
                    listener.onWeibo();
                }
            }
        });
    }

    public interface SharePopupListener{
        void onReport();

        void onCollect();

        void onCallback();

        void onWechatSession();

        void onWechatTimeline();

        void onQq();

        void onWeibo();
    }
}
