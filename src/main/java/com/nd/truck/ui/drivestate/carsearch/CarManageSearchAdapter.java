/*
 * Turns each SearchResultBean.DataBean into a row of the item_textview_context layout that shows
 * only its plate number. CarSearchActivity creates it over its own searchResults list.
 */
package com.nd.truck.ui.drivestate.carsearch;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;

import java.util.List;

public class CarManageSearchAdapter extends BaseQuickAdapter<SearchResultBean.DataBean, BaseViewHolder> {
    public CarManageSearchAdapter(@Nullable List<SearchResultBean.DataBean> data) {
        super(R.layout.item_textview_context, data);
    }

    @Override
    public void a(BaseViewHolder helper, SearchResultBean.DataBean item) {
        helper.a(R.id.tv_text, item.plateNum);
        helper.a(R.id.ll_search_context);

    }
}
