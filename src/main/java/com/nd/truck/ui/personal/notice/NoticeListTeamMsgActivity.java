/*
 * Lists application messages as a paged list whose rows carry pass and refuse buttons, using
 * TeamMessagePresenter both for loading and for the decisions. Paging works as in the plain notice
 * list: page and pageSize drive loadPage, P, onRefresh and showTeamMessages. Page 0 replaces the
 * list, and later pages send the last row's timestamp as the cursor. A button tap in a row goes
 * through the adapter's DealCallback to passApply or refuseApply. onApplyPassed and onApplyRefused
 * then write a result code into the matching row and redraw the list.
 */
package com.nd.truck.ui.personal.notice;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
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
import com.nd.truck.data.network.bean.MessageListResponseApplyDetail;

import app.personal.presenter.message.TeamMessagePresenter;
import app.personal.presenter.message.TeamMessageView;
import ui.loadmore.LoadMoreView;

import java.util.Collection;
import java.util.List;

/**
 * 通知消息列表页面
 *
 */
public class NoticeListTeamMsgActivity extends BaseActivity<TeamMessagePresenter> implements TeamMessageView, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.k_2 {

    @BindView(R.id.tv_title)
    public TextView tvTitle;
    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    public SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;//空白布局
    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;//网络错误布局

    /**
     * Set from the Intent extras; without extras it stays 0 and is sent as 0.
     */
    public int noticeType;
    public NoticeListTeamMsgAdapter adapter;
    public int pageSize = 10;
    public int page = 0;//第一页


    @Override
    public int getLayoutId() {
        return R.layout.activity_message_list;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String noticeName = bundle.getString("notice_name");
            tvTitle.setText(noticeName);
            noticeType = bundle.getInt("notice_type");
        }

        swipeRefreshLayout.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new NoticeListTeamMsgAdapter(null);
        adapter.a(this, recyclerView);
        adapter.b();
        adapter.a(new LoadMoreView());
        recyclerView.setAdapter(adapter);
        adapter.a((BaseQuickAdapter.i_2) (adapter, view, position) -> {
        });
        // Registered once here. true calls passApply and false calls refuseApply; the rows are
        // changed only later, in onApplyPassed or onApplyRefused.
        adapter.setClickListener((applyId, pass) -> {
            if (pass)
                presenter.passApply(applyId);
            else {
                presenter.refuseApply(applyId);
            }
        });
        loadPage();
    }


    @Override
    public TeamMessagePresenter createPresenter() {
        return new TeamMessagePresenter(this);
    }


    public final void loadPage() {
        // Page 0 always requests with a null cursor. For later pages no request is made when there
        // is no adapter or no row to take a timestamp from.
        if (page == 0)
            presenter.loadTeamMessages(noticeType, pageSize, null);
        else {
            if (adapter == null || adapter.c().isEmpty()) {
                return;
            }
            presenter.loadTeamMessages(noticeType, pageSize, adapter.c().get(adapter.c().size() - 1).getTimeStamp());
        }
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
        page = 0;
        loadPage();
    }

    @Override
    public void P() {
        // The same short-page test as the notice list. 13 rows gives 13 % 10 = 3, so
        // adapter.a(false) runs and nothing loads; 10 rows sets page to 1 and loads after the 10th
        // row's timestamp.
        int size = adapter.c().size() % pageSize;
        if (size != 0) {
            adapter.a(false);
            return;
        }
        page = adapter.c().size() / pageSize;
        loadPage();
    }

    /**
     * Linear scan for the first row whose detail id equals id; only that row's code changes, and
     * the whole list is redrawn even when nothing matched. id must be non-null because equals is
     * called on it, and every row before the match needs a detail.
     */
    public final void updateApplyResult(String id, String applyResultCode) {
        List<MessageList> data = adapter.c();
        for (MessageList item : data) {
            MessageListResponseApplyDetail messageListResponseApplyDetail = item.getDetail();
            if (id.equals(messageListResponseApplyDetail.getId())) {
                messageListResponseApplyDetail.setApplyResultCode(applyResultCode);
                break;
            }

        }
        adapter.notifyDataSetChanged();
    }

    /**
     * A passed application is marked with code "2" and a refused one, just below, with "3".
     */
    @Override
    public void onApplyPassed(String id) {
        updateApplyResult(id, "2");
    }

    @Override
    public void onApplyRefused(String id) {
        updateApplyResult(id, "3");
    }

    @Override
    public void onApplyError() {
        // Only stops the refresh spinner; the rows and their codes are left as they were.
        swipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void showTeamMessages(List<MessageList> messageList) {
        llNetworkError.setVisibility(View.GONE);
        // Same end-of-data rule as showMessages. Page 1 with 7 items gives total 1 and page 2, and
        // 2 >= 1, so adapter.a(false) runs.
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
        llEmpty.setVisibility(adapter.c().size() == 0 ? View.VISIBLE : View.GONE);
        page++;
        if (page >= total)
            adapter.a(false);
    }

    @Override
    public void showFailure(String str) {
        swipeRefreshLayout.setRefreshing(false);
        // The error layout shows only while the list is empty; rows already loaded remain visible.
        llNetworkError.setVisibility(adapter.c().size() == 0 ? View.VISIBLE : View.GONE);
        adapter.t();
    }

}
