/*
 * List adapter that shows address tips in one fixed row layout, with the tag name as the title and
 * the address as a detail line that is hidden when empty.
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

public final class LocationAdapter extends BaseQuickAdapter<TipBean, LocationAdapter.ViewHolder> {

    public LocationAdapter() {
        super(R.layout.item_get_map_history_location_list);
    }

    @Override
    public void a(ViewHolder helper, TipBean bean) {
        // A null item gives a null title and a hidden detail line rather than throwing.
        helper.getTitleView().setText(bean == null? null : bean.getWayPointAddressTagName());
        String details = bean == null? null : bean.getWayPointAddress();
        if (TextUtils.isEmpty(details)) {
            // GONE removes the line from the layout. The else branch must set VISIBLE again,
            // because a recycled row may still carry the hidden state from a previous item.
            helper.getDetailView().setVisibility(View.GONE);
        } else {
            helper.getDetailView().setText(bean != null? bean.getWayPointAddress() : null);
            helper.getDetailView().setVisibility(View.VISIBLE);
        }
    }

    public final static class ViewHolder extends BaseViewHolder {

        @NotNull
        public TextView titleView;
        @NotNull
        public TextView detailView;

        /**
         * Neither view is checked for null, so the row layout must contain both tv_locat_title and
         * tv_locat_details or binding throws.
         */
        public ViewHolder(@NotNull View view) {
            super(view);
            View findViewById = view.findViewById(R.id.tv_locat_title);
            this.titleView = (TextView) findViewById;
            View findViewById2 = view.findViewById(R.id.tv_locat_details);
            this.detailView = (TextView) findViewById2;
        }

        @NotNull
        public final TextView getDetailView() {
            return this.detailView;
        }

        @NotNull
        public final TextView getTitleView() {
            return this.titleView;
        }
    }

}
