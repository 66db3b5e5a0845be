package com.nd.truck.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.truck.data.network.bean.TeamGroup;

import k.o.b.l_2;
import kotlin.ranges.IntRange;

import kotlin.text.StringsKt;

/**
 * Team groups. Rows whose type equals the fixed string compared below use a different background
 * and show no menu icon.
 */
public final class TeamAdapter extends BaseQuickAdapter<TeamGroup, BaseViewHolder> {
    public l_2<? super TeamGroup, k.h_2> itemClickListener;

    public l_2<? super TeamGroup, k.h_2> menuClickListener;

    public boolean showFirstInType = true;

    public TeamAdapter( boolean showFirstInType) {
        super(2131493211);
        this.showFirstInType = showFirstInType;
    }

    public static final void dispatchItemClick(TeamAdapter adapter,
                                               TeamGroup group,  View view) {
        k.o.c.h_2.c(adapter, "this$0");
        // The listener is read at click time, so one set after binding still receives clicks.
        l_2<TeamGroup, k.h_2> itemClickListener = adapter.getItemClickListener();
        if(itemClickListener != null) 
            itemClickListener.invoke(group);
    }

    
    public static final void dispatchMenuClick(TeamAdapter adapter,
                                               TeamGroup group,  View view) {
        k.o.c.h_2.c(adapter, "this$0");
        l_2<TeamGroup, k.h_2> menuClickListener = adapter.getMenuClickListener();
        if(menuClickListener != null) 
            menuClickListener.invoke(group);
        
    }
    
    // 名称多于一个字时取前两个字作为简称
    public final String abbreviate( String name) {
        // A null name gives ""; a name of length 0 or 1 is returned unchanged.
        String result;
        if(name == null) 
            result = "";
        else {
            result = name.length() > 1 ? StringsKt.substring(name, new IntRange(0 ,1)): name;
        }
        
        return result;
    }
    
    
    @Override
    public void a(BaseViewHolder helper,  TeamGroup item) { 
        k.o.c.h_2.c(helper, "helper");
        // A null item binds nothing.
        if(item != null) {
            helper.a(2131298391, item.getType());
            helper.a(2131298209, item.getGroupName());
            helper.a(2131298099, this.abbreviate(item.getGroupName()));
            helper.b(2131298099, !k.o.c.h_2.a((Object) item.getType(), (Object) "东风指南针") ? 2131231417 : 2131231418);

            helper.a(2131298241, "车队号:" + item.getGroupNumber());

            // Example: 3 online of 10 users gives "在线人数 3/10人".
            helper.a(2131297994, "在线人数 " + item.getOnlineUserCount() + '/' + item.getTotalUserCount() + "人");

            helper.a(2131297995, "在线车辆 " + item.getOnlineVehicleCount() + '/' +item.getTotalVehicleCount() + "辆");

            // The type header shows only on the first group of each type, and only while
            // showFirstInType is true.
            helper.b(2131298391, item.isFirstInType() && this.getShowFirstInType());

            // The team-number line is hidden when the group number is empty.
            helper.b(2131298241, !TextUtils.isEmpty (item.getGroupNumber()));

            // The menu icon is shown only for types other than the fixed string, so menu clicks
            // come only from those rows.
            helper.b(2131296996, !k.o.c.h_2.a((Object) item.getType(), (Object) "东风指南针"));

            ((RelativeLayout)helper.b(2131297555)).setOnClickListener(view -> TeamAdapter.dispatchItemClick(this, item, view));
            ((ImageView)helper.b(2131296996)).setOnClickListener(view -> TeamAdapter.dispatchMenuClick(this, item, view));
        }
        
    }
    
    public final void setItemClickListener( l_2<? super TeamGroup, k.h_2> itemClickListener) { 
        k.o.c.h_2.c(itemClickListener, "itemClickListener");
        this.itemClickListener = itemClickListener;
    }
    
    public final void setMenuClickListener( l_2<? super TeamGroup, k.h_2> menuClickListener) { 
        k.o.c.h_2.c(menuClickListener, "menuClickListener");
        this.menuClickListener = menuClickListener;
    }
    
    public final void setShowFirstInType(boolean showFirstInType) { 
        this.showFirstInType = showFirstInType;
    }
    
    public final l_2<TeamGroup, k.h_2> getItemClickListener() { 
        return (l_2<TeamGroup, k.h_2>) this.itemClickListener;
    }
    
    public final l_2<TeamGroup, k.h_2> getMenuClickListener() { 
        return (l_2<TeamGroup, k.h_2>) this.menuClickListener;
    }
    
    public final boolean getShowFirstInType() { 
        return this.showFirstInType;
    }
    
}
