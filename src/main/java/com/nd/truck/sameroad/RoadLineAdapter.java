/*
 * Binds the route list. Rows of view type 0 show one route: its cities, straight-line distance,
 * owner label, via cities and a public badge. A "more" button on each such row carries the route
 * and a position tag. The view type 1 row holds the add-same-route button and the count of
 * addedRoads, and both are hidden while that list is empty. The f(position) override removes the
 * matching element from addedRoads. When addedRoads becomes empty, it moves the add item back to
 * index 1 and rebinds it. Clicks go to listeners obtained lazily.
 */
package com.nd.truck.sameroad;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.HomeRoadBean;
import com.nd.truck.widget.textview.FoldTextView;

import app.util.DistanceUtil;

import java.util.LinkedList;

import kotlin.Lazy;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.StringsKt;

/**
 * 路线列表
 * 类型为 1 的条目显示新增同路线按钮和已添加的路线数
 */
public final class RoadLineAdapter extends BaseQuickAdapter<HomeRoadBean, RoadLineAdapter.ViewHolder> {

    protected RoadLineAdapter() {
        super(0);
    }

    @Override
    public void f(int position) {
        super.f(position);
        // addedRoads is indexed one behind the adapter position: removing row 3 removes element 2.
        addedRoads.remove(position - 1);
        if (addedRoads.isEmpty()) {
            // Removing then re-inserting moves the add item to index 1 wherever it was;
            // notifyItemChanged rebinds it so convert hides its button and count.
            getData().remove(getAddItem());
            // 新增条目放回第 1 位
            getData().add(1, getAddItem());
            notifyItemChanged(1);
        }
    }

    public Lazy addClickListener;

    public final View.OnClickListener getAddClickListener() {
        return (View.OnClickListener) addClickListener.getValue();
    }

    public LinkedList<HomeRoadBean> addedRoads;

    public Lazy addItem;

    public final HomeRoadBean getAddItem() {
        return (HomeRoadBean) addItem.getValue();
    }

    public Lazy itemClickListener;

    public final View.OnClickListener getItemClickListener() {
        return (View.OnClickListener) itemClickListener.getValue();
    }

    public static final class ViewHolder extends BaseViewHolder {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    @Override
    public void convert(com.nd.truck.sameroad.RoadLineAdapter.ViewHolder helper, HomeRoadBean item) {
        int index = View.VISIBLE;
        int viewType = helper.getItemViewType();
        // View types other than 0 and 1 bind nothing.
        if (viewType != 0) {
            if (viewType == 1) {
                if (addedRoads.isEmpty()) {
                    helper.getView(R.id.fl_add_same).setVisibility(View.INVISIBLE);
                    ((TextView) helper.getView(R.id.tv_added)).setVisibility(View.INVISIBLE);
                } else {
                    View addLayout = helper.getView(R.id.fl_add_same);
                    addLayout.setOnClickListener(getAddClickListener());
                    addLayout.setVisibility(View.VISIBLE);
                    TextView countText = (TextView) helper.getView(R.id.tv_added);
                    countText.setText("已添加：" + (addedRoads == null ? null : addedRoads.size()) + " 条");
                    countText.setVisibility(View.VISIBLE);
                }
            }
        } else {
            View roadOpenText = helper.getView(R.id.tv_road_open);
            // The public badge and the open text both follow the route's open status.
            if (item.isOpenStatus()) {
                helper.getView(R.id.iv_public).setVisibility(View.VISIBLE);
            } else {
                helper.getView(R.id.iv_public).setVisibility(View.GONE);
                index = View.GONE;
            }
            roadOpenText.setVisibility(index);
            helper.a(R.id.tv_start, item.getStartCity());
            helper.a(R.id.tv_end, item.getEndCity());
            // Distance is computed between the start and end coordinates.
            int distance = DistanceUtil.getDistance(item.getStartLatitude(), item.getStartLongitude(),
                item.getEndLatitude(), item.getEndLongitude());
            String distanceText;
            // Under 1000 the value is shown as is, for example "850 m". Otherwise integer division
            // drops the remainder, so 2750 shows as "2km".
            if (distance < 1000) {
                distanceText = distance + " m";
            } else {
                distanceText = (distance / 1000) + "km";
            }
            helper.a(R.id.tv_distance, distanceText);
            TextView nameText = (TextView) helper.getView(R.id.tv_user_name);
            // A route counts as the user's when the logged-in user id equals the route's user id;
            // the selected state styles the "我的路线" label.
            boolean isMine = Intrinsics.areEqual(AppContext.userInfo == null ? null : AppContext.userInfo.getId(), item.getUserId());
            nameText.setText(isMine ? "我的路线" : item.getUserName() + "的路线");
            nameText.setSelected(isMine);
            View moreView = helper.getView(R.id.fl_more);
            moreView.setTag(item);
            // Stored under text_view_menu next to the route tag, so the shared listener receives
            // both the route and this adjusted position.
            moreView.setTag(R.id.text_view_menu, helper.getAdapterPosition() - f());
            moreView.setOnClickListener(getItemClickListener());
            Iterable cityNames = item.getCityNames();
            // Cities A and B build "途经: A · B ·". Removing the last dot and trimming yields "途经: A
            // · B", and with no cities the text is just "途经:".
            StringBuffer buffer = new StringBuffer("途经:");
            for (String it : (Iterable<String>) cityNames) {
                buffer.append(" ");
                buffer.append(it);
                buffer.append(" ·");
            }
            // Removes the trailing "·", leaving a trailing space; with no cities nothing is
            // removed.
            if (buffer.charAt(buffer.length() - 1) == '·') {
                buffer.deleteCharAt(buffer.length() - 1);
            }
            ((FoldTextView) helper.getView(R.id.tv_city_list)).setFoldText(StringsKt.trim(buffer).toString());
        }

    }
}
