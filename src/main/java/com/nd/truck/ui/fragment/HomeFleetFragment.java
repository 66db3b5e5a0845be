/*
 * Renders the fleet home screen: a team list inside a NestedScrollView with swipe-to-refresh, plus
 * search, create-route, join and demo entry points. Loading is left to a HomeFleetCallback host.
 * onResume and every swipe call refreshTeams, a team tap calls joinTeam, and the join text calls
 * onCreateTeamClicked. Nothing in this class assigns teamList or the adapter's items. The search,
 * route and create actions return early while teamList is null. openCreateTeam also refuses while
 * RoomManager reports a non-zero roomId.
 */
package com.nd.truck.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ShareMeun;
import com.nd.truck.data.network.bean.TeamItem;
import com.nd.truck.data.network.bean.TeamListResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.adapter.TeamRecycleViewAdapter;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.fleet.demo.FleetDemoActivity;
import com.nd.truck.ui.room.search.RoomSearchActivity;

import app.room.manager.RoomManager;
import app.statistics.UmengTracker;

/**
 * @Description 车队主页的Fragment
 */
public class HomeFleetFragment extends Fragment implements SwipeRefreshLayout.OnRefreshListener {

    //region views
    public RecyclerView teamRecyclerView;

    public LinearLayout searchLayout;
    public NestedScrollView scrollView;
    public TextView titleView;
    public TextView createTeamButton;
    public TextView createTeamText;
    public TextView leaveTeamText;
    public RelativeLayout createFleetLayout;
    public TextView demoFirstView;
    public TextView demoSecondView;
    public TextView demoThirdView;

    public ImageView emptyImage;
    public LinearLayout statusLayout;
    public LinearLayout bannerLayout;

    public LinearLayout footerLayout;
    public RelativeLayout headerLayout;
    public SwipeRefreshLayout refreshLayout;
    //endregion

    public HomeFleetCallback listener;

    /**
     * Created in initViews; the tap handler indexes its item list by adapter position.
     */
    public TeamRecycleViewAdapter teamAdapter;
    /**
     * The latest team response, read for its share menu and road info, which are forwarded to the
     * search and create screens.
     */
    public TeamListResponse.TeamList teamList;

    /**
     * Of the three calls, only onCreateTeamClicked is reached from leaveTeamText; both create
     * buttons open the create screen directly instead.
     */
    public interface HomeFleetCallback {

        void onCreateTeamClicked();

        /**
         * The tap handler passes a team id as roadId.
         */
        void joinTeam(long roadId, ShareMeun meun);

        void refreshTeams();

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_homefleet, container, false);

        teamRecyclerView = (RecyclerView) rootView.findViewById(R.id.recycler_view);
        searchLayout = (LinearLayout) rootView.findViewById(R.id.searchLayout);
        scrollView = (NestedScrollView) rootView.findViewById(R.id.scrollView);
        headerLayout = (RelativeLayout) rootView.findViewById(R.id.headerLayout);
        createTeamText = (TextView) rootView.findViewById(R.id.create_team_text);
        createTeamButton = (TextView) rootView.findViewById(R.id.create_team_bt);

        createFleetLayout = (RelativeLayout) rootView.findViewById(R.id.createFleetLayout);

        leaveTeamText = (TextView) rootView.findViewById(R.id.joinFleetTv);
        titleView = (TextView) rootView.findViewById(R.id.tv_title);

        demoFirstView = (TextView) rootView.findViewById(R.id.demo_first);
        demoSecondView = (TextView) rootView.findViewById(R.id.demo_second);

        emptyImage = (ImageView) rootView.findViewById(R.id.iv_to_before_middle);
        statusLayout = (LinearLayout) rootView.findViewById(R.id.status_layout);
        bannerLayout = (LinearLayout) rootView.findViewById(R.id.banner_layout);
        demoThirdView = (TextView) rootView.findViewById(R.id.demo_third);
        footerLayout = (LinearLayout) rootView.findViewById(R.id.footerLayout);

