/*
 * Binds fleet groups in a BaseQuickAdapter list and sends row and menu taps to Kotlin function
 * listeners. Each row gets the group's type, name, a short name from abbreviate, its number, and
 * its online user and vehicle counts. One specific type string selects a different icon background
 * and drops the more button. The type label is enabled only for the first group of a type, and
 * only while showFirstInType is true. Taps go through the static dispatch methods, which read the
 * current listener and do nothing when it is null.
 */
package com.nd.truck.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.TeamGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

public final class TeamAdapter extends BaseQuickAdapter<TeamGroup, BaseViewHolder> {
    public Function1<? super TeamGroup, Unit> itemClickListener;

    public Function1<? super TeamGroup, Unit> menuClickListener;

    /**
     * The initial true is replaced by the constructor argument.
     */
    public boolean showFirstInType = true;

    public TeamAdapter( boolean showFirstInType) {
        super(R.layout.item_team);
        this.showFirstInType = showFirstInType;
    }

    public static final void dispatchItemClick(TeamAdapter adapter,
                                               TeamGroup group,  View view) {
        // Fails fast on a null adapter before any listener is read.
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1<TeamGroup, Unit> itemClickListener = adapter.getItemClickListener();
        // The listener is read at tap time, so one set after the rows were bound still receives
        // taps.
        if(itemClickListener != null) 
            itemClickListener.invoke(group);
    }

    
    public static final void dispatchMenuClick(TeamAdapter adapter,
                                               TeamGroup group,  View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Function1<TeamGroup, Unit> menuClickListener = adapter.getMenuClickListener();
        if(menuClickListener != null) 
            menuClickListener.invoke(group);
        
    }
    
    // 名称多于一个字时取前两个字作为简称
    public final String abbreviate( String name) {
        String result;
        if(name == null) 
            result = "";
        else {
            // The Kotlin range 0..1 includes both ends, so two characters are kept: "Alpha" gives
            // "Al", a one-character name is returned as is, and null gives an empty string.
            result = name.length() > 1 ? StringsKt.substring(name, new IntRange(0 ,1)): name;
        }
        
        return result;
    }
    
    
    @Override
    public void a(BaseViewHolder helper,  TeamGroup item) { 
        Intrinsics.checkNotNullParameter(helper, "helper");
        // A null item leaves the holder's views unchanged.
        if(item != null) {
            helper.a(R.id.tv_team_type, item.getType());
            helper.a(R.id.tv_name, item.getGroupName());
            helper.a(R.id.tv_icon, this.abbreviate(item.getGroupName()));
            // The same string test also decides the more button below, so groups of that type get
            // the alternate icon background and no menu.
            helper.b(R.id.tv_icon, !Intrinsics.areEqual((Object) item.getType(), (Object) "东风指南针") ? R.drawable.shape_team_icon_normal : R.drawable.shape_team_icon_north);

            helper.a(R.id.tv_number, "车队号:" + item.getGroupNumber());

            // For example, 3 of 10 users online gives "在线人数 3/10人"; the vehicle line below follows
            // the same pattern.
            helper.a(R.id.tv_count, "在线人数 " + item.getOnlineUserCount() + '/' + item.getTotalUserCount() + "人");

            helper.a(R.id.tv_count_car, "在线车辆 " + item.getOnlineVehicleCount() + '/' +item.getTotalVehicleCount() + "辆");

            helper.b(R.id.tv_team_type, item.isFirstInType() && this.getShowFirstInType());

            // Decided by TextUtils.isEmpty, so a null number and an empty number are treated
            // alike.
            helper.b(R.id.tv_number, !TextUtils.isEmpty (item.getGroupNumber()));

            helper.b(R.id.iv_more, !Intrinsics.areEqual((Object) item.getType(), (Object) "东风指南针"));

            ((RelativeLayout)helper.b(R.id.rl_item)).setOnClickListener(view -> TeamAdapter.dispatchItemClick(this, item, view));
            ((ImageView)helper.b(R.id.iv_more)).setOnClickListener(view -> TeamAdapter.dispatchMenuClick(this, item, view));
        }
        
    }
    
    public final void setItemClickListener( Function1<? super TeamGroup, Unit> itemClickListener) { 
        // The setters reject null, so a listener cannot be cleared through them.
        Intrinsics.checkNotNullParameter(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }
    
    public final void setMenuClickListener( Function1<? super TeamGroup, Unit> menuClickListener) { 
        Intrinsics.checkNotNullParameter(menuClickListener, "menuClickListener");
        this.menuClickListener = menuClickListener;
    }
    
    public final void setShowFirstInType(boolean showFirstInType) { 
        this.showFirstInType = showFirstInType;
    }
    
    public final Function1<TeamGroup, Unit> getItemClickListener() { 
        return (Function1<TeamGroup, Unit>) this.itemClickListener;
    }
    
    public final Function1<TeamGroup, Unit> getMenuClickListener() { 
        return (Function1<TeamGroup, Unit>) this.menuClickListener;
    }
    
    public final boolean getShowFirstInType() { 
        return this.showFirstInType;
    }
    
}
