/*
 * Binds each consult item to a row showing name, time, reply count, avatar, picture grid,
 * unprocessed-reply badge, and an optional location marker and road. It also stores per-row data
 * as view tags, which the click listeners set once in ConsultViewHolder read back later. A
 * confirmed delete posts a ConsultIndex event on RxBus instead of changing the list here. Location
 * and road taps start activities. The "more" button records selectedPosition and opens a lazily
 * built SharePopup whose callbacks (this adapter) read mData at that position, so that tap must
 * happen before any share or report callback runs.
 */
package com.nd.truck.ui.fleet.counsel;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.ConsultBean;
import com.nd.truck.data.network.bean.MarkerDetails;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;
import com.nd.truck.roadcreate.preview.PreviewRoadActivity;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.widget.FleetCounselGridLayout;

import app.startup.IntentNavigator;
import app.ui.popup.SharePopup;
import app.ui.confirm.ConfirmPopupUtil;
import app.truck.core.ui.fleet.consult.ConsultTextFormatter;
import app.truck.consult.model.ConsultIndex;
import app.room.manager.RoomManager;
import app.util.ClickUtils;
import app.util.ShareManager;
import app.statistics.UmengTracker;

import java.util.List;

/**
 * 车队咨询
 */
public class FleetCounselAdapter extends BaseQuickAdapter<ConsultBean, FleetCounselAdapter.ConsultViewHolder> implements SharePopup.SharePopupListener {
    /**
     * Read in convert at bind time; when true the "more" button is hidden in every bound row, so
     * the share/report popup cannot be opened.
     */
    public boolean isGroup;
    /**
     * Null until the first ensureMenuPopup call, then reused for every later tap.
     */
    public SharePopup menuPopup;
    /**
     * Must be an Activity, because ensureMenuPopup casts it; it is also used to start activities
     * and to format the content text.
     */
    public Context context;
    /**
     * Data index (headers excluded) of the row whose "more" button was tapped last; every popup
     * callback reads mData at this index.
     */
    public int selectedPosition;

    public FleetCounselAdapter(Context context) {
        super(R.layout.item_fleet_counsel);
        this.context = context;
    }

    @Override
    public void convert(ConsultViewHolder helper, ConsultBean item) {
        LogUtil.i("convert isGroup:" + isGroup);
        helper.moreView.setVisibility(isGroup ? View.GONE : View.VISIBLE);
        helper.setText(R.id.consult_name_view, item.getUsername())
                .setText(R.id.consult_time_view, item.getShowTime())
                .setText(R.id.comment_count_view, String.valueOf(item.getReplyCount()));
        // Only the consult's author sees the delete button.
        helper.deleteButton.setVisibility(item.isIsAuthor() ? View.VISIBLE : View.GONE);
        GlideUtil.loadProFilePicture(helper.getView(R.id.consult_head_view), item.getHeadImg());

        List<String> urls = item.getPictureUrls();
        // A null or empty picture list hides the grid; the grid receives data only when it will be
        // shown.
        if (urls == null || urls.size() == 0) {
            helper.imageGrid.setVisibility(View.GONE);
        } else {
            helper.imageGrid.setImagesData(urls);
            helper.imageGrid.setVisibility(View.VISIBLE);
        }

        String count = item.getUnprocessedReplyCount();
        // The badge needs an author and a count that is neither empty nor "0"; for example, "3"
        // shows "+3回复", while null, "" or "0" hide it.
        if (item.isIsAuthor() && TextUtils.isEmpty(count) == false && !"0".equals(count)) {
            helper.unprocessedCountView.setText("+" + count + "回复");
            helper.unprocessedCountView.setVisibility(View.VISIBLE);
        } else {
            helper.unprocessedCountView.setVisibility(View.GONE);
        }

        MarkerDetails marker = item.getRouteMark();
        // The coordinates are tagged so the location click can read them back. Whether the mark
        // type code equals 17 is passed to ConsultTextFormatter as a flag. Without a marker the
        // raw consult text is shown and the location row is hidden.
        if (marker != null) {
            helper.setText(R.id.consult_location_name, marker.getAddressTagName());
            helper.locationView.setTag(R.id.tag_double_latitude, marker.getLatitude());
            helper.locationView.setTag(R.id.tag_double_longitude, marker.getLongitude());
            helper.locationView.setVisibility(View.VISIBLE);
            helper.setText(R.id.consult_content_view, ConsultTextFormatter.format(context, item.getConsultText(), marker.getMarkTypeName(), marker.getMarkTypeCode() == 17));
        } else {
            helper.setText(R.id.consult_content_view, item.getConsultText());
            helper.locationView.setVisibility(View.GONE);
        }

        MyRoadEntity road = item.getMyRoad();
        // A road counts only with a non-empty id; its id is tagged for the road click, which reads
        // it back through tag_object_road_id.
        if (road == null || TextUtils.isEmpty(road.getId())) {
            helper.roadView.setVisibility(View.GONE);
        } else {
            helper.setText(R.id.start_city, road.getStartCity())
                    .setText(R.id.end_city, road.getEndCity());
            helper.roadView.setTag(R.id.tag_object_road_id, road.getId());
            helper.roadView.setVisibility(View.VISIBLE);
        }

        // Subtracting the header count turns the adapter position into a data position. For
        // example, with one header at adapter position 3 the index is 2, matching mData and the
        // fragment's data list in the delete flow.
        int index = helper.getAdapterPosition() - getHeaderLayoutCount();
        helper.moreView.setTag(index);
        helper.deleteButton.setTag(R.id.tag_int_consult_index, index);
        helper.deleteButton.setTag(R.id.tag_long_consult_id, item.getId());
    }