        // Every view must be found before initViews, which attaches listeners to them.
        refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.team_refresh_layout);
        teamRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Turning off nested scrolling lets the list scroll with the surrounding NestedScrollView
        // instead of on its own.
        teamRecyclerView.setNestedScrollingEnabled(false);
        initViews();
        return rootView;
    }

    public final void initViews() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        teamAdapter = new TeamRecycleViewAdapter(getActivity());
        teamRecyclerView.setAdapter(teamAdapter);

        refreshLayout.setColorSchemeResources(android.R.color.holo_green_dark,
                android.R.color.holo_blue_dark,
                android.R.color.holo_orange_dark);
        // Swipe gestures reach onRefresh below.
        refreshLayout.setOnRefreshListener(this);

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                int offset = v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight();
            }
        });

        teamAdapter.setItemListener(new TeamRecycleViewAdapter.TeamItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // position indexes the adapter's list, so it must match the items currently shown.
                TeamItem team = teamAdapter.getTeamItems().get(position);
                // The tracker gets the team id as text, the current member count, the route as
                // "start - end" (e.g. "A - B"), the position, whether roomId is non-zero and
                // whether RoomService is running.
                UmengTracker.getInstance().trackFleetList(HomeFleetFragment.class.getName(), String.valueOf(team.getTeamId()), team.getCurrentNumber(), team.getStartCity() + " - " + team.getEndCity(), position, RoomManager.getInstance().roomId != 0L, Utils.isRunService(AppContext.getInstance(), RoomService.class.getName()));
                // teamList is dereferenced here, so it must be set whenever a team row can be
                // tapped.
                if (listener != null)
                    listener.joinTeam(team.getTeamId(), teamList.getShareMeun());

            }
        });


        searchLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Search needs the share menu, so taps before teamList is set do nothing.
                if (teamList == null) {
                    return;
                }
                Intent intent = new Intent(getActivity(), RoomSearchActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("shareMeun", teamList.getShareMeun());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // Both create controls share openCreateTeam, so the room and teamList checks apply to
        // each.
        createTeamButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateTeam();
            }
        });

        createTeamText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openCreateTeam();
            }
        });

        // The tracker logs a join-fleet click, then the host is asked through onCreateTeamClicked.
        leaveTeamText.setOnClickListener(v -> {
            //点击事件「加入车队」
            UmengTracker.getInstance().clickTravelJoinFleet();
            if (listener != null)
                listener.onCreateTeamClicked();
        });

        // Unlike openCreateTeam, this path skips the roomId check and passes only shareMeun, not
        // roadInfo.
        createFleetLayout.setOnClickListener(v -> {
            if (teamList == null) {
                return;
            }
            UmengTracker.getInstance().clickTravelAddRoute();
            //添加新路线
            Intent intent2 = new Intent(getActivity(), FleetCreateActivity.class);
            Bundle bd = new Bundle();
            bd.putSerializable("shareMeun", teamList.getShareMeun());
            intent2.putExtras(bd);
            startActivity(intent2);
        });

        // All three demo texts log the same click and open FleetDemoActivity.
        demoFirstView.setOnClickListener(v -> {
            UmengTracker.getInstance().clickDemoFleetList();
            getActivity().startActivity(new Intent(getActivity(), FleetDemoActivity.class));
        });
        demoSecondView.setOnClickListener(v -> {
            UmengTracker.getInstance().clickDemoFleetList();
            getActivity().startActivity(new Intent(getActivity(), FleetDemoActivity.class));
        });
        demoThirdView.setOnClickListener(v -> {
            UmengTracker.getInstance().clickDemoFleetList();
            getActivity().startActivity(new Intent(getActivity(), FleetDemoActivity.class));
        });
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Teams reload on every resume, not only on swipe, so returning to this screen refreshes the
     * list.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (listener != null) {
            listener.refreshTeams();
        }
    }

    /**
     * Only asks the host to reload; the swipe spinner is not stopped here.
     */
    @Override
    public void onRefresh() {
        LogUtil.i(" homefleet onRefresh");
        if (listener != null) {
            listener.refreshTeams();
        }
    }

    /**
     * The click is tracked before any check, so blocked taps are counted too. Example: roomId 42
     * shows the toast and opens nothing; roomId 0 with teamList set opens FleetCreateActivity with
     * roadInfo and shareMeun.
     */
    public final void openCreateTeam() {
        UmengTracker.getInstance().clickTravelAddedRoute();
        if(RoomManager.getInstance().roomId != 0L){
            ToastUtils.showShort("请先退出当前车队");
            return ;
        }
        // the team list may not have been loaded yet
        if (teamList == null) {
            return;
        }
        Intent intent = new Intent(getActivity(), FleetCreateActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("roadInfo", teamList.getRoadInfo());
        bundle.putSerializable("shareMeun", teamList.getShareMeun());
        intent.putExtras(bundle);
        startActivity(intent);
    }

}
