/*
 * Shows a one-to-one chat with another user, whose id, name and avatar come from the intent extras
 * "userId", "username" and "userImg". It asks the presenter for the latest page of messages and
 * prepends older pages when the list is dragged to its top. The `messages` list is the adapter's
 * data, so each change to it is followed by a notify call. Server pages are reversed and inserted
 * at index 0, while the onMessageSent callback and "Message" broadcasts append at the end. The
 * receiver is registered in initView and unregistered in onDestroy, and avatar taps open
 * DisturbActivity, whose result updates the not-disturb flag on chatInfo.
 */
package com.nd.truck.ui.personal.messagecontent;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.ChatListResponse;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.ui.adapter.MessageContentAdapter;
import com.nd.truck.ui.personal.disturb.DisturbActivity;
import com.nd.truck.widget.WrapContentLinearLayoutManager;

import app.personal.presenter.chat.ChatListPresenter;
import app.personal.presenter.chat.ChatListView;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * 消息内容
 */
public class MessageContentActivity extends BaseActivity<ChatListPresenter> implements ChatListView {

    /**
     * Filled by MessageContentActivity_ViewBinding; initView sets the peer's username here.
     */
    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.recycler_view)
    public RecyclerView recycler_view;
    @BindView(R.id.et_input)
    public EditText et_input;
    @BindView(R.id.rlBottom)
    public RelativeLayout rlBottom;
    /**
     * Peer id read from the "userId" extra; it is used for loading, sending and the
     * DisturbActivity request.
     */
    public long userId;
    public String username;
    public String userImage;
    public MessageContentAdapter adapter;
    /**
     * Passed to the adapter constructor and then mutated in place. Index 0 is the earliest loaded
     * message, and its chat time is the cursor for the next older page.
     */
    public List<ChatListResponse.ChatList> messages = new ArrayList<>();
    //是否有更多数据
    public boolean hasMore = true;
    /**
     * A page with at least this many messages sets hasMore back to true, so a shorter page stops
     * further loads from the top.
     */
    public int pageSize = 10;
    /**
     * Bumped for each older-page request; showChatUsers scrolls to the bottom only while it is 0.
     */
    public int pageIndex = 0;
    /**
     * Inflated once in initView and reused as the adapter header while an older page is loading.
     */
    public View loadingView;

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

    /**
     * Latest page response; its not-disturb flag is handed to DisturbActivity and overwritten from
     * that screen's result.
     */
    public ChatListResponse.ChatLists chatInfo;

    /**
     * Each response first removes the loading header and clears hasMore, so the header count drops
     * back to 0 and the scroll listener may load again. Example: with pageSize 10, a page of 7
     * leaves hasMore false and stops top-scroll loading, while a page of 10 sets it to true.
     */
    @Override
    public void showChatUsers(ChatListResponse.ChatLists resp) {
        adapter.removeHeaderView(loadingView);
        chatInfo = resp;
        adapter.setPeerAvatarUrl(UrlUtils.getLoadUrl(resp.getChatUserHead()));
        adapter.setSelfAvatarUrl(UrlUtils.getLoadUrl(resp.getMeUserHead()));
        hasMore = false;
        if (resp != null) {
            if (resp.getChatLists() != null && resp.getChatLists().size() > 0) {
                List<ChatListResponse.ChatList> messagelist = resp.getChatLists();
                //消息的判断：向上递增时间
                Collections.reverse(messagelist);
                // The reversed page goes ahead of the existing messages, so older pages stack
                // above what is already shown.
                messages.addAll(0, messagelist);
                adapter.notifyDataSetChanged();
                if (messagelist.size() >= pageSize) {
                    hasMore = true;
                }
            }
        }
        // Older pages don't jump to the bottom, which leaves the user near the top where the load
        // was triggered.
        if (pageIndex == 0) {//首页才滚动
            recycler_view.scrollToPosition(adapter.getItemCount() - 1);
        }
    }

    @Override
    public ChatListPresenter createPresenter() {
        return new ChatListPresenter(this);
    }

    /**
     * Clears the input and appends a local message flagged as sent by me, stamped with the current
     * time including milliseconds, then scrolls to it.
     */
    @Override
    public void onMessageSent(String content) {
        et_input.setText("");
        ChatListResponse.ChatList msg = new ChatListResponse.ChatList();
        msg.setMeSend(true);
        msg.setChatContent(content);
        msg.setChatTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS").format(new Date()));
        messages.add(msg);
        adapter.notifyDataSetChanged();
        recycler_view.scrollToPosition(adapter.getItemCount() - 1);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_content;
    }

    public MyBroadcastReceiver receiver;

    /**
     * Order matters: the adapter must wrap `messages` before the listeners and the first load use
     * it. Every extra read here assumes getExtras() is non-null.
     */
    @Override
    public void initView() {
        super.initView();
        receiver = new MyBroadcastReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("Message");
        // RECEIVER_NOT_EXPORTED keeps other apps from delivering the "Message" action to this
        // receiver.
        registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        userId = getIntent().getExtras().getLong("userId");
        username = getIntent().getExtras().getString("username");
        userImage = getIntent().getExtras().getString("userImg");
        tv_title.setText(username);
        adapter = new MessageContentAdapter(messages);
        // Touching the list hides the soft keyboard; returning false lets the RecyclerView still
        // handle the touch for scrolling.
        recycler_view.setOnTouchListener((view, event) -> {
            InputMethodManager imm = (InputMethodManager) et_input.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et_input.getWindowToken(), 0);
            return false;
        });
        recycler_view.setLayoutManager(new WrapContentLinearLayoutManager(this));
        // Fires only when the list's bottom edge moves up, for example from 1800 to 1100 as the
        // view shrinks. After 100 ms it scrolls to the last message so it stays visible; a growing
        // view does nothing.
        recycler_view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
                if (bottom < oldBottom) {
                    recycler_view.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            int position = adapter.getData().size();
                            if (position > 0) {
                                recycler_view.scrollToPosition(position - 1);
                            }
                        }
                    }, 100);
                }
            }
        });
        recycler_view.setAdapter(adapter);
        recycler_view.scrollToPosition(adapter.getItemCount() - 1);
        // First load passes "" as the cursor, whereas older pages pass the earliest message's chat
        // time.
        presenter.loadChatUsers(userId, "", pageSize);
        // Sends only on the IME send action, and shows a toast for empty text. It returns true for
        // every action, so the editor's own handling is always skipped.
        et_input.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {

                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (!TextUtils.isEmpty(et_input.getText().toString())) {
                        presenter.sendMessage(userId, et_input.getText().toString());
                    } else {
                        ToastUtils.showShort("请输入内容");
                    }
                }
                return true;
            }
        });

        //监听键盘高度改变
        new KeyBoardHelper(this).onCreate();
        loadingView = View.inflate(MessageContentActivity.this, R.layout.item_load_more, null);
        // Loads older messages only when dragging toward the top with item 0 visible and the last
        // item not visible. Example: with 10 items and 0–6 on screen a load starts, but if all 0–9
        // fit on screen nothing loads.
        recycler_view.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // dy<0 ：手指向下滑动 | dy>0 ： 手指向上滑动
                // RecyclerView的LayoutManager
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                // 当前的 firstItemPosition 和 lastItemPosition
                int firstItemPosition = -1;
                // Both stay -1 if the layout manager is not a LinearLayoutManager, which fails the
                // position-0 test.
                int lastItemPosition = -1;
                //判断当前LayoutManager的类型
                if (layoutManager instanceof LinearLayoutManager) {
                    LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                    firstItemPosition = linearLayoutManager.findFirstVisibleItemPosition();
                    lastItemPosition = linearLayoutManager.findLastVisibleItemPosition();
                }
                // 滑到顶部且未显示加载项时，加载更早的消息
                if (dy < 0 && firstItemPosition == 0 && lastItemPosition != adapter.getItemCount() - 1) {
                    // A header count of 0 acts as the in-flight guard: the header is added here
                    // and removed when showChatUsers gets the response.
                    if (adapter.getHeaderLayoutCount() == 0 && hasMore) {
                        adapter.addHeaderView(loadingView);
                        // After a 1 s delay it requests messages older than messages.get(0)'s chat
                        // time and counts the request in pageIndex.
                        recycler_view.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                presenter.loadChatUsers(userId, messages
                                        .get(0).getChatTime(), pageSize);
                                pageIndex++;
                            }
                        }, 1000);
                    }
                }
            }

        });
        adapter.setListener(new MessageContentAdapter.ChatActionListener() {
            @Override
            public void onLinkClick(int position) {
                LoginResponse.UserInfo userInfo = AppContext.userInfo;
            }

            // Opens DisturbActivity with request code 100, passing the peer's id, image, name and
            // current not-disturb flag.
            @Override
            public void onAvatarClick(int position) {
                Intent intent = new Intent(MessageContentActivity.this,
                        DisturbActivity.class);
                Bundle bundle = new Bundle();
                bundle.putLong("userId", userId);
                bundle.putString("userImage", userImage);
                bundle.putString("username", username);
                bundle.putBoolean("disturb", chatInfo.isNotDisturb());
                intent.putExtras(bundle);
                startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Only a RESULT_OK reply to request 100 copies the "disturb" extra back into chatInfo.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (Activity.RESULT_OK == resultCode && requestCode == 100) {
            chatInfo.setNotDisturb(data.getExtras().getBoolean("disturb"));
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the receiver registered in initView.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
    }

    /**
     * Parses the "notify" extra as JSON into one ChatList, appends it, scrolls to it and asks the
     * presenter to mark that chat id read. A missing or empty string is ignored.
     */
    public class MyBroadcastReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            //接收到广播后自动调用该方法
            String result = intent.getExtras().getString("notify");
            if (!TextUtils.isEmpty(result)) {
                ChatListResponse.ChatList notifyResponse = new Gson().fromJson(
                        result, ChatListResponse.ChatList.class);
                messages.add(notifyResponse);
                adapter.notifyDataSetChanged();
                recycler_view.scrollToPosition(adapter.getItemCount() - 1);
                presenter.markChatRead(notifyResponse.getChatId());
            }
        }
    }

}
