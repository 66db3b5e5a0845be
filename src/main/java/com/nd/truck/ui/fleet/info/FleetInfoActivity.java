/*
 * Shows one team's screen as two panels that swap visibility: a details panel (title, team number,
 * route, size, notify switch) and a four-column member grid with pull-to-refresh. initView reads
 * the current team from the shared RoomManager, so RoomManager.teamDetails must be set before this
 * screen starts. Loads are sent to TeamMemberPresenter from initView, the click handlers and
 * onRefresh, and the TeamMemberView callbacks below fill the views and stop the spinner. Tapping
 * another member loads their detail into MemberInfoPopup, whose actions change display flags in
 * RoomManager.userPositions, start a chat request, flip focus or remove the member. Back, from the
 * arrow or the key, first returns from the member panel to the details panel and only then
 * finishes.
 */
package com.nd.truck.ui.fleet.info;

import android.content.Intent;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ScreenUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamInformationResponse;
import com.nd.truck.data.network.bean.TeamMemberOneResponse;
import com.nd.truck.data.network.bean.TeamMemberResponse;
import com.nd.truck.ui.adapter.FleetMemberAdapter;
import com.nd.truck.ui.fleet.search.MemberSearchActivity;

import app.base.BasePresenter2;
import app.room.manager.RoomManager;
import app.team.member.TeamMemberPresenter;
import app.team.member.TeamMemberView;
import app.ui.popup.MemberInfoPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the presenter's view and as the refresh listener, so every result and every
 * pull-down ends up in methods of this class.
 */
