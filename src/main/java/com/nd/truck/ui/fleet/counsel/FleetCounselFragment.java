/*
 * Shows the consult list for either a team (teamId non-zero) or a group (groupId), linking a
 * pull-to-refresh layout, a RecyclerView backed by FleetCounselAdapter and a CommentBottomPanel to
 * a ConsultListPresenter. initData uses the adapter created in initView, so initView has to run
 * first. The presenter answers through the ConsultListView callbacks, while RxBus events insert
 * new consults, route deletions, trigger refreshes and patch reply counts. Those subscriptions are
 * disposed in onDestroyView.
 */
package com.nd.truck.ui.fleet.counsel;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.R;
import com.nd.truck.base.BaseSFragment;
import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.ui.fleet.chatpanel.CommentBottomPanel;

import app.startup.IntentNavigator;
import app.consult.list.ConsultListPresenter;
import app.consult.list.ConsultListView;
import app.truck.consult.model.ConsultIndex;
import app.truck.core.ui.fleet.consult.event.ConsultReplyUpdate;
import app.truck.consult.model.ConsultUpdate;
import app.truck.consult.model.EmptyHolder;
import app.util.ClickUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class FleetCounselFragment extends BaseSFragment<ConsultListPresenter> implements ConsultListView, SwipeRefreshLayout.OnRefreshListener
        , BaseQuickAdapter.RequestLoadMoreListener, BaseQuickAdapter.OnItemClickListener {

    @BindView(R.id.consult_refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @BindView(R.id.consult_list_frame_view)
    public RecyclerView recyclerView;

    @BindView(R.id.input_layout)
    public CommentBottomPanel chatView;

    /**
     * Created in initView; initData and the RxBus handlers assume it exists.
     */
    public FleetCounselAdapter consultAdapter;

    /**
     * Kept only so onDestroyView can dispose each subscription.
     */
    public Disposable newConsultSubscription;
    public Disposable deleteSubscription;
    public Disposable refreshSubscription;
    public Disposable replyUpdateSubscription;

    /**
     * Zero selects the group presenter and group refresh, while groupId chooses the empty layout
     * and the delete path.
     */
    public long teamId;
    public String groupId;

    /**
     * The ids travel in the arguments bundle and are read back in initData.
     */
    public static FleetCounselFragment newInstance(long teamId, String groupId) {
        FleetCounselFragment fragment = new FleetCounselFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("teamId", teamId);
        bundle.putString("groupId", groupId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_consult_list;
    }

    @Override
    public void initData() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            teamId = bundle.getLong("teamId", 0);
            groupId = bundle.getString("groupId");
        }

        // Group mode gets its own empty layout and hides the rows' "more" buttons.
        consultAdapter.setEmptyView(TextUtils.isEmpty(groupId) ? R.layout.consult_empty_layout : R.layout.group_consult_empty_layout, recyclerView);
        consultAdapter.setGroup(TextUtils.isEmpty(groupId) == false);

        // A teamId of 0 falls back to group mode regardless of groupId; the input panel gets the
        // matching id and hint text.
        if (teamId != 0) {
            presenter = new ConsultListPresenter(this, teamId);
            ((ConsultListPresenter) presenter).refresh();

            chatView.setId(teamId);
            chatView.inputView.setText("咨询大家");
        } else {
            presenter = new ConsultListPresenter(this, groupId);
            ((ConsultListPresenter) presenter).refreshGroup();

            chatView.setId(groupId);
            chatView.inputView.setText("发布群动态…");
        }
    }


    @Override
    public void initListener() {
        refreshLayout.setOnRefreshListener(this);
        consultAdapter.setOnLoadMoreListener(this, recyclerView);
        consultAdapter.setOnItemClickListener((BaseQuickAdapter.OnItemClickListener) this);
        // Only action 1 is handled. A non-null consult is inserted at the top, and the list
        // scrolls to the top even when the consult is null.
        newConsultSubscription = RxBus.getRxBus().register(ConsultUpdate.class, this).subscribe(update -> {
            if (update.action == 1) {
                if (update.consult != null) {
                    consultAdapter.addData(0, update.consult);
                }

                recyclerView.scrollToPosition(0);
            }
        });

        // The choice between group and team deletion follows groupId, not teamId; the presenter
        // reports success through onConsultDeleted.
        deleteSubscription = RxBus.getRxBus().register(ConsultIndex.class, this).subscribe(event -> {
            if(!TextUtils.isEmpty(groupId)){
                ((ConsultListPresenter) presenter).deleteGroupConsult(event.index, event.consultId);
            }else{
                ((ConsultListPresenter) presenter).deleteConsult(event.index, event.consultId);
            }

        });

        // Any EmptyHolder event reloads the list the same way a swipe does.
        refreshSubscription = RxBus.getRxBus().register(EmptyHolder.class, this).subscribe(emptyHolder -> {
            onRefresh();
        });

        replyUpdateSubscription = RxBus.getRxBus().register(ConsultReplyUpdate.class, this).subscribe(update -> {
            // Skipped when there is no item at the index or its id differs, so a list that changed
            // since the event was sent is not patched on the wrong row.
            ConsultBean consult = consultAdapter.getItem(update.index);
            if (consult == null || consult.getId() != update.consultId) {
                return;
            }
            consult.setReplyCount(update.replyCount);
            consultAdapter.notifyItemChanged(update.index);
        });
    }

    @Override
    public void initView() {
        // Creates the adapter that initData and initListener rely on, with a fixed bottom gap
        // after each item.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new ItemDecoration());
        consultAdapter = new FleetCounselAdapter(getActivity());
        recyclerView.setAdapter(consultAdapter);
    }

    @Override
    public void onConsultDeleted(long consultId, int index) {
        // An index at or beyond the list size is ignored, and so is an id mismatch. For example,
        // index 5 on a list of 5 does nothing, so a stale reply cannot remove the wrong consult.
        List<ConsultBean> consults = consultAdapter.getData();
        if (consults.size() <= index) {
            return;
        }

        ConsultBean consult = consults.get(index);
        if (consult.getId() == consultId) {
            consultAdapter.remove(index);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int i) {
        // For the author, clearing the unprocessed count makes convert hide the badge on rebind.
        // The detail screen then gets the consult id, its position and groupId.
        if (ClickUtils.isFastClick()) {
            return;
        }
        ConsultBean consult = consultAdapter.getItem(i);
        //去除回复数显示
        if (consult.isIsAuthor()) {
            consult.setUnprocessedReplyCount(null);
            adapter.notifyItemChanged(i);
        }

        IntentNavigator.openConsultDetail(getActivity(), consult.getId(), i, groupId);
    }

    @Override
    public void showConsultList(List<ConsultBean> consults, boolean isMore) {
        // isMore picks the follow-up adapter call after the new page is passed in.
        consultAdapter.b(consults);
        if (isMore == false) {
            consultAdapter.s();
        } else {
            consultAdapter.a(true);
        }
    }

    @Override
    public void showRefreshedList(List<ConsultBean> consults) {
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        }
        // Eight is the threshold: 8 or more items take the first branch with true, while 7 items
        // or null take the second with false. A null result is replaced by an empty list, so the
        // adapter is never handed null.
        if (consults != null && consults.size() >= 8) {
            consultAdapter.b(true);
            consultAdapter.a(consults);
        } else {
            consultAdapter.b(false);
            consults = consults == null ? new ArrayList<ConsultBean>() : consults;
            consultAdapter.a(consults);
        }
    }


    @Override
    public void showLoadFailed() {
        // Without a running pull-to-refresh the failure is a load-more's: its footer shows it.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.setRefreshing(false);
        } else {
            consultAdapter.t();
        }
    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void hideLoadings() {

    }

    @Override
    public void onLoadMoreRequested() {
        // Hands the load-more request to the presenter.
        presenter.loadMore();
    }

    @Override
    public void onDestroyView() {
        // Disposing stops the handlers that touch recyclerView and consultAdapter once the view is
        // gone; the null and isDisposed checks let this run more than once.
        super.onDestroyView();
        if (newConsultSubscription != null && !newConsultSubscription.isDisposed()) {
            newConsultSubscription.dispose();
        }
        if (deleteSubscription != null && !deleteSubscription.isDisposed()) {
            deleteSubscription.dispose();
        }
        if (refreshSubscription != null && !refreshSubscription.isDisposed()) {
            refreshSubscription.dispose();
        }
        if (replyUpdateSubscription != null && !replyUpdateSubscription.isDisposed()) {
            replyUpdateSubscription.dispose();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onRefresh() {
        // Uses the same teamId rule as initData and is also reached through the EmptyHolder event.
        if (teamId != 0) {
            presenter.refresh();
        } else {
            presenter.refreshGroup();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void showLoadings(String str) {
    }
}
