/*
 * Renders each CounselReplyBean as a row in the consult reply list: author, text, time, count,
 * avatar, pictures, an attached road and, when present, a quoted parent reply. Binding stores the
 * reply's index and id as tags on its delete button. The holder's listener reads them back, asks
 * for confirmation and posts a ReplyIndex event on RxBus, which FleetCounselDetailActivity turns
 * into a presenter delete. Both road rows, the reply's own and the parent's, carry a road id tag
 * and share one click listener that opens the road preview.
 */
package com.nd.truck.ui.fleet.counsel.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.CounselReplyBean;
import com.nd.truck.data.network.bean.ReplyParentBean;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;
import com.nd.truck.roadcreate.preview.PreviewRoadActivity;
import com.nd.truck.widget.FleetCounselGridLayout;

import app.ui.confirm.ConfirmPopupUtil;
import app.truck.consult.ColoredClickableSpan;
import app.truck.consult.model.ReplyIndex;
import app.util.ClickUtils;

import java.util.List;

public class FleetCounselReplyAdapter extends BaseQuickAdapter<CounselReplyBean, FleetCounselReplyAdapter.ReplyViewHolder> {

    /**
     * Used to start activities and to show the delete confirmation from inside view holders.
     */
    public Context context;
    public boolean hasMore = false;

    public FleetCounselReplyAdapter(Context context) {
        // Every row inflates this same item layout.
        super(R.layout.item_fleet_couonsel_reply_layout);
        this.context = context;
    }


    @Override
    public void a(ReplyViewHolder viewHolder, CounselReplyBean item) {

        viewHolder.a(R.id.tvTruckName, item.getUsername());
        viewHolder.a(R.id.tvContent, item.getReplyText());
        viewHolder.a(R.id.tvTime, item.getShowTime());
        viewHolder.a(R.id.tvCommentCount, String.valueOf(item.getReplyCount()));

        // Only replies flagged isAuthor show a delete button.
        viewHolder.deleteView.setVisibility(item.isAuthor() ? View.VISIBLE : View.GONE);

        //卡友头像
        ImageView imageView = viewHolder.b(R.id.ivIcon);
        GlideUtil.loadProFilePicture(imageView, item.getHeadImg());
        List<String> pictureUrls = item.getPictureUrls();

        // A null or empty picture list hides the grid.
        if (pictureUrls == null || pictureUrls.size() == 0) {
            viewHolder.imageGrid.setVisibility(View.GONE);
        } else {
            viewHolder.imageGrid.setImagesData(pictureUrls);
            viewHolder.imageGrid.setVisibility(View.VISIBLE);
        }

        MyRoadEntity myRoad = item.getMyRoad();

        // A road with an empty id is treated like no road; the tag is written only when the road
        // is shown.
        if (myRoad == null || TextUtils.isEmpty(myRoad.getId())) {
            viewHolder.roadView.setVisibility(View.GONE);
        } else {
            viewHolder.a(R.id.tv_start, myRoad.getStartCity());
            viewHolder.a(R.id.tv_end, myRoad.getEndCity());
            viewHolder.roadView.setTag(R.id.tag_road_id, myRoad.getId());
            viewHolder.roadView.setVisibility(View.VISIBLE);
        }

        ReplyParentBean parentReply = item.getParentReply();

        // A parent reply shows its @name and text plus its own pictures and road, following the
        // same empty-value rules as the reply itself.
        if (parentReply == null) {
            viewHolder.parentReplyView.setVisibility(View.GONE);
        } else {
            //回复文字
            viewHolder.a(R.id.tvParentReply, buildParentReplyText(parentReply));
            List<String> parentPictureUrls = parentReply.getParentPictureUrls();
            if (parentPictureUrls == null || parentPictureUrls.size() == 0) {
                viewHolder.parentImageGrid.setVisibility(View.GONE);
            } else {
                viewHolder.parentImageGrid.setImagesData(parentPictureUrls);
                viewHolder.parentImageGrid.setVisibility(View.VISIBLE);
            }

            MyRoadEntity parentRoad = parentReply.getMyRoad();

            if (parentRoad == null || TextUtils.isEmpty(parentRoad.getId())) {
                viewHolder.parentRoadView.setVisibility(View.GONE);
            } else {
                viewHolder.a(R.id.tvParentStart, parentRoad.getStartCity());
                viewHolder.a(R.id.tvParentEnd, parentRoad.getEndCity());
                viewHolder.parentRoadView.setTag(R.id.tag_road_id, parentRoad.getId());
                viewHolder.parentRoadView.setVisibility(View.VISIBLE);
            }

            viewHolder.parentReplyView.setVisibility(View.VISIBLE);
        }

        // The index saved for deletion is the adapter position minus f(); onReplyDeleted in the
        // activity checks the id at that index before removing, so a stale index removes nothing.
        int index = viewHolder.getAdapterPosition() - f();
        // The index is stored under the flMarker tag key and the id under tag_reply_id; the delete
        // listener reads both keys back.
        viewHolder.deleteView.setTag(R.id.flMarker, index);
        viewHolder.deleteView.setTag(R.id.tag_reply_id, item.getId());
    }

