/*
 * Bottom bar whose text view, when tapped, shows a single CommentPopup through the activity's
 * fragment manager under the tag "comment", using the current text as the hint. The setId
 * overloads pass ids to the popup. setSecondChat stores a reply id that every tap sends to the
 * popup before showing it.
 */
package com.nd.truck.ui.fleet.chatpanel;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import com.nd.truck.R;

public class CommentBottomPanel extends FrameLayout implements View.OnClickListener {

    public CommentPopup popup;
    public TextView inputView;
    /**
     * Stays -1 until setSecondChat is called; each tap hands this value to the popup.
     */
    public long replyToId = -1;

    public CommentBottomPanel(Context context) {
        this(context, null);
    }

    public CommentBottomPanel(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public CommentBottomPanel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public final void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_comment_bottom_panel, this, true);
        inputView = findViewById(R.id.tv_counsel);
        popup = new CommentPopup();
        bindClick();
    }

    public final void bindClick() {
        inputView.setOnClickListener(this);
    }

    /**
     * Only a long argument reaches this overload. An int argument resolves to View.setId(int)
     * instead.
     */
    public void setId(long id) {
        popup.setConsultId(id);
    }

    public void setId(String id) {
        popup.setGroupId(id);
    }

    public void setSecondChat(long replyToId) {
        this.replyToId = replyToId;
    }

    public void setReplyTo(long replyToId) {
        popup.setReplyId(replyToId);
    }

    public void setMessage(String message) {
        inputView.setText(message);
    }

    public void showPopup(String message) {
        popup.setHint(message);
        // The context must be an AppCompatActivity, or this cast throws ClassCastException.
        popup.show(((AppCompatActivity) getContext()).getSupportFragmentManager(), "comment");
    }

    /**
     * The reply id set here lasts only until the next tap, which resets it to the stored
     * replyToId.
     */
    public void replyAndShow(long replyToId, String hint) {
        setReplyTo(replyToId);
        showPopup(hint);
    }

    @Override
    public void onClick(View v) {
        setReplyTo(replyToId);
        showPopup(inputView.getText().toString());
    }
}
