/*
 * Shows one consult post with its replies, and lets the viewer reply, delete, report, share, open
 * a marked location or open an attached road. Intent extras read in createPresenter (consult id,
 * list position, group flag, group id) decide which presenter loads run in initData. The presenter
 * calls back into showConsultDetail and showReplies to fill the header and the list. Reply
 * publishing and reply deletion arrive as RxBus events subscribed in initListener and disposed in
 * onDestroy, while post deletion and reply-count changes leave this screen as RxBus posts keyed by
 * consultId and position. isGroup switches the loading calls, the reply-deletion call, the list
 * footer layout and whether the share button is shown.
 */
package com.nd.truck.ui.fleet.counsel.detail;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.data.network.bean.CounselReplyBean;
import com.nd.truck.data.network.bean.MarkerDetails;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;
import com.nd.truck.roadcreate.preview.PreviewRoadActivity;
import com.nd.truck.ui.fleet.chatpanel.CommentBottomPanel;
import com.nd.truck.ui.fleet.counsel.ItemDecoration;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.widget.FleetCounselGridLayout;

import app.startup.IntentNavigator;
import app.ui.popup.SharePopup;
import app.ui.confirm.ConfirmPopupUtil;
import app.truck.core.ui.fleet.consult.ConsultTextFormatter;
import app.truck.consult.ConsultPresenter;
import app.truck.consult.ConsultView;
import app.truck.consult.model.ConsultIndex;
import app.truck.consult.model.EmptyHolder;
import app.truck.core.ui.fleet.consult.event.ConsultReplyUpdate;
import app.truck.consult.model.ReplyIndex;
import app.truck.consult.model.ReplyPublishResult;
import app.room.manager.RoomManager;
import app.util.ClickUtils;
import app.util.ShareManager;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des : 车队回复详情
 */
public class FleetCounselDetailActivity extends BaseActivity<ConsultPresenter> implements ConsultView, BaseQuickAdapter.i_2, SharePopup.SharePopupListener {

    @BindView(R.id.tvTitle)
    public TextView titleView;
    @BindView(R.id.tvTruckName)
    public TextView nickNameView;
    @BindView(R.id.tvContent)
    public TextView contentView;
    @BindView(R.id.tvTime)
    public TextView timeView;
    @BindView(R.id.tvCommentCount)
    public TextView commentCountView;
    @BindView(R.id.ivDelete)
    public View deleteView;
    @BindView(R.id.ivIcon)
    public ImageView iconView;//卡友头像
    @BindView(R.id.gridLayout)
    public FleetCounselGridLayout gridLayout; //图片列表
    @BindView(R.id.ll_comment)
    public View commentView;
    @BindView(R.id.rlLocation)
    public View locationView;
    @BindView(R.id.tvLocation)
    public TextView locationTextView;
    @BindView(R.id.rlRoadLayout)
    public View roadView;
    @BindView(R.id.tv_start)
    public TextView startView;
    @BindView(R.id.tv_end)
    public TextView endView;
    @BindView(R.id.iv_share)
    public ImageView iv_share;
    @BindView(R.id.chat_panel)
    public CommentBottomPanel chatPanel;
    /**
     * Created lazily by getSharePopup; the share button handler is the only caller shown.
     */
    public SharePopup sharePopup;

    /**
     * Creates the popup once, hides its callback entry and the QQ and Weibo rows, and registers
     * this activity as listener, so later calls reuse the same configured instance.
     */
    public final SharePopup getSharePopup() {
        if (sharePopup == null) {
            sharePopup = new SharePopup(this);
            sharePopup.setCallbackVisible(false);
            sharePopup.layoutQq.setVisibility(View.GONE);
            sharePopup.layoutWeibo.setVisibility(View.GONE);
            sharePopup.setListener(this);
        }
        return sharePopup;
    }

    @BindView(R.id.rvReply)
    public RecyclerView recyclerView;

    /**
     * Holds -1 when the extra is missing, which createPresenter treats as invalid input.
     */
    public long consultId;
    /**
     * Position of this post in the list that opened the screen, or -1 if absent; it is echoed back
     * in the ConsultIndex and ConsultReplyUpdate events.
     */
    public int position;//列表中的索引

