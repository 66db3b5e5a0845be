/*
 * Searches teams by typed text and lets the user open or join one. Each text change and each
 * search key press sends the current text to the presenter, and the results come back through
 * showTeams into the adapter. Tapping a result compares its team id with the id held in
 * RoomManager. A different team opens the enter page; for the current team the code either opens
 * its details or first fetches them using the last location. showTeamDetails caches the fetched
 * details in RoomManager, so later taps go straight to the details page.
 */
package com.nd.truck.ui.room.search;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.KeyBoardHelper;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.EnterTeamRequest;
import com.nd.truck.data.network.bean.RoomEnterResponse;
import com.nd.truck.data.network.bean.ShareMeun;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamItem;
import com.nd.truck.data.network.bean.TeamListResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.adapter.TeamRecycleViewAdapter;
import com.nd.truck.ui.fleet.detalis.FleetDetalisActivity;
import com.nd.truck.ui.fleet.enter.FleetEnterActivity;
import com.nd.truck.ui.room.detalis.RoomActivity;

import app.base.BasePresenter2;
import app.room.manager.RoomManager;
import app.room.enter.RoomEnterPresenter;
import app.room.enter.RoomEnterView;
import app.statistics.UmengTracker;

public class RoomSearchActivity extends BaseActivity<RoomEnterPresenter> implements RoomEnterView {

    @BindView(R.id.et_search)
    public EditText et_search;

    @BindView(R.id.search_ry)
    public RecyclerView search_ry;

    @BindView(R.id.iv_delete)
    public ImageView iv_delete;

    public TeamRecycleViewAdapter teamAdapter;

    /**
     * Passed on unchanged to the enter page.
     */
    public ShareMeun shareMeun;

    /**
     * Sent to enterRoom when a child screen returns result code 400.
     */
    public long lastTeamId;

    @Override
    public RoomEnterPresenter createPresenter() {
        return new RoomEnterPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_room_search;
    }

