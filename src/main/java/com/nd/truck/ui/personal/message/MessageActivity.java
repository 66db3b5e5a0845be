package com.nd.truck.ui.personal.message;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.ChatPersonalListResponse.ChatPersonalList;
import com.nd.truck.data.network.bean.MessageResponse.Message;
import com.nd.truck.ui.personal.messagelist.MessageListActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.personal.presenter.message2.MessagePresenter;
import app.personal.presenter.message2.MessageView;

import java.util.ArrayList;
import java.util.List;

public class MessageActivity extends BaseActivity<MessagePresenter> implements MessageView {
    @BindView(R.id.tv_fans_num)
    public TextView tv_fans_num;
    @BindView(R.id.tv_content_num)
    public TextView tv_content_num;
    @BindView(R.id.tv_favorite_num)
    public TextView tv_favorite_num;
    @BindView(R.id.rvNotice)
    public PullLoadMoreRecyclerView rvNotice;

    public MessageNoticeAdapter adapter;
    public int pageSize = 10;
    public List<Message> messages = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public MessagePresenter createPresenter() {
        return new MessagePresenter(this);
    }

    @Override
    public void initView() {
        super.initView();
        adapter = new MessageNoticeAdapter(messages);

        adapter.setListener(new MessageNoticeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(Message message) {
                presenter.deleteMessage(message.getUserId());
            }
        });

        rvNotice.setStaggeredGridLayout(1);
        rvNotice.setAdapter(adapter);
        rvNotice.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {

            @Override
            public void onLoadMore() {
                loadNextPage();
            }

            @Override
            public void onRefresh() {
                presenter.loadLastMessage();
            }
        });

    }

    @Override
    public void showMessages(List<Message> messageList) {
        messages.clear();
        for (Message message : messageList) {
            if (message.getType() == 1) {
                if (message.getUnreadCount() == 0) {
                    tv_favorite_num.setVisibility(View.GONE);
                } else {
                    tv_favorite_num.setVisibility(View.VISIBLE);
                    tv_favorite_num.setText(String.valueOf(message.getUnreadCount()));
                }
            } else if (message.getType() == 2) {
                if (message.getUnreadCount() == 0) {
                    tv_content_num.setVisibility(View.GONE);
                } else {
                    tv_content_num.setVisibility(View.VISIBLE);
                    tv_content_num.setText(String.valueOf(message.getUnreadCount()));
                }

            } else if (message.getType() == 3) {
                if (message.getUnreadCount() == 0) {
                    tv_fans_num.setVisibility(View.GONE);
                } else {
                    tv_fans_num.setVisibility(View.VISIBLE);
                    tv_fans_num.setText(String.valueOf(message.getUnreadCount()));
                }
            } else {
                messages.add(message);
            }
        }

        loadFirstPage();

    }

    @Override
    public void onMessageDeleted() {
        onResume();
    }

    /**
     * 第一页
     */
    public final void loadFirstPage() {
        presenter.loadChatList(pageSize, "");
    }

    /**
     * 下一页
     */
    public final void loadNextPage() {
        String lastTime = "";
        if (messages != null && !messages.isEmpty()) {
            Message lastItem = messages.get(messages.size() - 1);
            lastTime = lastItem.getTime();
        }
        presenter.loadChatList(pageSize, lastTime);
    }

    @Override
    public void showChatList(List<ChatPersonalList> list) {

        List<Message> newMessage = new ArrayList<>();

        if (list != null && !list.isEmpty()) {
            if (messages.size() < 10) {
                Message message = new Message();
                message.setType(-1);
                newMessage.add(message);
            }

            for (ChatPersonalList chatPersonalList : list) {
                Message message = new Message();
                message.setType(-2);
                message.setUserHead(chatPersonalList.getUserHead());
                message.setCount(chatPersonalList.getCount());
                message.setFocus(chatPersonalList.isFocus());
                message.setTime(chatPersonalList.getTime());
                message.setUserId(chatPersonalList.getUserId());
                message.setUserName(chatPersonalList.getUserName());
                message.setContent(chatPersonalList.getContent());
                newMessage.add(message);
            }
        }

        messages.addAll(newMessage);
        adapter.notifyDataSetChanged();
        rvNotice.setPullLoadMoreCompleted();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        presenter.loadLastMessage();
    }

    @OnClick({R.id.back_button, R.id.fans_btn, R.id.comment_btn, R.id.favorite_btn})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.back_button:
                this.finish();
                break;
            case R.id.fans_btn:
                openMessageList("fans");
                tv_fans_num.setVisibility(View.GONE);
                tv_fans_num.setText("");
                break;
            case R.id.comment_btn:
                openMessageList("comment");
                tv_content_num.setVisibility(View.GONE);
                tv_content_num.setText("");
                break;
            case R.id.favorite_btn:
                openMessageList("favorite");
                tv_favorite_num.setVisibility(View.GONE);
                tv_favorite_num.setText("");
                break;
        }
    }

    public void openMessageList(String str) {
        Intent intent = new Intent();
        Bundle actionBundle = new Bundle();
        actionBundle.putString("type", str);
        intent.putExtras(actionBundle);
        intent.setClass(this, MessageListActivity.class);
        startActivity(intent);
    }

}