    /**
     * Looks up the row's sections once and installs listeners that read per-item data from tags,
     * so binding only has to refresh tags and visibility.
     */
    public class ReplyViewHolder extends BaseViewHolder {

        public View deleteView;
        public FleetCounselGridLayout imageGrid;
        public View commentView;

        public FleetCounselGridLayout parentImageGrid;
        public View roadView;
        public View parentReplyView;
        public View parentRoadView;

        public ReplyViewHolder(View itemView) {
            super(itemView);
            deleteView = itemView.findViewById(R.id.ivDelete);
            imageGrid = itemView.findViewById(R.id.gridLayout);
            commentView = itemView.findViewById(R.id.ll_comment);
            parentImageGrid = itemView.findViewById(R.id.gridLayoutParent);
            roadView = itemView.findViewById(R.id.rlRoadLayout);
            parentReplyView = itemView.findViewById(R.id.ll_comment_parent);
            parentRoadView = itemView.findViewById(R.id.rl_roardlayout_parent);
            deleteView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // A missing index or id tag turns the click into a no-op instead of posting an
                // incomplete event.
                final Integer index = (Integer) v.getTag(R.id.flMarker);
                if (index == null) {
                    return;
                }
                final Long replyId = (Long) v.getTag(R.id.tag_reply_id);

                if (replyId == null) {
                    return;
                }

                // ReplyIndex receives the id first and the index second; the activity's subscriber
                // routes it to deleteReply or deleteGroupReply.
                ConfirmPopupUtil.showConfirm(getContext(), "确认要删除吗?", () ->
                        RxBus.getRxBus().post(new ReplyIndex(replyId, index))
                );
            });

            // One listener serves both the reply's road and the quoted parent road, each view
            // supplying its own road id tag.
            View.OnClickListener listener = v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Object tag = v.getTag(R.id.tag_road_id);
                if (tag != null) {
                    String roadId = String.valueOf(tag);

                    Intent intent = new Intent(getContext(), PreviewRoadActivity.class);
                    intent.putExtra("road_id", roadId);
                    getContext().startActivity(intent);
                }
            };

            roadView.setOnClickListener(listener);
            parentRoadView.setOnClickListener(listener);
        }
    }

    /**
     * Private helper reached from the inner holder class.
     */
    private Context getContext() {
        return context;
    }

    /**
     * 生成回复文字内容
     */
    public final CharSequence buildParentReplyText(ReplyParentBean parentBean) {

        SpannableStringBuilder content = new SpannableStringBuilder();

        //回复@标识
        SpannableStringBuilder replySpan = new SpannableStringBuilder("@" + parentBean.getParentUsername() + " ");

        //@字样
        ColoredClickableSpan at = new ColoredClickableSpan(Color.parseColor("#FF6642")) {
            @Override
            public void onClick(@NonNull View widget) {
            }
        };

        // SPAN_INCLUSIVE_EXCLUSIVE spans the whole @name plus the space; text inserted at the
        // start would take the colour, while text appended after it does not.
        replySpan.setSpan(at, 0, replySpan.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        content.append(replySpan);

        content.append("\t\t");
        //回复内容
        content.append(parentBean.getReplyText());
        return content;
    }
}