public class FleetInfoActivity extends BaseActivity<TeamMemberPresenter> implements TeamMemberView, SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.tv_title)
    public TextView tv_title;
    @BindView(R.id.tv_team_sn)
    public TextView tv_team_sn;
    @BindView(R.id.tv_team_route)
    public TextView tv_team_route;
    @BindView(R.id.tv_team_num)
    public TextView tv_team_num;
    @BindView(R.id.tv_team_member)
    public TextView tv_team_member;
    @BindView(R.id.switchs_notify)
    public Switch switchs_notify;
    @BindView(R.id.ll_team_details)
    public LinearLayout ll_team_details;
    @BindView(R.id.ll_team_member)
    public LinearLayout ll_team_member;
    @BindView(R.id.ll_search)
    public LinearLayout ll_search;
    @BindView(R.id.rv_member)
    public RecyclerView rv_member;
    @BindView(R.id.mSwipeRefreshLayout)
    public SwipeRefreshLayout mSwipeRefreshLayout;


    public FleetMemberAdapter memberAdapter;
    public MemberInfoPopup memberPopup;
    /**
     * Null until the first successful showTeamInformation, which is why showMembers checks it
     * before using it in the title.
     */
    public TeamInformationResponse.TeamInformation teamInformation;
    public TeamDetalisResponse.TeamDetalis teamDetails;
    public int selectedPosition;
    /**
     * Set by showMemberDetail; every popup action after that reads and rebinds this object, so the
     * popup always shows the member last loaded.
     */
    public TeamMemberOneResponse.TeamMemberOne selectedMember;

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_info;
    }

    @Override
    public void initView() {
        super.initView();
        teamDetails = RoomManager.getInstance().teamDetails;
        // The switch gets its stored state before the listener is attached, so this initial
        // setChecked does not send a share request; swapping the two steps would send one on every
        // open.
        presenter.loadTeamInformation(teamDetails.getTeamId());
        switchs_notify.setChecked(teamDetails.isShareNotify());
        switchs_notify.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                ((TeamMemberPresenter) presenterForNotify(FleetInfoActivity.this)).switchTeamShare(isChecked, 3, teamDetails.getTeamId());
            }
        });
        memberAdapter = new FleetMemberAdapter(this);
        memberAdapter.setSelectable(false);
        // Four members per row, so ten members fill three rows, the last holding two.
        rv_member.setLayoutManager(new GridLayoutManager(this, 4));
        rv_member.setAdapter(memberAdapter);
        memberPopup = new MemberInfoPopup(this);
        memberAdapter.setListener(new FleetMemberAdapter.MemberActionListener() {
            @Override
            public void onItemCheckedChanged(boolean isChecked, int position) {

            }

            @Override
            public void onItemClick(int position) {
                // The position indexes the adapter's raw list, whose items are cast to UserRoad;
                // the id comparison parses the logged-in user's string id, which throws
                // NumberFormatException if that id is not numeric.
                selectedPosition = position;
                // tapping yourself does nothing
                if (((TeamDetalisResponse.UserRoad) memberAdapter.getMembers().get(position)).getUserId() == Long.parseLong(AppContext.userInfo.getId())) {
                    return;
                }
                ((TeamMemberPresenter) presenterForMemberClick(FleetInfoActivity.this)).loadMemberDetail(RoomManager.getInstance().roomId, ((TeamDetalisResponse.UserRoad) memberAdapter.getMembers().get(position)).getUserId());
            }
        });
        memberPopup.setActionListener(new MemberInfoPopup.MemberActionListener() {

            @Override
            public void onLocateMember(long userId) {
                // Toggles the route flag on each position entry whose id matches. Turning it on
                // needs the member to share a route; otherwise a toast says they have not shared
                // it and the method returns before rebinding. Turning it off needs no check. With
                // no matching entry the popup is just rebound unchanged.
                for (int i = 0; i < RoomManager.getInstance().userPositions.size(); i++) {
                    if (userId == RoomManager.getInstance().userPositions.get(i).getUserId()) {
                        if (!RoomManager.getInstance().userPositions.get(i).isShowRoute()) {
                            if (RoomManager.getInstance().userPositions.get(i).isRoadShare()) {
                                RoomManager.getInstance().userPositions.get(i).setShowRoute(true);
                            }else {
                                ToastUtils.showShort("对方没有分享自己的路线");
                                return;
                            }
                        } else {
                            RoomManager.getInstance().userPositions.get(i).setShowRoute(false);
                        }
                        selectedMember.setShowRoute(RoomManager.getInstance().userPositions.get(i).isShowRoute());
                    }
                }
                memberPopup.bindMember(selectedMember);
            }

            @Override
            public void onTransferLeader(long userId) {
                // Same toggle pattern for the location flag. Showing a location removes the id
                // from RoomManager.memberIds and hiding it adds the id back, so the set keeps the
                // members whose location is hidden; a toast replaces the change when the member
                // does not share a position.
                for (int i = 0; i < RoomManager.getInstance().userPositions.size(); i++) {
                    if (userId == RoomManager.getInstance().userPositions.get(i).getUserId()) {
                        if (!RoomManager.getInstance().userPositions.get(i).isShowLocation()) {
                            if (RoomManager.getInstance().userPositions.get(i).isPositionShare()){
                                RoomManager.getInstance().userPositions.get(i).setShowLocation(true);
                                RoomManager.getInstance().memberIds.remove(Long.valueOf(RoomManager.getInstance().userPositions.get(i).getUserId()));
                            }else {
                                ToastUtils.showShort("对方没有分享自己的位置");
                                return;
                            }
                        } else {
                            RoomManager.getInstance().userPositions.get(i).setShowLocation(false);
                            RoomManager.getInstance().memberIds.add(Long.valueOf(RoomManager.getInstance().userPositions.get(i).getUserId()));
                        }
                        selectedMember.setShowLocation(RoomManager.getInstance().userPositions.get(i).isShowLocation());
                    }
                }
                memberPopup.bindMember(selectedMember);
            }
            // Chat sends focusContent for the user and removal sends kickMember with the team id;
            // their results come back in onFocused and onKicked.
            @Override
            public void onChatMember(long userId) {
                ((TeamMemberPresenter) presenterForRemove(FleetInfoActivity.this)).focusContent(userId);
            }

            @Override
            public void onRemoveMember(long userId) {
                ((TeamMemberPresenter) presenterForFocus(FleetInfoActivity.this)).kickMember(userId, RoomManager.getInstance().teamDetails.getTeamId());
            }
        });
        mSwipeRefreshLayout.setColorSchemeResources(android.R.color.holo_green_dark, android.R.color.holo_blue_dark, android.R.color.holo_orange_dark);
        mSwipeRefreshLayout.setOnRefreshListener(this);
    }

    @OnClick({R.id.iv_back, R.id.rl_team_member,R.id.ll_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                // The details panel is GONE only while the member panel is open, so this reads as
                // "member panel open": go back to details rather than leave. onKeyUp repeats this
                // rule for the hardware key.
                if (ll_team_details.getVisibility() == View.GONE) {
                    ll_team_member.setVisibility(View.GONE);
                    ll_team_details.setVisibility(View.VISIBLE);
                } else {
                    finish();
                }
                break;
            case R.id.ll_search:
                startActivity(new Intent(this,MemberSearchActivity.class));
                break;
            case R.id.rl_team_member:
                ll_team_details.setVisibility(View.GONE);
                ll_team_member.setVisibility(View.VISIBLE);
                // Opening the member panel always reloads with an empty second argument, replacing
                // whatever the grid held.
                presenter.loadMembers(teamDetails.getTeamId(), "");
                break;
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Handles back on key-up and returns true so the system does not also finish the activity;
        // any other key goes to the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            if (ll_team_details.getVisibility() == View.GONE) {
                ll_team_member.setVisibility(View.GONE);
                ll_team_details.setVisibility(View.VISIBLE);
            } else {
                finish();
            }
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void showTeamInformation(TeamInformationResponse informationResponse) {
        showRefreshing(false);
        // Only code 200 fills the views; any other code shows the server message and leaves
        // earlier text in place. In both cases the spinner stops first.
        if (informationResponse.getCode() == 200) {
            teamInformation = informationResponse.getTeamInformation();
            // Example: start city A, end city B and 5 current members give "A - B （5）" here, while
            // the member count line reads "5人".
            tv_title.setText(teamInformation.getStartCity() + " - " + teamInformation.getEndCity() + " （" + teamInformation.getCurrentNumber() + "）");
            tv_team_sn.setText("NO." + teamInformation.getTeamSn());
            tv_team_route.setText(teamInformation.getStartCity() + " - " + teamInformation.getEndCity());
            tv_team_num.setText(teamInformation.getMaximumNumber() + "人");
            tv_team_member.setText(teamInformation.getCurrentNumber() + "人");
        } else {
            ToastUtils.showShort(informationResponse.getMsg());
        }
    }

    /**
     * All four presenterFor helpers return the same presenter field; the listeners cast the result
     * back to TeamMemberPresenter.
     */
    public static BasePresenter2 presenterForNotify(FleetInfoActivity fragment) {
        return fragment.presenter;
    }

    @Override
    public void showMembers(TeamMemberResponse teamMemberResponse) {
        showRefreshing(false);
        if (teamMemberResponse.getCode() == 200) {
            // The title uses teamInformation from showTeamInformation, so it is set only once team
            // information has arrived. The count here is the size of the returned list.
            if (teamInformation != null)
                tv_title.setText(teamInformation.getStartCity() + " - " + teamInformation.getEndCity() + " （" + teamMemberResponse.getTeamMembers().size() + "）");
            // Replaces the adapter's list contents in place instead of swapping the list, so the
            // adapter keeps its own list object, then redraws the whole grid.
            memberAdapter.getMembers().clear();
            memberAdapter.getMembers().addAll(teamMemberResponse.getTeamMembers());
            memberAdapter.notifyDataSetChanged();
        } else {
            ToastUtils.showShort(teamMemberResponse.getMsg());
        }
    }

    @Override
    public void showMemberDetail(TeamMemberOneResponse.TeamMemberOne teamMember) {
        // Copies the show-location and show-route flags from the first UserRoad with the same id,
        // so the popup buttons match the current map state; with no match the flags stay as the
        // server sent them.
        for (TeamDetalisResponse.UserRoad userRoad : RoomManager.getInstance().teamDetails.getUserRoads()) {
            if (userRoad.getUserId() == teamMember.getThisUserId()){
                teamMember.setShowLocation(userRoad.isShowLocation());
                teamMember.setShowRoute(userRoad.isShowRoute());
                break;
            }
        }
        TeamMemberOneResponse.TeamMemberOne member = teamMember;
        FleetInfoActivity.this.selectedMember = member;
        memberPopup.bindMember(member);
        // Anchored at the bottom of the window and lifted by the navigation bar height that
        // ScreenUtils reports, so it sits above that bar.
        memberPopup.showAtLocation(FleetInfoActivity.this.getWindow().getDecorView(), Gravity.BOTTOM, 0, ScreenUtils.getNavigationBarHeightIfRoom(FleetInfoActivity.this));
    }

    @Override
    public void onKicked(long userId) {
        // Works on a copy: finds the first member with the id, removes that index from the copy,
        // then reloads the adapter list from it. If no member matches, the list is unchanged but
        // the popup is still dismissed and the grid redrawn.
        List members = new ArrayList<>();
        members.addAll(memberAdapter.getMembers());
        memberPopup.dismiss();
        for (int i = 0; i < memberAdapter.getMembers().size(); i++) {
            if (userId == ((TeamDetalisResponse.UserRoad) memberAdapter.getMembers().get(i)).getUserId()) {
                members.remove(i);
                break;
            }
        }
        memberAdapter.getMembers().clear();
        memberAdapter.getMembers().addAll(members);
        memberAdapter.notifyDataSetChanged();
    }

    public static BasePresenter2 presenterForMemberClick(FleetInfoActivity fragment) {
        return fragment.presenter;
    }

    public static BasePresenter2 presenterForRemove(FleetInfoActivity fragment) {
        return fragment.presenter;
    }

    public static BasePresenter2 presenterForFocus(FleetInfoActivity fragment) {
        return fragment.presenter;
    }

    @Override
    public void onFocused() {
        // Flips the local focus flag without reading it from the server; each onFocused call
        // inverts it once more.
        selectedMember.setFocus(!selectedMember.isFocus());
        memberPopup.bindMember(selectedMember);
    }

    @Override
    public TeamMemberPresenter createPresenter() {
        return new TeamMemberPresenter(this);
    }

    /**
     * SwipeRefreshLayout 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Refreshes whichever panel is showing: team information while details are visible,
        // otherwise the member list.
        if (ll_team_details.getVisibility() == View.VISIBLE) {
            presenter.loadTeamInformation(teamDetails.getTeamId());
        } else {
            presenter.loadMembers(teamDetails.getTeamId(), "");
        }
    }

    public void showRefreshing(boolean refreshing) {
        // Posted to the layout's message queue so the change runs on the UI thread after work
        // already queued there; both result callbacks use this to stop the spinner.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(refreshing);
            }
        });
    }
}
