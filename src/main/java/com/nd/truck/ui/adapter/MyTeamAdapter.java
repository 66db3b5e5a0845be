/*
 * Gives BaseQuickAdapter the item_team_layout row layout for MyTeamEntity items; the constructor
 * supplies only that layout id.
 */
package com.nd.truck.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.MyTeamEntity;

public final class MyTeamAdapter extends BaseQuickAdapter<MyTeamEntity, BaseViewHolder> {

    public MyTeamAdapter() {
        super(R.layout.item_team_layout);
    }

    @Override
    public void a(BaseViewHolder helper, MyTeamEntity item) {
    }
}