    @Override
    public void initView() {
        super.initView();

        // Precondition: the launching intent carries extras; a missing "shareMeun" value is
        // forwarded as null.
        shareMeun = (ShareMeun) getIntent().getExtras().getSerializable("shareMeun");

        teamAdapter = new TeamRecycleViewAdapter(this);
        search_ry.setLayoutManager(new LinearLayoutManager(this));
        search_ry.setAdapter(teamAdapter);

        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty text hides both the list and the clear icon and sends no request; any
                // other text, even one character, starts a search with -1 and true, the same call
                // the search key makes.
                if (TextUtils.isEmpty(et_search.getText().toString())) {
                    iv_delete.setVisibility(View.GONE);
                    search_ry.setVisibility(View.GONE);
                } else {
                    search_ry.setVisibility(View.VISIBLE);
                    iv_delete.setVisibility(View.VISIBLE);
                    ((RoomEnterPresenter) getTextWatchPresenter(RoomSearchActivity.this))
                            .searchTeams(-1, et_search.getText().toString(), true);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        et_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search key is consumed; returning false for other actions leaves them
                // to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    KeyBoardHelper.hideKeyboard(et_search);
                    ((RoomEnterPresenter) getEditorPresenter(RoomSearchActivity.this))
                            .searchTeams(-1, et_search.getText().toString(), true);
                    // The text is tracked after the request is sent; this path searches even when
                    // the text is empty.
                    UmengTracker.getInstance().clickTravelSearch(et_search.getText().toString());
                    return true;
                }
                return false;
            }
        });

        teamAdapter.setItemListener(new TeamRecycleViewAdapter.TeamItemClickListener() {
            @Override
            public void onItemClick(int position) {
                LogUtil.i("enterTeam:" + RoomManager.getInstance().roomId + "    " + teamAdapter.getTeamItems().get(position).getTeamId());
                TeamItem teamItem = teamAdapter.getTeamItems().get(position);
                // The tracking call records whether RoomManager holds a nonzero roomId and whether
                // RoomService is running.
                UmengTracker.getInstance().trackFleetList(RoomSearchActivity.class.getName(), String.valueOf(teamItem.getTeamId()),
                        teamItem.getCurrentNumber(), teamItem.getStartCity() + " - " + teamItem.getEndCity(),
                        position, RoomManager.getInstance().roomId != 0, Utils.isRunService(AppContext.getInstance(), RoomService.class.getName()));
                // Any team other than the one in RoomManager opens the enter page with the item,
                // its id and shareMeun.
                if (RoomManager.getInstance().roomId != teamAdapter.getTeamItems().get(position).getTeamId()) {
                    Intent intent = new Intent(RoomSearchActivity.this, FleetEnterActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("teamItem", teamAdapter.getTeamItems().get(position));
                    bundle.putLong("teamId", teamItem.getTeamId());
                    bundle.putSerializable("shareMuen", shareMeun);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    // For the current team, cached details skip the request; without them,
                    // entering needs the last known location, and a null location only shows a
                    // toast asking the user to enable location.
                    if (RoomManager.getInstance().teamDetails == null) {
                        if (AppContext.lastLocation != null) {
                            ((RoomEnterPresenter)getEnterPresenter(RoomSearchActivity.this)).enterTeam(
                                    new EnterTeamRequest(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude(), RoomManager.getInstance().roomId));
                        } else {
                            ToastUtils.showShort("请先打开定位");
                        }
                    } else {
                        getAppContext(RoomSearchActivity.this).openPage(RoomSearchActivity.this, FleetDetalisActivity.class);
                    }
                }
            }
        });
    }

    /**
     * All three accessors return the one presenter as BasePresenter2; the listeners cast it back
     * to RoomEnterPresenter.
     */
    public static BasePresenter2 getTextWatchPresenter(RoomSearchActivity activity) {
        return  activity.presenter;
    }

    public static BasePresenter2 getEditorPresenter(RoomSearchActivity activity) {
        return  activity.presenter;
    }

    public static BasePresenter2 getEnterPresenter(RoomSearchActivity activity) {
        return  activity.presenter;
    }

    /**
     * Gives the item listener the activity's appContext for openPage.
     */
    public static AppContext getAppContext(RoomSearchActivity activity) {
        return activity.appContext;
    }

    @OnClick({R.id.iv_delete, R.id.tv_cancel})
    public void onClick (View view) {
        switch (view.getId()) {
            case R.id.iv_delete:
                // Clearing the text fires onTextChanged, which hides the list and this icon.
                et_search.setText("");
                break;
            case R.id.tv_cancel:
                finish();
                break;
        }
    }

    @Override
    public void showRoomInfo(RoomEnterResponse.RoomInfo roomInfo) {
        Bundle bundle = new Bundle();
        // RoomActivity reads the room under its own roomInfoKey constant.
        bundle.putSerializable(RoomActivity.roomInfoKey, roomInfo);
        appContext.openPage(this, RoomActivity.class, bundle);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // RESULT_OK goes to the base handler and 400 retries enterRoom with lastTeamId; any other
        // code is dropped without calling super.
        if (resultCode == Activity.RESULT_OK ) {
            super.onActivityResult(requestCode, resultCode, data);
        } else if (resultCode == 400 ){
            presenter.enterRoom(lastTeamId);
        }
    }

    @Override
    public void showTeams(TeamListResponse.TeamList teams, boolean isFirst) {
        // isFirst drops old rows before adding; a null or empty page hides the list and adds
        // nothing.
        if (isFirst) {
            teamAdapter.getTeamItems().clear();
        }
        if (teams.getTeamItems() != null && teams.getTeamItems().size() > 0) {
            search_ry.setVisibility(View.VISIBLE);
            teamAdapter.getTeamItems().addAll(teams.getTeamItems());
            teamAdapter.notifyDataSetChanged();
        } else {
            search_ry.setVisibility(View.GONE);
        }

    }

    @Override
    public void showTeamDetails(TeamDetalisResponse.TeamDetalis teamDetails) {
        // Caching the details here lets the next tap on this team open them without another
        // enterTeam request.
        RoomManager.getInstance().teamDetails = teamDetails;
        appContext.openPage(this, FleetDetalisActivity.class);
    }
}
