/*
 * Team detail screen driven by the shared RoomManager singleton's teamDetails. initView copies the
 * team id into roomId and removes the current user's entries from the road list. It then fills the
 * number and route labels, shows the counsel fragment, wires the more menu and share popup, and
 * registers a push alias under roomId. The back arrow and the back key both open a dialog. Its
 * quit choice stops the room service and asks the presenter to quit the team; its leave choice
 * just finishes. The presenter answers in showQuitResult, which removes the alias, clears the room
 * state in RoomManager and closes screens. When teamDetails is null, all of initView's setup is
 * skipped and moreMenu stays null.
 */
package com.nd.truck.ui.fleet.detalis;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.sdk.android.push.CommonCallback;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.Utils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamQuitResponse;
import com.nd.truck.service.RoomService;
import com.nd.truck.ui.fleet.counsel.FleetCounselFragment;
import com.nd.truck.ui.fleet.info.FleetInfoActivity;
import com.nd.truck.ui.fleet.settings.FleetSettingsActivity;

import app.activity.ActivityStackManager;
import app.team.quit.TeamQuitPresenter;
import app.team.quit.TeamQuitView;
import app.room.manager.RoomManager;
import app.ui.popup.ConfirmPopup;
import app.ui.popup.MorePopup;
import app.dialog.CodeVerifyDialog;
import app.util.ShareManager;
import app.statistics.UmengTracker;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FleetDetalisActivity extends BaseActivity<TeamQuitPresenter> implements TeamQuitView {

    @BindView(R.id.team_sn)
    public TextView tv_team_sn;
    @BindView(R.id.team_city)
    public TextView tv_team_city;
    @BindView(R.id.ll_parent)
    public LinearLayout ll_parent;

    @BindView(R.id.rl_top)
    public RelativeLayout rl_top;
    public ConfirmPopup sharePopup;
    /**
     * Created only when teamDetails is present; onClick null-checks it for that reason.
     */
    public MorePopup moreMenu;
    /**
     * A fragment's index in this list is also its fragment-manager tag, as a string.
     */
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Body text passed to both share channels below.
     */
    public String shareText = "嗨，我正在和同路线卡友一起同行，快来看看吧!";

    /**
     * Rebuilt in initView from the room's user list.
     */
    public List<String> headImgs = new ArrayList<>();

    @Override
    public TeamQuitPresenter createPresenter() {
        // The presenter gets this activity as its TeamQuitView, which is how quitTeam's result
        // reaches showQuitResult.
        return new TeamQuitPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_detalis;
    }

    @Override
    public void initView() {
        super.initView();
        // The toast shows only when the extra "type" is "add" and teamDetails reports the team as
        // self-created; callers that pass extras must include a "type" string, because the value
        // is dereferenced.
        if (getIntent() != null && getIntent().getExtras() != null && getIntent().getExtras().getString("type").equals("add")) {
            if (RoomManager.getInstance().teamDetails != null && RoomManager.getInstance().teamDetails.isCreateSelf()) {
                ToastUtils.showShort("您是第一个进入该车队的人，您是队长");
            }
        }
        if (RoomManager.getInstance().teamDetails != null) {
            // roomId is set from the team id here, and later feeds the counsel fragment and the
            // push alias; showQuitResult clears it.
            RoomManager.getInstance().roomId = RoomManager.getInstance().teamDetails.getTeamId();
            if (RoomManager.getInstance().teamDetails.getUserRoads() != null && RoomManager.getInstance().teamDetails.getUserRoads().size() > 0) {
                for (int i = 0; i < RoomManager.getInstance().teamDetails.getUserRoads().size(); i++) {
                    // The logged-in user's id is parsed as a long and compared with each road's
                    // user id; matches are removed from teamDetails' own list, so every other
                    // reader of RoomManager sees the shortened list too.
                    if (RoomManager.getInstance().teamDetails.getUserRoads().get(i).getUserId() == Long.parseLong(AppContext.userInfo.getId())) {
                        RoomManager.getInstance().teamDetails.getUserRoads().remove(i);
                    }
                }
            }
            // For example, a team number of 123 shows as "NO.123".
            tv_team_sn.setText("NO." + RoomManager.getInstance().teamDetails.getTeamSn());
            tv_team_city.setText(RoomManager.getInstance().teamDetails.getStartCity() + " - " +
                    RoomManager.getInstance().teamDetails.getEndCity());
            moreMenu = new MorePopup(this);
            sharePopup = new ConfirmPopup(this);
            fragments.add(FleetCounselFragment.newInstance(RoomManager.getInstance().roomId, ""));
            // On first display no fragment has the tag "0", so showFragment adds fragments.get(0)
            // under that tag.
            showFragment(0);

            // The callback names do not match their actions: onDelete opens the share popup,
            // onEdit opens the info screen with request code 100, and onCancel opens the settings
            // screen.
            moreMenu.setActionListener(new MorePopup.MenuActionListener() {
                @Override
                public void onDelete() {
                    moreMenu.dismiss();
                    sharePopup.showAtLocation(ll_parent, Gravity.BOTTOM, 0, 0);
                }

                @Override
                public void onEdit() {
                    moreMenu.dismiss();
                    startActivityForResult(FleetInfoActivity.class, 100, null);
                }

                @Override
                public void onCancel() {
                    moreMenu.dismiss();
                    startActivity(new Intent(FleetDetalisActivity.this, FleetSettingsActivity.class));
                }
            });
            // Cleared before refilling, so a repeated initView does not duplicate the avatars.
            headImgs.clear();
            for (TeamDetalisResponse.RoomUser roomUser : RoomManager.getInstance().teamDetails.getRoomInfo().getRoomUserList()) {
                headImgs.add(roomUser.getHeadImg());
            }
            JSONObject obj = new JSONObject();
            try {
                obj.put("currentNumber", RoomManager.getInstance().teamDetails.getRoomInfo().getRoomUserNumber());
                obj.put("endCity", RoomManager.getInstance().teamDetails.getEndCity());
                obj.put("startCity", RoomManager.getInstance().teamDetails.getStartCity());
                obj.put("teamId", RoomManager.getInstance().teamDetails.getTeamId());
                obj.put("teamSn", RoomManager.getInstance().teamDetails.getTeamSn());
                obj.put("headImgs", headImgs);
                obj.put("index", 0);
            } catch (JSONException e) {
                // A failed put is only printed, and the partly filled object is kept.
                e.printStackTrace();
            }


            // The first and third actions share through channels 1 and 2 and record a click with a
            // channel label; the second action does nothing.
            sharePopup.setActionListener(new ConfirmPopup.ConfirmActionListener() {
                @Override
                public void onFirstAction() {
                    // Channel 1 is used here and channel 2 in onThirdAction. The link and text
                    // are built the same way in both, so a change must go in both. The text reads
                    // "start - end\nNO.sn".
                    ShareManager.ShareInfo shareInfo = new ShareManager.ShareInfo("https://app.example//h5/#/motorcade?teamId=" + RoomManager.getInstance().teamDetails.getTeamId(), shareText, RoomManager.getInstance().teamDetails.getStartCity()
                            + " - " + RoomManager.getInstance().teamDetails.getEndCity() + "\nNO." + RoomManager.getInstance().teamDetails.getTeamSn(), null, 0);
                    ShareManager.getInstance().share(1, shareInfo);
                    UmengTracker.getInstance().clickFleetShare("微信");
                }

                @Override
                public void onSecondAction() {

                }

                @Override
                public void onThirdAction() {
                    ShareManager.ShareInfo shareInfo = new ShareManager.ShareInfo("https://app.example//h5/#/motorcade?teamId=" + RoomManager.getInstance().teamDetails.getTeamId(), shareText, RoomManager.getInstance().teamDetails.getStartCity()
                            + " - " + RoomManager.getInstance().teamDetails.getEndCity() + "\nNO." + RoomManager.getInstance().teamDetails.getTeamSn(), null, 0);
                    ShareManager.getInstance().share(2, shareInfo);
                    UmengTracker.getInstance().clickFleetShare("朋友圈");
                }
            });
            // The alias is the room id as a string (roomId 42 gives "42"); success and failure are
            // only logged, with no retry, and showQuitResult removes the same alias.
            AppContext.cloudPushService.addAlias(String.valueOf(RoomManager.getInstance().roomId), new CommonCallback() {
                @Override
                public void onSuccess(String s) {
                    Log.d("fleet_alias", "alias room success" + s);
                }

                @Override
                public void onFailed(String s, String s1) {
                    Log.d("fleet_alias", "alias room failed");
                }
            });
        }
    }

    /**
     * Hides every fragment whose tag is an index into fragments; committing with state loss
     * allowed means the commit does not throw if it runs after the state has been saved.
     */
    public final void hideAllFragments() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment mFragment;
        for (int i = 0; i < fragments.size(); i++) {
            mFragment = getSupportFragmentManager().findFragmentByTag(i + "");
            if (mFragment != null) {
                transaction.hide(mFragment);
            }
        }
        transaction.commitAllowingStateLoss();

    }

    /**
     * Runs two separate transactions, first hiding all fragments and then showing or adding one.
     * If a fragment with the tag already exists it is shown; otherwise fragments.get(index) is
     * added under that tag. index must be below fragments.size().
     */
    public final void showFragment(int index) {
        hideAllFragments();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        Fragment mFragment = getSupportFragmentManager().findFragmentByTag(index + "");
        if (mFragment != null) {
            transaction.show(mFragment);
        } else {
            transaction.add(R.id.fragmentContainer, fragments.get(index), index + "");
        }
        transaction.commitAllowingStateLoss();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @OnClick({R.id.left_btn, R.id.iv_more})
    public void onClick(View v) {
        switch (v.getId()) {
            // When initView skipped setup, moreMenu is null and this tap does nothing.
            case R.id.iv_more:
                if (moreMenu != null) {
                    moreMenu.showAtLocation(getWindow().getDecorView(), Gravity.TOP, 0, 0);
                }
                break;
            case R.id.left_btn:
                // The back arrow never finishes directly; the user has to pick quit or leave in
                // the dialog.
                showQuitDialog();
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void showQuitDialog() {
        final CodeVerifyDialog dialog = new CodeVerifyDialog(this);
        dialog.build();
        dialog.reset();
        dialog.setMessage("");
        dialog.setTitle("您是想要退出车队还是暂时离开");
        dialog.setLeftButton("退出车队", new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // The room service is stopped only if it is running, with RoomManager reset before
                // the stop; the quit request is then sent only if teamDetails is still set.
                if (Utils.isRunService(AppContext.getInstance(), RoomService.class.getName())) {
                    RoomManager.getInstance().reset();
                    appContext.stopService(new Intent(FleetDetalisActivity.this, RoomService.class));
                }
                if (RoomManager.getInstance().teamDetails != null) {
                    // The answer comes back through TeamQuitView.showQuitResult.
                    presenter.quitTeam(RoomManager.getInstance().teamDetails.getTeamId());
                }
            }
        });
        dialog.setRightButton("暂时离开", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this way keeps the room service, the push alias and the RoomManager
                // state as they are.
                finish();
                LogUtil.i("暂时离开");
            }
        });
        dialog.show();
    }

    @Override
    public void showQuitResult(TeamQuitResponse teamQuitResponse) {
        // teamDetails is read here before it is nulled below; moving the clearing above this line
        // would make this call throw.
        UmengTracker.getInstance().trackQuitTeam(RoomManager.getInstance().teamDetails.getTeamId() + "", teamQuitResponse.isDisband(), teamQuitResponse.getEnterTeamTime());
        // roomId must still hold the room's id here, which is why it is reset to 0 only
        // afterwards.
        AppContext.cloudPushService.removeAlias(String.valueOf(RoomManager.getInstance().roomId), new CommonCallback() {
            @Override
            public void onSuccess(String s) {
                LogUtil.i("removeAlias  onSuccess");
            }

            @Override
            public void onFailed(String s, String s1) {
                LogUtil.i("removeAlias  onFailed");
            }
        });
        RoomManager.getInstance().roomId = 0L;
        RoomManager.getInstance().teamDetails = null;
        // When this screen is on top it simply finishes; otherwise finishBetween is called with
        // the top activity's class and this class.
        if (ActivityStackManager.getInstance().isTopActivity(FleetDetalisActivity.class)) {
            finish();
        } else {
            ActivityStackManager.getInstance().finishBetween(
                    ActivityStackManager.getInstance().getTopActivity().getClass(), FleetDetalisActivity.class);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is intercepted on key-up and consumed by returning true, so the default back
        // handling never finishes the screen; other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            showQuitDialog();
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}
