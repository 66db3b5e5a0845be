/*
 * Shows saved routes as rows with the city pair, the start and end tags, and a text for the chosen
 * avoidance options. Each bind stores the row's data index in the clickable area's tag. The click
 * listener, set once per view holder, reads that tag back and shows the route's remark in a
 * confirmation popup.
 */
package com.nd.truck.roadcreate.myroad;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;

import app.ui.confirm.ConfirmPopupUtil;
import app.util.ClickUtils;
import app.util.RouteStrategyUtil;

/**
 * @class MyRoadAdapter
 * @description 我的线路
 */
public class MyRoadAdapter extends BaseQuickAdapter<MyRoadEntity, MyRoadAdapter.RoadViewHolder> {

    public MyRoadAdapter() {
        super(R.layout.item_my_road);
    }

    @Override
    public void a(RoadViewHolder holder, MyRoadEntity entity) {
        // The cities are joined with tabs around 到; for example, start city A and end city B give
        // "A\t到\tB".
        holder.routeView.setText(entity.getStartCity() + "\t到\t" + entity.getEndCity());
        holder.startTagView.setText(entity.getStartAddressTag());
        holder.endTagView.setText(entity.getEndAddressTag());
        // The four route flags go to RouteStrategyUtil.buildStrategy in the order congestion,
        // charges, high-speed avoidance, high speed, and only the returned description is shown.
        holder.avoidView.setText(
                RouteStrategyUtil.buildStrategy(
                        entity.isAvoidCongestion(),
                        entity.isAvoidCharges(),
                        entity.isAvoidHighSpeed(),
                        entity.isHighSpeed()).description
        );
        // 记录数据位置（去掉头部数量）
        holder.clickArea.setTag(holder.getAdapterPosition() - f());
    }

    /**
     * Non-static, so the click listener can reach the adapter instance's fields.
     */
    public class RoadViewHolder extends BaseViewHolder {

        public TextView routeView;
        public TextView startTagView;
        public TextView endTagView;
        public TextView avoidView;

        public FrameLayout clickArea;

        public RoadViewHolder(View itemView) {
            super(itemView);
            routeView = itemView.findViewById(R.id.tv_my_route);
            startTagView = itemView.findViewById(R.id.tv_my_route_start);
            endTagView = itemView.findViewById(R.id.tv_my_route_end);
            avoidView = itemView.findViewById(R.id.tv_my_route_avoid);
            clickArea = itemView.findViewById(R.id.fl_clickable);
            // The listener is attached only once here, while the tag changes on every bind, so a
            // recycled row always reports the position of the item it currently shows.
            clickArea.setOnClickListener(v -> {
                // Rapid repeat taps, as reported by ClickUtils.isFastClick, are dropped so the
                // popup does not open twice.
                if (ClickUtils.isFastClick()) return;
                Integer position = (Integer) v.getTag();
                // A row tapped before its first bind has no tag and is ignored.
                if (position == null) return;
                MyRoadEntity entity = (MyRoadEntity) z.get(position);
                // The popup only shows the remark with a close button; its action does nothing.
                ConfirmPopupUtil.showConfirmWithText(v.getContext(), entity.getRemark(), "关闭", () -> { });
            });
        }

    }

}
