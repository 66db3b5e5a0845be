/*
 * Shows a full-width comment box whose window shrinks above the soft keyboard, remembers which
 * comment is being answered, and passes the typed text to a listener when send is tapped. The
 * constructor inflates the layout, wires the views in initViews, then configures the window in
 * initWindow. Callers set the listener with setCommentListener, then call showReply before each
 * use so that replyId and the hint match the target. The hint text also acts as the mode flag: on
 * send, the statistics step compares it with the default prompt to tell a top-level comment from a
 * reply.
 */
package app.ui.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.utils.statistics.PageName;

import app.statistics.UmengTracker;

import static android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE;

/**
 * 评论输入弹窗
 */
public class CommentInputPopup extends PopupWindow {

    public final View contentView;

    public Activity activity;

    public EditText commentInput;
    public TextView sendView;

    public CommentInputPopup.OnCommentSendListener commentListener;

    /**
     * Id passed back with every send; it is 0 until showReply runs and then keeps its last value
     * between uses.
     */
    public long replyId;

    public CommentInputPopup(Activity activity) {
        this.activity = activity;
        LayoutInflater mLayoutInflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = mLayoutInflater.inflate(R.layout.popup_comment_input, null);

        initViews();
        initWindow();
    }

    public final void initWindow() {
        setContentView(contentView);
        setWidth(LayoutParams.MATCH_PARENT);
        setHeight(LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // Resize mode shrinks the window above the soft keyboard so the input row stays visible.
        setSoftInputMode(SOFT_INPUT_ADJUST_RESIZE);
        // A background drawable is set so that outside-touch dismissal takes effect, and
        // transparency keeps it from drawing a visible frame.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    public void showReply(long replyId, String replyName) {
        this.replyId = replyId;
        // A null or empty name falls back to the default prompt, so that prompt means no reply
        // target.
        if (!TextUtils.isEmpty(replyName)) {
            commentInput.setHint("回复 " + replyName + " 的评论:");
        } else {
            commentInput.setHint("写个评论,给楼主加油");
        }
        commentInput.setFocusable(true);
        commentInput.setFocusableInTouchMode(true);
        commentInput.requestFocus();
        // The keyboard is requested 100 ms later on this thread's looper, so the focus request and
        // window attachment can finish first; this must be called on a thread with a Looper,
        // normally the UI thread.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            public void run() {
                InputMethodManager inputManager = (InputMethodManager) commentInput.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputManager.showSoftInput(commentInput, 0);
            }
        },100);
    }

    public void setCommentListener(OnCommentSendListener commentListener) {
        this.commentListener = commentListener;
    }

    public final void initViews() {
        commentInput = contentView.findViewById(R.id.etComment);
        sendView = contentView.findViewById(R.id.tvSend);

        sendView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only null text is filtered out, so an empty string still reaches the listener;
                // the listener must be set before any tap.
                if (commentInput.getText() != null) {
                    commentListener.onCommentSend(replyId, commentInput.getText().toString());
                    // 评论统计
                    PageName.PageInfo pageInfo = PageName.pageNames.get(activity.getClass());
                    // An exact match with the default hint counts as a new comment, and any reply
                    // hint counts as a reply to a comment.
                    if (TextUtils.equals("写个评论,给楼主加油", commentInput.getHint().toString())){
                        UmengTracker.getInstance().releaseCommentAccess(pageInfo.pageName);
                    } else {
                        UmengTracker.getInstance().releaseCommentCommentAccess(pageInfo.pageName);
                    }
                }
            }
        });
    }

    public interface OnCommentSendListener {
        void onCommentSend(long replyId, String content);
    }
}
