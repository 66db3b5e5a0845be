/*
 * Shows one pull-to-refresh list: either the users a given user follows or that user's fans,
 * chosen by the type extra. initView reads the extras, sets the title and adapter mode, and starts
 * the first load. The presenter then calls showFocusList or showFansList, which fill or extend the
 * adapter's shared row list. A pull reloads from the start, and scrolling to the end pages on from
 * the last row's timestamp. Tapping a row opens a user card and records its position, and a later
 * TextPair bus event updates that row's remark if the user id still matches.
 */
package com.nd.truck.ui.personal.attend;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.StringUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CenterAttendResponse;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.ui.adapter.CenterFoucsAdapter;
import com.nd.truck.usercard.UserCardDialogFragment;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.base.BasePresenter2;
import app.model.TextPair;
import app.attention.AttentionPresenter;
import app.attention.AttentionView;

/**
 * description ：
 * 通讯录 or 我的粉丝
 */

public class AttendActivity extends BaseActivity<AttentionPresenter> implements AttentionView {

    /**
     * Owns the row list that the show methods, the paging cursor, the row-click handler and the
     * bus listener all read or change; it is created in initView.
     */
    public CenterFoucsAdapter adapter;
    @BindView(R.id.iv_back) public ImageView ivBack;
    @BindView(R.id.tv_title) public TextView tvTitle;
    @BindView(R.id.rl_top) public RelativeLayout rlTop;
    @BindView(R.id.my_recycler_view) public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.ll_empty) public LinearLayout llEmpty;
    @BindView(R.id.tv_empty_content) public TextView tvEmptyContent;
    @BindView(R.id.btn_refresh) public Button btnRefresh;
    @BindView(R.id.ll_network_error) public LinearLayout llNetworkError;

    /**
     * Either attend or fans, and it selects which presenter call each load uses; any other value,
     * or no extras, means nothing is ever loaded.
     */
    public String listType;
    //列表对应用户的userId
    public long userId;
    //点击的位置
    public int clickPosition;

    @Override
    public AttentionPresenter createPresenter() {
        return new AttentionPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_attend;
    }

    @Override
    public void initView() {
        super.initView();
        Bundle bundle = getIntent().getExtras();
        if (bundle != null){
            listType = bundle.getString("type");
            // The userId extra wins when present. Otherwise the logged-in user's id is parsed as
            // the default, and with no user or an empty id the default is 0. Long.parseLong throws
            // on an id that is not a plain number.
            userId = bundle.getLong("userId", !StringUtils.isNullStr(AppContext.userInfo != null && !TextUtils.isEmpty(AppContext.userInfo.getId()) ? AppContext.userInfo.getId() : "") ? Long.parseLong(AppContext.userInfo != null && !TextUtils.isEmpty(AppContext.userInfo.getId()) ? AppContext.userInfo.getId() : "") : 0);
        }
        adapter = new CenterFoucsAdapter(this);
        // Only these two types start the first load; passing true marks it as a refresh, so the
        // show method clears the rows first.
        if ("attend".equals(listType)){//关注的人
            tvTitle.setText("通讯录");
            adapter.setShowCheck(false);
            presenter.loadFocusList("", userId, true);
        } else if ("fans".equals(listType)){//粉丝
            tvTitle.setText("粉丝");
            adapter.setShowCheck(true);
            presenter.loadFansList("", userId, true);
        }
        // A staggered grid with a span of 1 gives a single column.
        mPullLoadMoreRecyclerView.setStaggeredGridLayout(1);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreListener());
        adapter.setOnItemClickListener(new CenterFoucsAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Passes the row's user id as text to the card dialog, then stores the position so
                // the bus listener knows which row to update when a remark comes back.
                UserCardDialogFragment.factory.newInstance(String.valueOf(adapter.getAttends().get(position).getUserId())).show(getSupportFragmentManager(), "user");
                setClickPosition(AttendActivity.this, position);
            }
        });

    }

    /**
     * A static setter that returns the position it stored; its only caller ignores the result.
     */
    public static int setClickPosition(AttendActivity minePageActivity, int clickPosition){
        minePageActivity.clickPosition = clickPosition;
        return clickPosition;
    }

    @OnClick({R.id.iv_back})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
        }
    }

    /**
     * Both gestures repeat the type check from initView, so each request matches the list being
     * shown.
     */
    public class PullLoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener{
        @Override
        public void onRefresh() {
            // An empty timestamp with refresh set to true restarts the list from its first page.
            if ("attend".equals(listType)){
                ((AttentionPresenter) getRefreshPresenter(AttendActivity.this)).loadFocusList("", userId, true);
            } else if ("fans".equals(listType)){
                ((AttentionPresenter) getFansRefreshPresenter(AttendActivity.this)).loadFansList("", userId, true);
            }
        }

        @Override
        public void onLoadMore() {
            // The last row's timestamp is the paging cursor, and false keeps the existing rows;
            // with 20 rows, row 19's timestamp asks for what follows it. Reading index size minus
            // one needs at least one row.
            if ("attend".equals(listType)){
                ((AttentionPresenter) getLoadMorePresenter(AttendActivity.this)).loadFocusList(adapter.getAttends().get(adapter.getAttends().size() - 1).getTimeStamp(), userId, false);
            } else if ("fans".equals(listType)){
                ((AttentionPresenter) getFansLoadMorePresenter(AttendActivity.this)).loadFansList(adapter.getAttends().get(adapter.getAttends().size() - 1).getTimeStamp(), userId, false);
            }
        }
    }

    /**
     * All four static accessors return the same presenter, which the listener casts back to
     * AttentionPresenter.
     */
    public static BasePresenter2 getRefreshPresenter(AttendActivity minePageActivity){
        return minePageActivity.presenter;
    }

    public static BasePresenter2 getFansRefreshPresenter(AttendActivity minePageActivity){
        return minePageActivity.presenter;
    }

    public static BasePresenter2 getLoadMorePresenter(AttendActivity minePageActivity){
        return minePageActivity.presenter;
    }

    public static BasePresenter2 getFansLoadMorePresenter(AttendActivity minePageActivity){
        return minePageActivity.presenter;
    }

    /**
     * With code 200, a refresh clears first, then any rows are appended; a refresh with a null row
     * list leaves the adapter empty. Other codes show the server message and keep the current
     * rows. Either way the pull state ends and the empty view follows the final row count.
     */
    @Override
    public void showFocusList(CenterAttendResponse response, boolean refresh) {
        // Any code means the request got a response, so the network-error panel is hidden.
        llNetworkError.setVisibility(View.GONE);
        if (200 == response.getCode()){
            if (refresh){adapter.getAttends().clear();}
            if (response.getAttendList().getAttend() != null){
                adapter.getAttends().addAll(response.getAttendList().getAttend());
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(response.getMsg());
        }
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // Decided after the update, so a failed load that kept the old rows still hides the empty
        // view.
        llEmpty.setVisibility(adapter.getAttends().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * Same handling as showFocusList, but for the fans list; both write to the one adapter list.
     */
    @Override
    public void showFansList(CenterAttendResponse response, boolean refresh) {
        llNetworkError.setVisibility(View.GONE);
        if (200 == response.getCode()){
            if (refresh){adapter.getAttends().clear();}
            if (response.getAttendList().getAttend() != null){
                adapter.getAttends().addAll(response.getAttendList().getAttend());
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(response.getMsg());
        }
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        llEmpty.setVisibility(adapter.getAttends().size() == 0 ? View.VISIBLE : View.GONE);
    }

    /**
     * 接收RxBus的事件传递
     */
    @Override
    public void initListener() {
        // Each TextPair carries a user id in first and a new remark in second.
        RxBus.getRxBus().register(TextPair.class, this).subscribe(textPair -> {
            // clickPosition is 0 before any tap, so an early event is compared against the first
            // row; the id check below stops a non-matching event from changing it.
            CenterAttendResponse.Attend attend = adapter.getAttends().get(clickPosition);
            if (String.valueOf(attend.getUserId()).equals(textPair.first)){
                attend.setRemark(textPair.second);
                // Only that row is redrawn, not the whole list.
                adapter.notifyItemChanged(clickPosition);
            }
        });
    }

}