    @Override
    public void onQq() {
    }

    @Override
    public void onCallback() {
    }

    @Override
    public void onWechatSession() {
        // Uses the row chosen by the last "more" tap. The title starts "同行车队", adds "(start-end) "
        // when RoomManager has team details, then "卡友向您" plus "求助" when there is no marker or its
        // type code is 17, otherwise "分享了一个标记". The link carries teamId, and the result is shared
        // with channel 1.
        ConsultBean consult = mData.get(selectedPosition);
        StringBuilder sb = new StringBuilder("同行车队");

        TeamDetalisResponse.TeamDetalis team = RoomManager.getInstance().teamDetails;
        if (team != null) {
            sb.append("(").append(team.getStartCity()).append("-").append(team.getEndCity()).append(") ");
        }

        String text = sb.append("卡友向您").append(consult.getRouteMark() == null || consult.getRouteMark().getMarkTypeCode() == 17 ? "求助" : "分享了一个标记").toString();
        ShareManager.ShareInfo info = new ShareManager.ShareInfo("https://www.fleetshare.example//h5/#/motorcade?teamId=" + consult.getTeamId(), text, consult.getConsultText(), null, 0);
        ShareManager.getInstance().share(1, info);
    }

    @Override
    public void onWechatTimeline() {
        // Builds the same title and link as onWechatSession; only the channel passed to
        // ShareManager (2) differs.
        ConsultBean consult = mData.get(selectedPosition);
        StringBuilder sb = new StringBuilder("同行车队");

        TeamDetalisResponse.TeamDetalis team = RoomManager.getInstance().teamDetails;
        if (team != null) {
            sb.append("(").append(team.getStartCity()).append("-").append(team.getEndCity()).append(") ");
        }

        String text = sb.append("卡友向您").append(consult.getRouteMark() == null || consult.getRouteMark().getMarkTypeCode() == 17 ? "求助" : "分享了一个标记").toString();
        ShareManager.ShareInfo info = new ShareManager.ShareInfo("https://www.fleetshare.example//h5/#/motorcade?teamId=" + consult.getTeamId(), text, consult.getConsultText(), null, 0);
        ShareManager.getInstance().share(2, info);
    }

    @Override
    public void onWeibo() {
    }

    @Override
    public void onCollect() {
    }