    public FleetCounselReplyAdapter replyAdapter;

    public boolean isGroup;
    public String groupId;

    @Override
    public ConsultPresenter createPresenter() {
        consultId = getIntent().getLongExtra("consultId", -1L);
        position = getIntent().getIntExtra("position", -1);
        isGroup = getIntent().getBooleanExtra("isGroup", false);
        groupId = getIntent().getStringExtra("groupId");

        // A missing consultId shows a data-error toast, closes the screen and returns no presenter
        // instead of building one with -1.
        if (consultId == -1L) {
            ToastUtils.showShort("数据异常!");
            finish();
            return null;
        }
        return new ConsultPresenter(this, consultId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fleet_counsel_detail_layout;
    }

    @OnClick(R.id.back)
    public void back(View view) {
        finish();
    }

    @Override
    public void initView() {
        super.initView();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new ItemDecoration());
        replyAdapter = new FleetCounselReplyAdapter(this);
        recyclerView.setAdapter(replyAdapter);
        // The group flavour passes a different layout resource here, so isGroup must already hold
        // its intent value.
        replyAdapter.b(isGroup ? R.layout.view_load_end_group : R.layout.view_load_end, recyclerView);
        // Sharing is offered only for non-group consults.
        iv_share.setVisibility(isGroup ? View.GONE : View.VISIBLE);
    }

    /**
     * 举报
     */
    @Override
    public void onReport() {
        IntentNavigator.openReport(this, 3, consultId);
    }

    @Override
    public void initData() {
        super.initData();
        // Non-group consults load by consultId alone; group consults load the group detail and
        // pass groupId for the replies.
        if (!isGroup) {
            presenter.loadConsultDetail();
            presenter.loadReplies();
        } else {
            presenter.loadGroupDetail();
            presenter.loadGroupReplies(groupId);
        }
    }

    /**
     * Both subscriptions are kept in fields so onDestroy can dispose them.
     */
    public Disposable replySubscription;
    public Disposable panelSubscription;

