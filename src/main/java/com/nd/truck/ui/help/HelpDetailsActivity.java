/*
 * Shows the details of one rescue request. initView fills in the media and text from the HelpItem
 * passed in the "rescue" extra and asks RescueDetailPresenter for the full details. The presenter
 * answers through RescueDetailView callbacks such as showRescueDetail, showComment,
 * onCommentDeleted and onPraiseSuccess. Clicks on comments record the selection in groupPosition,
 * childPosition, replyType and isOwnComment, and the later callbacks read those fields to find the
 * list entry to change, so a selection must come before each request. Results from the supplement
 * and location screens return through onActivityResult under request codes 100 and 102.
 */
package com.nd.truck.ui.help;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.amap.api.services.core.PoiItem;
import com.dueeeke.videoplayer.player.VideoView;
import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UIUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.CommentList;
import com.nd.truck.data.network.bean.CommentResponse;
import com.nd.truck.data.network.bean.HelpDetailsResponse;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.model.HelpListRefreshEvent;
import com.nd.truck.ui.adapter.SupplementAdapter;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.report.ReportActivity;
import com.nd.truck.ui.scene.SceneRescueActivity;
import com.nd.truck.ui.supplement.SupplementActivity;
import com.nd.truck.widget.NineGridlayout;
import com.nd.truck.widget.expand.CommentExpandableListView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.rescue.detail.RescueDetailPresenter;
import app.rescue.detail.RescueDetailView;
import app.ui.popup.CommentInputPopup;
import app.ui.popup.DialogPopup;
import app.ui.popup.OptionPopup;
import h.q.g.q.comment.CommentExpandAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 求助详情页面
 */