    @Override
    public void onReport() {
        // Opens the report screen with type 3 and the id of the consult at selectedPosition.
        IntentNavigator.openReport(context, 3, mData.get(selectedPosition).getId());
    }

    public final SharePopup ensureMenuPopup() {
        // The first call builds the popup and hides its callback, QQ and Weibo entries, which is
        // why onQq, onCallback and onWeibo stay empty. It then registers this adapter as the
        // listener; later calls return the same popup.
        if (menuPopup == null) {
            menuPopup = new SharePopup((Activity) context);
            menuPopup.setCallbackVisible(false);
            menuPopup.layoutQq.setVisibility(View.GONE);
            menuPopup.layoutWeibo.setVisibility(View.GONE);
            menuPopup.setListener(this);
        }
        return menuPopup;
    }

    /**
     * Inner (non-static), so its listeners reach the adapter's context and selectedPosition. Each
     * listener is attached once per holder and reads the tags written by the latest convert.
     */
    public class ConsultViewHolder extends BaseViewHolder {
        public View deleteButton;
        public View locationView;
        public View roadView;
        public TextView unprocessedCountView;
        public FleetCounselGridLayout imageGrid;
        public View moreView;

        public ConsultViewHolder(View itemView) {
            super(itemView);

            deleteButton = itemView.findViewById(R.id.consult_delete_view);
            imageGrid = itemView.findViewById(R.id.image_grid_view);
            locationView = itemView.findViewById(R.id.consult_location_view);
            roadView = itemView.findViewById(R.id.my_road_view);
            unprocessedCountView = itemView.findViewById(R.id.consult_unprocessed);
            moreView = itemView.findViewById(R.id.consult_more_view);

            // Rapid repeat taps are dropped, and a missing index or id tag aborts. Only after
            // confirmation is the ConsultIndex(id, index) event posted; the fragment's subscriber
            // then asks its presenter to delete.
            deleteButton.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Integer index = (Integer) v.getTag(R.id.tag_int_consult_index);
                if (index == null) {
                    return;
                }
                Long id = (Long) v.getTag(R.id.tag_long_consult_id);
                if (id == null) {
                    return;
                }
                ConfirmPopupUtil.showConfirm(context, "确认要删除吗?", () -> {
                    UmengTracker.getInstance().clickConsultDelete();
                    RxBus.getRxBus().post(new ConsultIndex(id, index));
                });
            });

            locationView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The location view is visible only when convert has just set both coordinate tags
                // for this row.
                double latitude = (Double) v.getTag(R.id.tag_double_latitude);
                double longitude = (Double) v.getTag(R.id.tag_double_longitude);
                Intent intent = new Intent(context, HelpLocationActivity.class);
                Bundle bundle = new Bundle();
                // Starts HelpLocationActivity in "locationLook" mode with the tagged coordinates.
                bundle.putString("mode", "locationLook");
                bundle.putDouble("latitude", latitude);
                bundle.putDouble("longitude", longitude);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

            roadView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                // The road view is visible only after convert tagged a road id; a missing tag is
                // ignored. The id is passed as the "road_id" string extra.
                Object obj = v.getTag(R.id.tag_object_road_id);
                if (obj == null) {
                    return;
                }
                String roadId = obj.toString();
                Intent intent = new Intent(context, PreviewRoadActivity.class);
                intent.putExtra("road_id", roadId);
                context.startActivity(intent);
            });


            moreView.setOnClickListener(v -> {
                if (ClickUtils.isFastClick()) {
                    return;
                }
                Integer index = (Integer) v.getTag();
                if (index != null) {
                    // Set before the popup is shown, so the share and report callbacks act on this
                    // row's data.
                    selectedPosition = index;
                    ensureMenuPopup().showAtLocation(v, Gravity.BOTTOM, 0, 0);
                }
            });
        }

    }

    /**
     * Call before rows are bound; rows already on screen keep the old visibility until they are
     * bound again.
     */
    public void setGroup(boolean group) {
        isGroup = group;
    }
}
