/*
 * List adapter for saved address tips that picks one of two row layouts for each item. The
 * constructor registers HistoryLocationItemType, which sends an item with coordinates to
 * ITEM_SPLICE_WITH_ADDRESS and one without to ITEM_SPLICE_NO_ADDRESS, each with its own layout.
 * The bind method then fills the title with the tag name and shows or hides the detail line
 * depending on whether an address is present.
 */
package com.nd.truck.roadcreate.first;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TipBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import h.d.a.a.a.f.a;

/**
 * @class HistoryLocationAdapter
 * @description 历史记录地址
 */
public final class HistoryLocationAdapter extends BaseQuickAdapter<TipBean, HistoryLocationAdapter.ViewHolder> {

    /**
     * Binding only happens when the row has a title view. If a layout lacks tv_locat_title,
     * nothing is set, not even the detail line.
     */
    @Override
    public void a(ViewHolder helper, TipBean item) {
        if (helper.getTitleView() != null) {
            TextView tv_title = helper.getTitleView();
            if (tv_title != null) {
                tv_title.setText(item.getWayPointAddressTagName());
            }
            String details = item.getWayPointAddress();
            // An empty or null address hides the detail view with GONE so it takes no space. A
            // non-empty address sets the text and makes the view visible again, which matters when
            // a recycled row was hidden for an earlier item.
            if (TextUtils.isEmpty(details)) {
                TextView tv_details = helper.getDetailView();
                if (tv_details != null) {
                    tv_details.setVisibility(View.GONE);
                }
            } else {
                TextView tv_details = helper.getDetailView();
                if (tv_details != null) {
                    tv_details.setText(item.getWayPointAddress());
                }
                TextView tv_details2 = helper.getDetailView();
                if (tv_details2 != null) {
                    tv_details2.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public HistoryLocationAdapter() {
        // No single layout is given here; each item type gets its own layout through the
        // registrations below.
        super(0);
        a typeSupport = new HistoryLocationItemType();
        typeSupport.b(HistoryLocationItemType.ITEM_SPLICE_WITH_ADDRESS, R.layout.item_get_map_history_location_list);
        typeSupport.b(HistoryLocationItemType.ITEM_SPLICE_NO_ADDRESS, R.layout.item_get_map_history_location_list_history);
        a(typeSupport);
    }

    public final static class ViewHolder extends BaseViewHolder {

        @Nullable
        public TextView titleView;
        @Nullable
        public TextView detailView;

        /**
         * A view is left null when the inflated layout lacks its id, which is why both getters are
         * nullable and the bind method checks them.
         */
        public ViewHolder(@NotNull View view) {
            super(view);
            this.titleView = (TextView) view.findViewById(R.id.tv_locat_title);
            this.detailView = (TextView) view.findViewById(R.id.tv_locat_details);
        }

        @Nullable
        public final TextView getDetailView() {
            return detailView;
        }

        @Nullable
        public final TextView getTitleView() {
            return titleView;
        }
    }

}
