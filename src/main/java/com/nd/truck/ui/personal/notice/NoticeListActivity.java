/*
 * Shows one category of notices as a paged list loaded through MessageListPresenter, refilled by
 * pull-to-refresh or by the button on the error screen. initView reads the title, type and icon
 * from the launching Intent, builds a NoticeListAdapter and calls loadPage. Results come back
 * through showMessages or showFailure, which also switch the empty and network-error layouts. page
 * and pageSize are shared by loadPage, P, onRefresh and showMessages: page 0 means a reset, and
 * any other page asks for items after the timestamp of the last row already held.
 */
package com.nd.truck.ui.personal.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.MessageList;

import app.personal.presenter.message.MessageListPresenter;
import app.personal.presenter.message.MessageListView;
import ui.loadmore.LoadMoreView;

import java.util.Collection;
import java.util.List;

/**
 * 通知消息列表页面
 *
 */
public class NoticeListActivity extends BaseActivity<MessageListPresenter> implements MessageListView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.k_2 {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.rl_top)
    public RelativeLayout rlTop;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;//空提示
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;//空白布局
    @BindView(R.id.btn_refresh)
    public Button btnRefresh;//刷新按钮
    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;//网络错误布局
    /**
     * Read once from the Intent extras in initView; without extras the strings stay null and
     * noticeType stays 0, and 0 is what the presenter then receives.
     */
    public String noticeName;
    public int noticeType;
    public String noticeIcon;
    public NoticeListAdapter adapter;
    /**
     * Used both as the request size and as the full-page test in P and showMessages.
     */
    public int pageSize = 10;
    /**
     * A page of 0 makes loadPage send a null cursor and makes showMessages replace the list
     * instead of appending to it.
     */
    public int page = 0;//第一页


    @Override
    public MessageListPresenter createPresenter() {
        return new MessageListPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            noticeName = bundle.getString("notice_name");
            tvTitle.setText(noticeName);
            noticeType = bundle.getInt("notice_type");
            noticeIcon = bundle.getString("notice_icon");
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts with no data and copies the title and icon now, so the extras must be
        // read before this line.
        adapter = new NoticeListAdapter(null, noticeName, noticeIcon);
        adapter.a(this, recyclerView);
        adapter.b();
        adapter.a(new LoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.a((BaseQuickAdapter.i_2) (adapter, view, position) -> {
        });
        loadPage();
    }


    public final void loadPage() {
        // Cursor paging. With page 2 and 20 rows held, the timestamp of the 20th (last) row is
        // sent so the next batch follows it; page 0 sends null.
        presenter.loadMessages(noticeType, pageSize, page == 0 ? null : adapter.c().get(adapter.c().size() - 1).getTimeStamp());
    }


    @OnClick({R.id.iv_back, R.id.btn_refresh})
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.iv_back) {//返回
            finish();
        } else if (viewId == R.id.btn_refresh) {//刷新 网络错误
            onRefresh();
        }
    }

    @Override
    public void onRefresh() {
        // Setting page back to 0 makes the coming response replace the list rather than extend it.
        page = 0;
        loadPage();
    }

    @Override
    public void P() {
        // With 23 rows, 23 % 10 = 3, so the last page was short: adapter.a(false) runs and nothing
        // is requested. With 20 rows, page becomes 2 and loadPage asks for rows after the 20th.
        int size = adapter.c().size() % pageSize;
        if (size != 0) {
            adapter.a(false);
            return;
        }
        page = adapter.c().size() / pageSize;
        loadPage();
    }

    @Override
    public void showMessages(List<MessageList> messageList) {
        llNetworkError.setVisibility(View.GONE);
        // total is page + 2 only when a full page arrived, so after page++ the check page >= total
        // holds only for a short or null result. Example: page 0 with 10 items gives total 2 and
        // page 1, so adapter.a(false) is skipped; with 4 items total stays 0 and it runs.
        int total = page;
        if (messageList != null && messageList.size() >= pageSize)
            total += 2;
        swipeRefreshLayout.setRefreshing(false);
        adapter.s();
        if (page == 0) {//数据重置
            adapter.a(messageList);
        } else {
            adapter.a((Collection<MessageList>) messageList);
        }
        // The empty layout is decided after the merge, so a refresh that returns nothing shows it
        // even if rows were visible before.
        llEmpty.setVisibility(adapter.c().size() == 0 ? View.VISIBLE : View.GONE);
        page++;
        if (page >= total)
            adapter.a(false);
    }

    @Override
    public void showFailure(String str) {
        swipeRefreshLayout.setRefreshing(false);
        // The error layout only covers an empty list; rows already shown stay visible after a
        // failed load.
        llNetworkError.setVisibility(adapter.c().size() == 0 ? View.VISIBLE : View.GONE);
        adapter.t();
    }

}