public class HelpDetailsActivity extends BaseActivity<RescueDetailPresenter> implements
                                                 RescueDetailView {

    /**
     * Lists the supplementary descriptions through supplementAdapter; showRescueDetail and
     * onActivityResult refill it.
     */
    @BindView(R.id.rv_supplement)
    public RecyclerView rv_supplement;

    /**
     * Bottom bar that showRescueDetail makes visible only when the logged-in user wrote the
     * rescue.
     */
    @BindView(R.id.ll_help_bottom)
    public LinearLayout ll_help_bottom;

    /**
     * Location-edit entry; it is disabled once progress reaches 2 or 3.
     */
    @BindView(R.id.ll_help_locat)
    public LinearLayout ll_help_locat;

    /**
     * Grid used when a non-video rescue has two or more resources; otherwise it is hidden.
     */
    @BindView(R.id.gl_nine)
    public NineGridlayout gl_nine;
    /**
     * Single-image view used when a non-video rescue has exactly one resource.
     */
    @BindView(R.id.iv_oneimage)
    public ImageView iv_oneimage;
    @BindView(R.id.tv_help_username)
    public TextView tv_help_username;
    @BindView(R.id.tv_help_item_description)
    public TextView tv_help_item_description;
    @BindView(R.id.tv_help_item_type)
    public TextView tv_help_item_type;
    @BindView(R.id.tv_help_item_time)
    public TextView tv_help_item_time;
    @BindView(R.id.tv_help_item_locat)
    public TextView tv_help_item_locat;
    /**
     * Shows the helper count as "<number>人相助"; showComment can raise it by one.
     */
    @BindView(R.id.tv_help_item_num)
    public TextView tv_help_item_num;
    @BindView(R.id.tv_help_details_comment)
    public TextView tv_help_details_comment;  //底部发表评论View
    @BindView(R.id.ll_help_close)
    public LinearLayout ll_help_close;        //求助关闭View
    @BindView(R.id.ll_help_supplement)
    public LinearLayout ll_help_supplement;    //补充描述View
    @BindView(R.id.ll_help_call)
    public LinearLayout ll_help_call;         //拨打SOS电话View
    @BindView(R.id.tv_more_comment)
    public TextView tv_more_comment;

    @BindView(R.id.iv_help)
    public ImageView iv_help;                //right button

    @BindView(R.id.tv_comment_empty)
    public TextView tv_comment_empty;     //暂无评论

    @BindView(R.id.iv_help_user)
    public ImageView iv_help_user;     //用户头像
    @BindView(R.id.iv_help_item_status)
    public ImageView iv_help_item_status;    //救援状态ICON (救援中, 已救援, 已关闭)

    @BindView(R.id.rl_help)
    public RelativeLayout rl_help;
    @BindView(R.id.rl_main)
    public RelativeLayout rl_main;

    @BindView(R.id.commentExpandableListView)
    public CommentExpandableListView commentExpandableListView;

    /**
     * Player for rescues whose format is 1; onPause, onResume and onDestroy forward lifecycle
     * calls to it.
     */
    @BindView(R.id.videoView)
    public VideoView videoView;
    @BindView(R.id.ivThumbnail)
    public ImageView ivThumbnail;
    /**
     * Hidden when playback is started by tapping videoView and shown again by the state listener.
     */
    @BindView(R.id.playBtn)
    public ImageView playBtn;
    @BindView(R.id.flVideo)
    public FrameLayout flVideo;

    /**
     * Stays null until the first non-empty details response, because only initCommentList creates
     * it and showRescueDetail calls that method after its empty check; each new response replaces
     * it.
     */
    public CommentExpandAdapter commentAdapter;
    public SupplementAdapter supplementAdapter;

    /**
     * Used both for top-level comments and for replies; showReply decides which id comes back as
     * replyId.
     */
    public CommentInputPopup replyInputPopup;
    /**
     * Action sheet whose first button either deletes the selected comment or reports the rescue,
     * depending on isOwnComment.
     */
    public DialogPopup operationPopup;
    /**
     * Close-rescue choices: option 0 and option 1 map to closeRescue states 2 and 3.
     */
    public OptionPopup callPopup;

    /**
     * Set true when the user taps their own comment; only the report case in onClick sets it back
     * to false.
     */
    public boolean isOwnComment = false;
    public long commentId = 0;
    /**
     * Delete, praise and showComment treat every value other than 1 as a child comment.
     */
    public int replyType = 0;    //0: not reply, 1: group, 2: Child

    /**
     * Index into comments for the last selected group; the click listeners and adapter callbacks
     * set it, and the presenter result handlers read it.
     */
    public int groupPosition = 0;
    public int childPosition = 0;
    /**
     * Only element 0 is ever read; it is null until a non-empty details response arrives.
     */
    public List<HelpDetailsResponse.HelpDetail> helpDetails;
    /**
     * Mutated in place by showComment, onCommentDeleted and onPraiseSuccess so that the adapter
     * only needs notifyDataSetChanged.
     */
    public List<CommentList.CommentItem> comments;

    /**
     * Snapshot from the previous screen; its progress still gates the click listeners and the
     * rl_help extra after a details refresh.
     */
    public HelpListResponse.HelpItem helpItem;
    public long rescueId;
    public PoiItem location;
    /**
     * Last supplement text returned by SupplementActivity under request code 100.
     */
    public String supplementText;

    @Override public int getLayoutId() {
        return R.layout.act_detail_help;
    }

    @Override public void initView() {
        super.initView();

        // The popups are built before any listener set below can reference them.
        replyInputPopup = new CommentInputPopup(this);
        callPopup = new OptionPopup(this);

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            helpItem = (HelpListResponse.HelpItem) bundle.getSerializable("rescue");
        }
        // The details request uses the id and format of the passed item; rescueId keeps the id for
        // the report, supplement, location and scene calls.
        if (helpItem != null) {
            presenter.loadRescueDetails(helpItem.getRescueId(), helpItem.getFormat());
            rescueId = helpItem.getRescueId();
        }

        operationPopup = new DialogPopup(this);
        supplementAdapter = new SupplementAdapter(this);
        rv_supplement.setLayoutManager(new LinearLayoutManager(this));
        rv_supplement.setAdapter(supplementAdapter);

        // 1: 视频, 其余按图片处理
        if (1 == helpItem.getFormat()) {
            // The height is the screen width times the item's thumbnail ratio, capped at
            // dp2Px(400). For example, a width of 1080 with ratio 0.75 gives 810; with ratio 1.5
            // it gives 1620, which is clamped down to whatever dp2Px(400) returns when that is
            // smaller.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) flVideo.getLayoutParams();
            //根据比例设置宽高
            int height = (int) (UIUtils.getScreenWidth() * helpItem.getThumbnail());
            if (height > UIUtils.dp2Px(400)) {
                height = UIUtils.dp2Px(400);
            }
            layoutParams.height = height;
            flVideo.setLayoutParams(layoutParams);
            gl_nine.setVisibility(View.GONE);
            flVideo.setVisibility(View.VISIBLE);
            int color = Color.parseColor("#f5f5f5");
            ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(UrlUtils.getLoadUrl(helpItem.getImgPath()))
                    .error(new ColorDrawable(color))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(ivThumbnail);

            // Only the first resource becomes the video URL; an empty or null list leaves the
            // player hidden and only the thumbnail shows.
            if (helpItem.getResources() != null) {
                if (helpItem.getResources().size() > 0) {
                    videoView.setVisibility(View.VISIBLE);
                    //设置视频地址
                    videoView.setUrl(UrlUtils.getLoadUrl(helpItem.getResources().get(0)));
                    //设置是否循环播放
                    videoView.setLooping(true);
                    videoView.setOnVideoViewStateChangeListener(new h.g.b.d.a() {
                        @Override
                        public void a(int playState) {
                            // 开始播放时隐藏封面，暂停时显示播放按钮
                            if (playState == 3) {
                                if (ivThumbnail != null) {
                                    ivThumbnail.setVisibility(View.GONE);
                                    return;
                                }
                            }
                            if (playState == 4) {
                                if (playBtn != null) {
                                    playBtn.setVisibility(View.VISIBLE);
                                }
                            }
                        }

                        @Override
                        public void b(int state) {
                        }
                    });
                }
            }

        } else {
            // With exactly one resource the single image view is used; with more the nine-grid is
            // used. A null or empty list changes neither view's visibility.
            if (helpItem.getResources() != null && !helpItem.getResources().isEmpty()) {
                if (helpItem.getResources().size() <= 1) {
                    iv_oneimage.setVisibility(View.VISIBLE);
                    gl_nine.setVisibility(View.GONE);

                    ((RequestBuilder) ((RequestBuilder) Glide.with(this).load(UrlUtils.getLoadUrl(helpItem.getResources().get(0)))
                            .error(new ColorDrawable(Color.parseColor("#f5f5f5")))).diskCacheStrategy(DiskCacheStrategy.ALL)).into(iv_oneimage);
                    // Opens the preview with a one-element list starting at index 0.
                    iv_oneimage.setOnClickListener(view -> {
                        List<String> images = new ArrayList<>();
                        images.add(UrlUtils.getLoadUrl(helpItem.getResources().get(0)));
                        ImagePreview preview = ImagePreview.z();
                        preview.a(HelpDetailsActivity.this);
                        preview.b(0);
                        preview.a(images);
                        preview.y();
                    });
                } else {
                    gl_nine.setVisibility(View.VISIBLE);
                    iv_oneimage.setVisibility(View.GONE);
                    // The grid passes the tapped index, which becomes the preview's starting
                    // position. All resource URLs are rebuilt on each tap, so the index matches
                    // the list order.
                    gl_nine.setImages(helpItem.getResources(), index -> {
                        List<String> images = new ArrayList<>();
                        for (int i = 0; i < helpItem.getResources().size(); i++) {
                            images.add(UrlUtils.getLoadUrl(helpItem.getResources().get(i)));
                        }
                        ImagePreview preview = ImagePreview.z();
                        preview.a(HelpDetailsActivity.this);
                        preview.b(index);
                        preview.a(images);
                        preview.y();
                    });
                }
            }

        }

        GlideUtil.loadProFilePicture(iv_help_user, helpItem.getHeadImg());
        tv_help_username.setText(helpItem.getUsername());
        tv_help_item_description.setText(helpItem.getDescription());
        tv_help_item_type.setText(helpItem.getType());
        tv_help_item_time.setText(helpItem.getShowTime());
        tv_help_item_locat.setText(helpItem.getAddress());
        // For example, a number of 5 shows "5人相助".
        tv_help_item_num.setText(helpItem.getNumber() + "人相助");

        // Only the 现场救援 type enables rl_help, which leads to SceneRescueActivity; other types keep
        // it disabled with the plain icon.
        if ("现场救援".equals(helpItem.getType())) {
            rl_help.setEnabled(true);
            iv_help.setImageResource(R.mipmap.icon_help_rescue_b);
        } else {
            rl_help.setEnabled(false);
            iv_help.setImageResource(R.mipmap.icon_help_rescue);
        }

        // Progress 2 and 3 differ only in their icon; both disable the same five controls.
        // showRescueDetail repeats this check using the server's rescueProgress.
        if (1 == helpItem.getProgress()) {
            iv_help_item_status.setImageResource(R.mipmap.icon_hrlp_item_status_rescueing);
        } else if (2 == helpItem.getProgress()) {
            iv_help_item_status.setImageResource(R.mipmap.icon_hrlp_item_status_rescued);
            tv_help_details_comment.setEnabled(false);
            ll_help_call.setEnabled(false);
            ll_help_supplement.setEnabled(false);
            ll_help_close.setEnabled(false);
            ll_help_locat.setEnabled(false);
        } else if (3 == helpItem.getProgress()) {
            iv_help_item_status.setImageResource(R.mipmap.icon_help_item_status_closed);
            tv_help_details_comment.setEnabled(false);
            ll_help_call.setEnabled(false);
            ll_help_supplement.setEnabled(false);
            ll_help_close.setEnabled(false);
            ll_help_locat.setEnabled(false);
        }

        // Red marks the delete option; the report case in onClick resets it to grey before showing
        // the sheet.
        operationPopup.textOption1.setTextColor(Color.parseColor("#FF5167"));
        operationPopup.setListener(new DialogPopup.DialogActionListener() {
            @Override public void ButtonTitleClick() {

            }

            // isOwnComment picks the action. For a deletion, replyType 1 targets the group entry
            // and any other value targets the child at childPosition within that group.
            @Override public void Button1Click() {
                operationPopup.dismiss();
                if (isOwnComment) {
                    if (replyType == 1) {
                        presenter.deleteRescueComment(comments.get(groupPosition).getId());
                    } else {
                        presenter.deleteRescueComment(comments.get(groupPosition).getInnerCommentList().get(childPosition).getId());
                    }
                } else {
                    // Reports the rescue itself, not the selected comment, using rescueId with
                    // impeach type 2.
                    Intent intent = new Intent(HelpDetailsActivity.this, ReportActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putLong("contentId", rescueId);
                    bundle.putInt(ReportActivity.impeachTypeKey, 2);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override public void Button2Click() {

            }

            @Override public void Button3Click() {

            }

            @Override public void Button4Click() {

            }
        });


        // replyId is whatever was last passed to showReply: a comment id for replies, or rescueId
        // for a top-level comment. The rescue id always comes from helpDetails element 0.
        replyInputPopup.setCommentListener((replyId, content) -> {
            ((RescueDetailPresenter) presenter).addRescueComment(replyId, content, helpDetails.get(0).getId());
        });

        // Options other than 0 and 1 only dismiss the popup.
        callPopup.setOptionListener(option -> {
            if (option == 0) {
                ((RescueDetailPresenter) presenter).closeRescue(helpDetails.get(0).getId(), 2);
            } else if (1 == option) {
                ((RescueDetailPresenter) presenter).closeRescue(helpDetails.get(0).getId(), 3);
            }
            callPopup.dismiss();
        });
    }

    @Override public RescueDetailPresenter createPresenter() {
        return new RescueDetailPresenter(this);
    }

    /**
     * Reloads the details so the progress icon and disabled controls update, and posts
     * HelpListRefreshEvent so listeners of that event can refresh.
     */
    @Override public void onRescueClosed() {
        presenter.loadRescueDetails(helpItem.getRescueId(), helpItem.getFormat());
        RxBus.getRxBus().post(new HelpListRefreshEvent());
    }

    /**
     * A null or empty list returns before any state changes, so the previous comments and adapter
     * stay in place.
     */
    @Override public void showRescueDetail(List<HelpDetailsResponse.HelpDetail> helpDetails) {
        if (helpDetails == null || helpDetails.size() == 0) {
            return;
        }

        this.helpDetails = helpDetails;

        //初始化CommentList
        initCommentList(helpDetails.get(0).getCommentList().getData());
        // Shows the empty label when the first detail has no comments.
        if (helpDetails.get(0).getCommentList().getData().size() <= 0) {
            tv_comment_empty.setVisibility(View.VISIBLE);
        } else {
            tv_comment_empty.setVisibility(View.GONE);
        }
        // Assigned after initCommentList; that method's listeners read their own comments
        // parameter, not this field.
        comments = helpDetails.get(0).getCommentList().getData();

        // The author id is converted with String.valueOf because the user id is compared as a
        // string; a match hides the call and comment entries in favor of the owner's bottom bar.
        if (AppContext.userInfo != null && AppContext.userInfo.getId() != null) {
            if (AppContext.userInfo.getId().equals(String.valueOf(helpDetails.get(0).getAuthor()))) {
                ll_help_call.setVisibility(View.GONE);
                tv_help_details_comment.setVisibility(View.GONE);
                ll_help_bottom.setVisibility(View.VISIBLE);
            }
        }

        // A null supply list leaves the earlier entries, including any prepended locally in
        // onActivityResult; a non-null one replaces them all.
        if (helpDetails.get(0).getRescueSupply() != null) {
            supplementAdapter.getReplies().clear();
            supplementAdapter.getReplies().addAll(helpDetails.get(0).getRescueSupply());
            supplementAdapter.notifyDataSetChanged();
        }

        if (1 == helpDetails.get(0).getRescueProgress()) {
            iv_help_item_status.setImageResource(R.mipmap.icon_hrlp_item_status_rescueing);
        } else if (2 == helpDetails.get(0).getRescueProgress()) {
            iv_help_item_status.setImageResource(R.mipmap.icon_hrlp_item_status_rescued);
            tv_help_details_comment.setEnabled(false);
            ll_help_call.setEnabled(false);
            ll_help_supplement.setEnabled(false);
            ll_help_close.setEnabled(false);
            ll_help_locat.setEnabled(false);
        } else if (3 == helpDetails.get(0).getRescueProgress()) {
            iv_help_item_status.setImageResource(R.mipmap.icon_help_item_status_closed);
            tv_help_details_comment.setEnabled(false);
            ll_help_call.setEnabled(false);
            ll_help_supplement.setEnabled(false);
            ll_help_close.setEnabled(false);
            ll_help_locat.setEnabled(false);
        }
    }

    @Override public void onUnauthorized() {
        startActivity(new Intent(this, LoginActivity.class));
    }

    /**
     * The helper count rises only for non-scene rescues whose response has plusOne set. For
     * example, 5 becomes "6人相助".
     */
    @SuppressLint("DefaultLocale") @Override public void showComment(CommentResponse.CommentInfo commentInfo) {
        if (!"现场救援".equals(helpItem.getType()) && commentInfo.isPlusOne()) {
            helpItem.setNumber(helpItem.getNumber() + 1);
            tv_help_item_num.setText(String.format("%d人相助", helpItem.getNumber()));
        }

        // Clears and dismisses the input so the next comment starts empty.
        replyInputPopup.commentInput.setText("");
        replyInputPopup.dismiss();

        // Built locally from the response plus the current user's avatar, with the praise flag
        // false and no inner replies, so no reload is needed.
        CommentList.CommentItem commentItem = new CommentList.CommentItem(false, AppContext.userInfo.getHeadImg(),
                commentInfo.getCommentBy(), commentInfo.getShowTime(), commentInfo.getId(),
                commentInfo.getCommentContent(), commentInfo.getCommentLevel(), commentInfo.getCommentTime(),
                commentInfo.getPraise(), commentInfo.getUsername(), null, commentInfo.getReplyUsername());

        //Group
        if (commentInfo.getCommentLevel() == 1) {
            // Level 1 comments go to the top of the list; any other level is added as a reply to
            // the group at groupPosition, the last selected one.
            comments.add(0, commentItem);
            commentAdapter.notifyDataSetChanged();
        } else {
            commentAdapter.addReply(commentItem, groupPosition);
        }

        // The empty label is recomputed because adding a comment can make a previously empty list
        // non-empty.
        int showTag;
        if (comments.size() <= 0) {
            showTag = View.VISIBLE;
        } else {
            showTag = View.GONE;
        }
        tv_comment_empty.setVisibility(showTag);
    }

    @Override public void onCommentDeleted() {
        operationPopup.dismiss();
        // Removes the entry chosen by the last click, using the same replyType rule as
        // Button1Click.
        if (replyType == 1) {
            comments.remove(groupPosition);
        } else {
            comments.get(groupPosition).getInnerCommentList().remove(childPosition);
        }

        commentAdapter.notifyDataSetChanged();

        int showTag;
        if (comments.size() <= 0) {
            showTag = View.VISIBLE;
        } else {
            showTag = View.GONE;
        }
        tv_comment_empty.setVisibility(showTag);
    }

    /**
     * Toggles the praise flag of the selected entry and moves its count by one in the same
     * direction. For example, an unpraised count of 3 becomes praised with 4; pressing again
     * returns it to unpraised with 3.
     */
    @Override
    public void onPraiseSuccess() {
        if (1 == replyType) {
            if (comments.get(groupPosition).isPraise()) {
                comments.get(groupPosition).setPraise(false);
                // setPraise is overloaded: the boolean form sets the flag and the numeric form
                // sets the count.
                comments.get(groupPosition).setPraise(comments.get(groupPosition).getPraise() - 1);
                ToastUtils.showShort("取消点赞");
            } else {
                comments.get(groupPosition).setPraise(true);
                comments.get(groupPosition).setPraise(comments.get(groupPosition).getPraise() + 1);
                ToastUtils.showShort("点赞成功");
            }

        } else {
            if (comments.get(groupPosition).getInnerCommentList().get(childPosition).isPraise()) {
                ToastUtils.showShort("取消点赞");
                comments.get(groupPosition).getInnerCommentList().get(childPosition).setPraise(false);
                comments.get(groupPosition).getInnerCommentList().get(childPosition).setPraise(
                        comments.get(groupPosition).getInnerCommentList().get(childPosition).getPraise() - 1);
            } else {
                ToastUtils.showShort("点赞成功");
                comments.get(groupPosition).getInnerCommentList().get(childPosition).setPraise(true);
                comments.get(groupPosition).getInnerCommentList().get(childPosition).setPraise(
                        comments.get(groupPosition).getInnerCommentList().get(childPosition).getPraise() + 1);
            }
        }
        commentAdapter.notifyDataSetChanged();
    }

    /**
     * Creates a fresh adapter over the given list, expands every group, and wires the click
     * handlers. Inside the lambdas, comments means this parameter, and groupPosition shadows the
     * field, which is why the field is written through this.
     */
    public final void initCommentList(List<CommentList.CommentItem> comments) {
        // 隐藏分组指示箭头
        commentExpandableListView.setGroupIndicator(null);
        commentAdapter = new CommentExpandAdapter(this, comments);
        commentExpandableListView.setAdapter(commentAdapter);
        //默认展开所有
        for (int i = 0; i < comments.size(); i++) {
            commentExpandableListView.expandGroup(i);
        }

        // Clicking a group selects it as replyType 1. It opens the delete sheet if the current
        // user wrote it, and otherwise opens the reply input addressed to that author.
        commentExpandableListView.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // On closed rescues (progress 3 of the passed item), the click is swallowed with no
            // selection.
            if (3 == helpItem.getProgress()) {
                return true;
            }

            commentId = comments.get(groupPosition).getId();
            this.groupPosition = groupPosition;
            replyType = 1;

            // Without a logged-in user, the selection is still recorded, but LoginActivity opens
            // instead of a popup.
            if (AppContext.userInfo == null) {
                onUnauthorized();
            } else {
                //is user's comment
                if (String.valueOf(comments.get(groupPosition).getCommentBy()).equals(AppContext.userInfo.getId())) {
                    isOwnComment = true;
                    operationPopup.setTitleText("删除我的评论");
                    operationPopup.setOption1Text("删除");
                    operationPopup.textOption1.setTextColor(Color.parseColor("#FF5167"));
                    operationPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                } else {
                    replyInputPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                    replyInputPopup.showReply(commentId, comments.get(groupPosition).getUsername());
                }
            }
            // 返回true，拦截分组默认的展开/收起
            return true;
        });
        // Child clicks mirror group clicks with replyType 2 and also record childPosition.
        // Returning false leaves the click to the list's default handling.
        commentExpandableListView.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            if (3 == helpItem.getProgress()) {
                return false;
            }

            commentId = comments.get(groupPosition).getInnerCommentList().get(childPosition).getId();
            this.groupPosition = groupPosition;
            this.childPosition = childPosition;
            replyType = 2;

            if (AppContext.userInfo == null) {
                onUnauthorized();
            } else {
                //is user comment
                if (String.valueOf(comments.get(groupPosition).getInnerCommentList().get(childPosition).getCommentBy()).equals(AppContext.userInfo.getId())) {
                    isOwnComment = true;
                    operationPopup.setTitleText("删除我的评论");
                    operationPopup.setOption1Text("删除");
                    operationPopup.textOption1.setTextColor(Color.parseColor("#FF5167"));
                    operationPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                } else {
                    replyInputPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                    replyInputPopup.showReply(commentId, comments.get(groupPosition).getInnerCommentList().get(childPosition).getUsername());
                }
            }
            return false;
        });

        commentExpandableListView.setOnGroupExpandListener(groupPosition -> {

        });
        // Adapter callbacks only record the selection; onReplyClick also starts a praise request
        // whose result lands in onPraiseSuccess, which reads the fields set here.
        commentAdapter.setListener(new CommentExpandAdapter.CommentActionListener() {
            @Override
            public void onExpandClick(int groupPosition, int childPosition) {
                HelpDetailsActivity.this.groupPosition = groupPosition;
                HelpDetailsActivity.this.childPosition = childPosition;
            }

            @Override
            public void onReplyClick(long commentItemId, int replyType, int groupPosition, int childPosition) {
                presenter.praiseRescue(commentItemId);
                HelpDetailsActivity.this.replyType = replyType;
                HelpDetailsActivity.this.groupPosition = groupPosition;
                HelpDetailsActivity.this.childPosition = childPosition;
            }
        });
    }

    /**
     * Results without data or extras are ignored.
     */
    @Override public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (data == null) {
            return;
        }

        Bundle bundle = data.getExtras();
        if (bundle != null) {
            if (100 == requestCode) {            //补充描述页回来
                // Prepends the returned text with the label 刚刚, so it appears first without
                // reloading; the next details response overwrites the list.
                supplementText = bundle.getString("supplement");
                supplementAdapter.getReplies().add(0, new HelpDetailsResponse.RecuseReply("刚刚", supplementText));
                supplementAdapter.notifyDataSetChanged();
            } else if (102 == requestCode) {     //修改位置返回
                // The new location is shown from its snippet at once and sent to the presenter
                // with rescueId; a missing "locat" extra changes nothing.
                location = bundle.getParcelable("locat");
                if (location != null) {
                    tv_help_item_locat.setText(location.getSnippet());
                    presenter.updateRescueSite(rescueId, location);
                }
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.iv_help_more, R.id.tv_help_item_locat, R.id.ll_help_call, R.id.tv_help_details_comment,
              R.id.rl_help, R.id.ll_help_supplement, R.id.ll_help_locat, R.id.ll_help_close, R.id.videoView})
    public void onClick(View v) {
        // Repeated taps on the same view within the fast-click window are dropped.
        if (ButtonUtils.isFastDoubleClick(v.getId())) {
            return;
        }

        Intent intent = null;
        switch (v.getId()) {
            case R.id.iv_index_back:
                finish();
                break;
            case R.id.iv_index_call:
                isOwnComment = false;
                operationPopup.setTitleText("举报该求助信息");
                operationPopup.setOption1Text("举报");
                operationPopup.textOption1.setTextColor(Color.parseColor("#4A4A4A"));
                operationPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                break;
            // Opens the dialer with the SOS number from the details. If no activity can handle the
            // intent, a toast appears instead.
            case R.id.ll_help_call:
                if (helpDetails == null) {
                    return;
                }
                try {
                    Intent carIntent = new Intent("android.intent.action.DIAL", Uri.parse("tel:" + helpDetails.get(0).getSosPhone()));
                    carIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(carIntent);
                } catch (Exception e) {
                    ToastUtils.showShort("设备不支持通话");
                }
                break;
            case R.id.ll_help_close:
                callPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_help_item_locat:
                if (helpDetails == null) {
                    return;
                }
                intent = new Intent(this, HelpLocationActivity.class);
                Bundle bundle = new Bundle();
                // Both coordinates are stored as strings, so they must be numeric for parseDouble
                // before they are passed to HelpLocationActivity.
                bundle.putDouble("latitude", Double.parseDouble(helpDetails.get(0).getLatitude()));
                bundle.putDouble("longitude", Double.parseDouble(helpDetails.get(0).getLongitude()));
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.tv_help_details_comment:
                if (AppContext.userInfo == null) {
                    onUnauthorized();
                    return;
                }

                if (helpDetails == null) {
                    return;
                }

                // commentId records the detail id, but the popup gets rescueId, which comes back
                // as replyId for a top-level comment.
                commentId = helpDetails.get(0).getId();
                replyInputPopup.showAtLocation(rl_main, Gravity.BOTTOM, 0, 0);
                replyInputPopup.showReply(rescueId, "");
                break;
            case R.id.rl_help:
                intent = new Intent(this, SceneRescueActivity.class);
                bundle = new Bundle();
                bundle.putLong("rescueId", rescueId);
                // isRescuing comes from the passed item's progress, not from the latest details
                // response.
                if (helpItem.getProgress() == 1) {
                    bundle.putBoolean("isRescuing", true);
                } else {
                    bundle.putBoolean("isRescuing", false);
                }
                intent.putExtras(bundle);
                startActivity(intent);
                break;
            case R.id.ll_help_supplement:
                intent = new Intent(this, SupplementActivity.class);
                bundle = new Bundle();
                bundle.putLong("rescueId", rescueId);
                intent.putExtras(bundle);
                // Request code 100 routes the returned supplement text to onActivityResult.
                startActivityForResult(intent, 100);
                break;
            case R.id.ll_help_locat:          //跳转至位置编辑
                intent = new Intent(this, HelpLocationActivity.class);
                bundle = new Bundle();
                bundle.putString("mode", "helpPublish");
                intent.putExtras(bundle);
                // Opens the location screen in "helpPublish" mode; request code 102 routes the
                // picked PoiItem back.
                startActivityForResult(intent, 102);
                break;

            // 视频播放
            case R.id.videoView: {
                // Tapping the player toggles playback; starting also hides the play button that
                // the state listener shows again.
                if (videoView.isPlaying()) {
                    videoView.a();
                } else {
                    videoView.start();
                    playBtn.setVisibility(View.GONE);
                }
                break;
            }
            default:
                break;
        }
    }

    @Override public void onDestroy() {
        super.onDestroy();

        // The view is released and then cleared so that later references see null.
        if (videoView != null) {
            videoView.q();
            videoView = null;
        }
    }

    @Override public void onPause() {
        super.onPause();

        // Runs on every pause, forwarding the call to the player even for image-only rescues where
        // no URL was set.
        videoView.a();
    }

    @Override public void onResume() {
        super.onResume();

        // Runs on every resume, whether or not a video URL was given to the player.
        videoView.r();
    }
}
