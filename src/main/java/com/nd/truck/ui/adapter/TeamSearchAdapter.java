/*
 * Renders group search results from item_search_team_group: name, group number, total and online
 * member counts, and the group type picture. Whether the number is non-empty is passed with the
 * number view's id to helper.b. A tap on the row's parent layout hands the group to
 * itemClickListener when one is set.
 */
package com.nd.truck.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TeamSearchAdapter
        extends BaseQuickAdapter<TeamGroup, BaseViewHolder> {
    public Function1<? super TeamGroup, Unit> itemClickListener;

    public final void setItemClickListener(Function1<? super TeamGroup, Unit> changeListener) {
        itemClickListener = changeListener;
    }

    /**
     * Narrows the stored listener's wildcard type to TeamGroup for callers.
     */
    public final Function1<TeamGroup, Unit> getItemClickListener() {
        return (Function1<TeamGroup, Unit>) itemClickListener;
    }

    @Override
    public void a(BaseViewHolder helper,
            TeamGroup item) {
        // Null items return before any view is touched.
        if (item == null) return;
        final TeamGroup group = item;
        helper.a(R.id.name, group.getGroupName());
        helper.a(R.id.number, "车队号:" + group.getGroupNumber());
        helper.a(R.id.user_count, "总计人数 " + group.getTotalUserCount() + "人 · 在线人数 " + group.getOnlineUserCount() + "人");
        CharSequence charS =  group.getGroupNumber();
        // True only for a non-null, non-empty number: "" gives false, "123" gives true.
        helper.b(R.id.number, charS != null && charS.length() > 0);
        GlideUtil.loadProFilePicture(((ImageView) helper.b(R.id.item_teamsearch_head)), group.getGroupTypePic());
        ((RelativeLayout) helper.b(R.id.item_parent)).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View it) {
                // The listener is looked up at tap time, so one set after binding still receives
                // the click.
                Function1<TeamGroup, Unit> listener = getItemClickListener();
                if (listener != null) {
                    listener.invoke(group);
                }
            }
        });
    }

    public TeamSearchAdapter() {
        super(R.layout.item_search_team_group);
    }
}