    @Override
    public void initListener() {
        super.initListener();

        // Fast repeat taps are ignored; after confirmation this screen only posts
        // ConsultIndex(consultId, position) and closes, leaving the removal to subscribers of that
        // event.
        deleteView.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            ConfirmPopupUtil.showConfirm(this, "确认要删除吗?", () -> {
                RxBus.getRxBus().post(new ConsultIndex(consultId, position));
                finish();
            });
        });

        //接受回复结果
        replySubscription = RxBus.getRxBus().register(ReplyPublishResult.class, this)
                .subscribe(replyPublishResult -> {

                    // Only results with action 1 are handled; any other action is ignored by this
                    // screen.
                    if (replyPublishResult.action == 1) {
                        // Success needs both code 200 and non-null data; the new reply is passed
                        // to a(0, …), the list scrolls to the top, and the displayed count becomes
                        // the size of what c() then returns.
                        if (replyPublishResult.response.getCode() == 200 && replyPublishResult.response.getData() != null) {

                            replyAdapter.a(0, replyPublishResult.response.getData());
                            recyclerView.scrollToPosition(0);
                            updateReplyCount(replyAdapter.c().size());
                        } else {

                            // Any failure toasts the server message; code 400 additionally posts
                            // EmptyHolder and closes the screen, while other codes keep it open.
                            int code = replyPublishResult.response.getCode();
                            ToastUtils.showShort(replyPublishResult.response.getMsg());
                            if (code == 400) {
                                RxBus.getRxBus().post(new EmptyHolder());
                                finish();
                            }
                        }
                    }
                });

        //删除回复
        panelSubscription = RxBus.getRxBus().register(ReplyIndex.class, this)
                .subscribe(replyIndex -> {
                    // Events come from the delete buttons in FleetCounselReplyAdapter and carry
                    // the reply's list index and id; the group flag picks which presenter call
                    // receives them.
                    if (!isGroup)
                        presenter.deleteReply(replyIndex.index, replyIndex.replyId);
                    else
                        presenter.deleteGroupReply(replyIndex.index, replyIndex.replyId);
                });

        // Passes this activity, which implements BaseQuickAdapter.i_2, to the adapter.
        replyAdapter.a(this);
        commentView.setOnClickListener(view -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // Tapping the comment area opens the bottom panel the same way a click on it would,
            // passing a null view.
            chatPanel.onClick(null);
        });

        //定位
        locationView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The coordinate tags are set in showConsultDetail only when a route marker exists,
            // which is also the only case that makes this view visible; unboxing would fail
            // without them.
            double latitude = (Double) v.getTag(R.id.tag_latitude);
            double longitude = (Double) v.getTag(R.id.tag_longitude);

            Intent intent = new Intent(this, HelpLocationActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("mode", "locationLook");
            bundle.putDouble("latitude", latitude);
            bundle.putDouble("longitude", longitude);
            intent.putExtras(bundle);
            startActivity(intent);
        });

        //跳转路书
        roadView.setOnClickListener(v -> {
            if (ClickUtils.isFastClick()) {
                return;
            }
            // The road id tag is written only by showConsultDetail when a road with a non-empty id
            // exists; without it the tap does nothing.
            Object tag = v.getTag(R.id.tag_road_id);
            if (tag != null) {
                String roadId = String.valueOf(tag);
                Intent intent = new Intent(this, PreviewRoadActivity.class);
                intent.putExtra("road_id", roadId);
                startActivity(intent);
            }
        });
    }

    @Override
    public void showConsultDetail(ConsultBean bean) {
        String nickName = bean.getUsername();
        nickNameView.setText(nickName);
        // The default reply hint addresses the post author by nickname.
        chatPanel.setMessage("回复" + nickName);
        timeView.setText(bean.getShowTime());
        // Only the post's author sees the delete button.
        deleteView.setVisibility(bean.isIsAuthor() ? View.VISIBLE : View.GONE);

        // This also broadcasts the server's reply count through ConsultReplyUpdate.
        updateReplyCount(bean.getReplyCount());
        //卡友头像
        GlideUtil.loadProFilePicture(iconView, bean.getHeadImg());
        //图片
        List<String> pictureUrls = bean.getPictureUrls();
        // A null or empty picture list hides the grid instead of showing an empty one.
        if (pictureUrls != null && pictureUrls.size() != 0) {
            gridLayout.setImagesData(pictureUrls);
            gridLayout.setVisibility(View.VISIBLE);
        } else {
            gridLayout.setVisibility(View.GONE);
        }

        //定位
        MarkerDetails routeMark = bean.getRouteMark();
        if (routeMark != null) {
            locationTextView.setText(routeMark.getAddressTagName());
            // Coordinates are stored as boxed Doubles in view tags so the location click handler
            // can read them back.
            locationView.setTag(R.id.tag_latitude, Double.valueOf(routeMark.getLatitude()));
            locationView.setTag(R.id.tag_longitude, Double.valueOf(routeMark.getLongitude()));
            //位置信息
            locationView.setVisibility(View.VISIBLE);
            // With a marker the text is formatted together with the marker type name, and the flag
            // passed is true only for type code 17; without a marker the plain text is shown.
            contentView.setText(ConsultTextFormatter.format(this, bean.getConsultText(), routeMark.getMarkTypeName(), (routeMark.getMarkTypeCode() == 17)));
        } else {
            contentView.setText(bean.getConsultText());
            locationView.setVisibility(View.GONE);
        }
        //路书
        MyRoadEntity myRoad = bean.getMyRoad();
        // A road counts only when its id is non-empty; that id becomes the tag the road click
        // reads.
        if (myRoad != null && !TextUtils.isEmpty(myRoad.getId())) {
            startView.setText(myRoad.getStartCity());
            endView.setText(myRoad.getEndCity());
            roadView.setTag(R.id.tag_road_id, myRoad.getId());
            roadView.setVisibility(View.VISIBLE);
        } else {
            roadView.setVisibility(View.GONE);
        }

        // Builds the share title: with team cities A and B and a marker of type 5 it reads
        // 同行车队(A-B) 卡友向您分享了一个标记, while with no team details and either no marker or a type 17
        // marker it reads 同行车队卡友向您求助.
        StringBuilder builder = new StringBuilder("同行车队");
        TeamDetalisResponse.TeamDetalis teamDetails = RoomManager.getInstance().teamDetails;
        if (teamDetails != null) {
            builder.append("(")
                    .append(teamDetails.getStartCity())
                    .append("-")
                    .append(teamDetails.getEndCity())
                    .append(") ");
        }
        builder.append("卡友向您")
                .append((bean.getRouteMark() != null && bean.getRouteMark().getMarkTypeCode() != 17) ? "分享了一个标记" : "求助");

        // Both strings are read later by onWechatSession, so sharing before the detail has loaded
        // sends null text.
        shareContent = builder.toString();
        consultText = bean.getConsultText();

        //重新设置回复对象
        chatPanel.setId(bean.getId());
        chatPanel.setId(groupId);
        chatPanel.setSecondChat(bean.getId());
    }

    @Override
    public void showReplies(List<CounselReplyBean> replies) {

        // Fewer than 8 replies, or null, takes the first branch with false and a non-null list
        // (null becomes an empty ArrayList); 8 or more takes the second with true. For 3 replies
        // this calls b(false) then b(list).
        if (replies == null || replies.size() < 8) {
            replyAdapter.b(false);
            List<CounselReplyBean> data = replies == null ? new ArrayList<>() : replies;
            replyAdapter.b(data);
        } else {
            replyAdapter.b(true);
            replyAdapter.a(replies);
        }
    }

    public void gotoJoin(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        IntentNavigator.openWebPage(this, "https://truckapp.example/h5/#/addCustom?appType=app", "添加客服");
    }

    /**
     * Updates both the counter and the title, e.g. count 4 shows 4 and 4条回复, then posts
     * ConsultReplyUpdate(consultId, position, 4) on RxBus.
     */
    public final void updateReplyCount(int count) {
        commentCountView.setText(String.valueOf(count));
        titleView.setText(count + "条回复");

        RxBus.getRxBus().post(new ConsultReplyUpdate(consultId, position, count));
    }

    @Override
    public void onReplyDeleted(long replyId, int position) {
        //删除评论
        List<CounselReplyBean> comments = replyAdapter.c();
        // An index at or past the end means the list already changed; nothing is removed and the
        // count is not refreshed.
        if (comments.size() <= position) {
            return;
        }

        // Removal happens only when the reply at that index still has the deleted id; otherwise
        // nothing is removed, but the count is still refreshed from the current size.
        if (comments.get(position).getId() == replyId) {
            replyAdapter.f(position);
        }

        updateReplyCount(replyAdapter.c().size());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops RxBus from delivering publish and delete events to this destroyed
        // activity.
        if (replySubscription != null && !replySubscription.isDisposed()) {
            replySubscription.dispose();
        }

        if (panelSubscription != null && !panelSubscription.isDisposed()) {
            panelSubscription.dispose();
        }
    }

    @OnClick(R.id.iv_share)
    public void share(View view) {
        if (ClickUtils.isFastClick()) {
            return;
        }
        // Shows the popup at the bottom of the window that holds the tapped view.
        getSharePopup().showAtLocation(view, Gravity.BOTTOM, 0, 0);
    }

    public String consultText;
    public String shareContent;

    @Override
    public void onWechatSession() {
        // Shares a link built from RoomManager's current roomId, passing shareContent and
        // consultText as prepared in showConsultDetail.
        ShareManager.getInstance().share(1, new ShareManager.ShareInfo("https://truckapp.example//h5/#/motorcade?teamId=" + RoomManager.getInstance().roomId,
                shareContent, consultText, null, 0));
    }

    @Override
    public void onWechatTimeline() {

    }

    @Override
    public void onQq() {

    }

    @Override
    public void onWeibo() {

    }

    @Override
    public void onCollect() {

    }

    @Override
    public void onCallback() {

    }

    /**
     * Fast taps and replies flagged isAuthor are ignored; any other reply retargets the bottom
     * panel to that reply's id with a 回复 plus username hint.
     */
    @Override
    public void a(BaseQuickAdapter adapter, View view, int position) {

        if (ClickUtils.isFastClick()) {
            return;
        }

        final CounselReplyBean counselReplyBean = (CounselReplyBean) replyAdapter.c().get(position);

        if (counselReplyBean.isAuthor()) {
            return;
        }

        chatPanel.replyAndShow(counselReplyBean.getId(), "回复" + counselReplyBean.getUsername());
    }
}
