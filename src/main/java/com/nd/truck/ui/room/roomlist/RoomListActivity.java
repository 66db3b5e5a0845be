/*
 * Lists rooms matching a start and end city, paged through a pull-to-refresh list. initView reads
 * the cities and their codes from the intent and requests the first page; refresh repeats that
 * request, and load-more asks for rooms after the last shown room's open time. The presenter
 * answers through showRooms, which replaces or appends rows and turns load-more on or off.
 */
package com.nd.truck.ui.room.roomlist;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.RoomListResponse;
import com.nd.truck.ui.adapter.HallRecycleViewAdapter;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.base.BasePresenter2;
import app.room.match.RoomMatchPresenter;
import app.room.match.RoomMatchView;

public class RoomListActivity extends BaseActivity<RoomMatchPresenter> implements RoomMatchView {

    @BindView(R.id.tv_start)
    public TextView tv_start;
    @BindView(R.id.tv_end)
    public TextView tv_end;
    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView pullLoadMoreRecyclerView;

    public HallRecycleViewAdapter adapter;

    /**
     * The display names go to the header; the codes are what every matchRoom request sends.
     */
    public String startCity, endCity, startCityCode, endCityCode;

    @Override
    public RoomMatchPresenter createPresenter() {
        return new RoomMatchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_list;
    }

    @Override
    public void initView() {
        super.initView();
        this.startCity = getIntent().getExtras().getString("startCity");
        this.endCity = getIntent().getExtras().getString("endCity");
        this.startCityCode = getIntent().getExtras().getString("startCityCode");
        this.endCityCode = getIntent().getExtras().getString("endCityCode");

        tv_start.setText(startCity);
        tv_end.setText(endCity);

        // The adapter must exist before the first matchRoom call, since showRooms writes into its
        // room list.
        adapter = new HallRecycleViewAdapter(this);

        pullLoadMoreRecyclerView.setAdapter(adapter);
        pullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullListener());
        ((RoomMatchPresenter)getLoadMorePresenter(this)).matchRoom(startCityCode, endCityCode, "", 1);

        adapter.setListener(new HallRecycleViewAdapter.HallClickListener() {
            @Override
            public void onItemClick(int position) {
            }
        });
    }

    @Override
    public void showRooms (RoomListResponse.RoomList roomList, int lastPage) {

        // A remaining count of zero or less turns load-more off; remainCount 3, for example, keeps
        // it on.
        if (roomList.getRemainCount() <= 0) {
            pullLoadMoreRecyclerView.setIsLoadMore(false);
        } else {
            pullLoadMoreRecyclerView.setIsLoadMore(true);
        }

        // The first load and refresh pass 1, so their rows replace the list; load-more passes 2,
        // so its rows are appended after the existing ones.
        if (lastPage == 1) {
            adapter.getRooms().clear();
        }
        adapter.getRooms().addAll(roomList.getRoomData());
        adapter.notifyDataSetChanged();
    }

    @OnClick({R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
        }
    }

    /**
     * Both accessors return the same presenter as BasePresenter2; callers cast it back to
     * RoomMatchPresenter.
     */
    public static  BasePresenter2 getRefreshPresenter (RoomListActivity activity) {
        return activity.presenter;
    }

    public static  BasePresenter2 getLoadMorePresenter (RoomListActivity activity) {
        return activity.presenter;
    }


    /**
     * Connects list gestures to the presenter using the outer activity's city codes and adapter.
     */
    public class PullListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        /**
         * The cursor is the open time of the last room in the adapter, so each load-more continues
         * from where the list ends.
         */
        @Override
        public void onLoadMore() {
            ((RoomMatchPresenter)getLoadMorePresenter(RoomListActivity.this)).matchRoom(startCityCode, endCityCode,
                    adapter.getRooms().get(adapter.getRooms().size() -1).getOpenTime(), 2);
        }

        @Override
        public void onRefresh() {
            ((RoomMatchPresenter)getRefreshPresenter(RoomListActivity.this)).matchRoom(startCityCode, endCityCode, "", 1);
        }
    }

}
