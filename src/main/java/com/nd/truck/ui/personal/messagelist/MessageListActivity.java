/*
 * Shows one of four message lists chosen by the "type" extra: fans (listType 3), comments (2),
 * likes and favorites (1) or notices (0), with comments and favorites sharing one adapter. Pages
 * are requested through presenter.loadMessages(listType, count, timestamp) and arrive in
 * showMessages, which appends to the active adapter's list. Pull-to-refresh clears every list, and
 * load-more passes the last item's timestamp as the cursor. Follow taps record the row position
 * and call the presenter, and onFocusSuccess flips that row's follow flag.
 */
package com.nd.truck.ui.personal.messagelist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.MessageList;
import com.nd.truck.ui.adapter.MessageCommentAdapter;
import com.nd.truck.ui.adapter.MessageFansAdapter;
import com.nd.truck.ui.adapter.MessageNotifyAdapter;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.message.list.MessageListPresenter;
import app.message.list.MessageListView;

import java.util.List;

/**
 * 消息列表
 */
public class MessageListActivity extends BaseActivity<MessageListPresenter> implements MessageListView {

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    public String type;
    /**
     * Selects both the adapter and the list kind sent to the presenter: 3 fans, 2 comments, 1
     * likes and favorites, 0 notices.
     */
    public int listType = 0;
    public int pageSize = 10;
    public MessageFansAdapter fansAdapter;
    public MessageCommentAdapter commentAdapter;
    public MessageNotifyAdapter notifyAdapter;
    /**
     * Row whose follow request is pending; refresh sets it to -1 so a late response is ignored.
     */
    public int clickedPosition;

    @OnClick({R.id.tv_cancel})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    /**
     * Only ends the pull or load indicator; the text is not displayed.
     */
    @Override
    public void showToast(String content) {
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    /**
     * Picks the active adapter's list the same way initView picked the adapter, so comment and
     * favorite types both append to commentAdapter. The empty check runs after the append.
     */
    @Override
    public void showMessages(List<MessageList> messages) {
        List<MessageList> messagelist = listType == 3 ? fansAdapter.getMessages() :
                (listType == 2 || listType == 1) ? commentAdapter.getMessages() :
                        notifyAdapter.getMessages();
        if (listType == 3) {
            fansAdapter.getMessages().addAll(messages);
            fansAdapter.notifyDataSetChanged();
        } else if (listType == 2 || listType == 1) {
            commentAdapter.getMessages().addAll(messages);
            commentAdapter.notifyDataSetChanged();
        } else {
            notifyAdapter.getMessages().addAll(messages);
            notifyAdapter.notifyDataSetChanged();
        }
        updateEmptyView(messagelist.isEmpty());
        // Example: with pageSize 10, a page of 4 or none turns off load-more, and a refresh turns
        // it back on.
        if (messages == null || messages.isEmpty() || messages.size() < pageSize) {
            mPullLoadMoreRecyclerView.setHasMore(false);
        }
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
    }

    public final void updateEmptyView(boolean empty) {
        ll_empty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mPullLoadMoreRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    /**
     * All three adapters are created before the type switch, because refresh and showMessages
     * touch them regardless of type. The first load passes 0 as the count and no timestamp, while
     * refresh passes pageSize.
     */
    @Override
    public void initView() {
        super.initView();
        fansAdapter = new MessageFansAdapter(this);
        commentAdapter = new MessageCommentAdapter(this);
        notifyAdapter = new MessageNotifyAdapter(this);
        mPullLoadMoreRecyclerView.setStaggeredGridLayout(1);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        type = getIntent().getExtras().getString("type");
        if ("fans".equals(type)) {
            tv_title.setText("粉丝");
            listType = 3;
            mPullLoadMoreRecyclerView.setAdapter(fansAdapter);
        } else if ("comment".equals(type)) {
            tv_title.setText("收到的评论");
            listType = 2;
            mPullLoadMoreRecyclerView.setAdapter(commentAdapter);
        } else if ("favorite".equals(type)) {
            tv_title.setText("收到的赞和收藏");
            listType = 1;
            mPullLoadMoreRecyclerView.setAdapter(commentAdapter);
        } else if ("notice".equals(type)) {
            tv_title.setText("消息通知");
            listType = 0;
            mPullLoadMoreRecyclerView.setAdapter(notifyAdapter);
        }
        // Avatar taps do nothing. A follow tap stores the position before calling focusContent
        // with that row's user id, which onFocusSuccess reads later.
        fansAdapter.setListener(new MessageFansAdapter.FansActionListener() {
            @Override
            public void onAvatarClick(int position) {

            }

            @Override
            public void onFollowClick(int position) {
                clickedPosition = position;
                presenter.focusContent(fansAdapter.getMessages().get(position).getUserId());
            }
        });
        presenter.loadMessages(listType, 0, null);
    }

    @Override
    public void onFocusSuccess() {
        // Toggles the follow state of the item stored at click time. A refresh since the click
        // invalidates the position, and the response is then ignored.
        if (clickedPosition < 0 || clickedPosition >= fansAdapter.getMessages().size()) {
            return;
        }
        if (fansAdapter.getMessages().get(clickedPosition).isFocusEach()) {
            fansAdapter.getMessages().get(clickedPosition).setFocusEach(false);
        } else {
            fansAdapter.getMessages().get(clickedPosition).setFocusEach(true);
        }
        // The payload lets the adapter rebind only the follow state instead of the whole row.
        fansAdapter.notifyItemChanged(clickedPosition, "ndtruck");
    }

    /**
     * The generated binding calls both OnClick and this method for tv_cancel, in that order.
     */
    @OnClick({R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * onRefresh clears all three lists, not just the active one, then re-enables load-more before
     * requesting a fresh page.
     */
    public class PullLoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        @Override
        public void onRefresh() {
            fansAdapter.getMessages().clear();
            commentAdapter.getMessages().clear();
            notifyAdapter.getMessages().clear();
            fansAdapter.notifyDataSetChanged();
            commentAdapter.notifyDataSetChanged();
            notifyAdapter.notifyDataSetChanged();
            clickedPosition = -1;
            mPullLoadMoreRecyclerView.setHasMore(true);
            presenter.loadMessages(listType, pageSize, null);
        }

        @Override
        public void onLoadMore() {
            // The timestamp of the active list's last item is the cursor for the next page.
            List<MessageList> messageList = listType == 3 ? fansAdapter.getMessages() :
                    (listType == 2 || listType == 1) ? commentAdapter.getMessages() :
                            notifyAdapter.getMessages();
            MessageList message = messageList.get(messageList.size() - 1);
            presenter.loadMessages(listType, pageSize, message.getTimeStamp());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

}
