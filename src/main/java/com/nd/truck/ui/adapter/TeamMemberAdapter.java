/*
 * Binds the members of a group in a BaseQuickAdapter list, with avatar, user name and a delete
 * button. Whether the button is offered comes from showDelete, and a tap on it passes the member
 * and the row's position to deleteListener. The extra constructors follow Kotlin's
 * default-argument pattern, so the no-argument form gives showDelete false.
 */
package com.nd.truck.ui.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.GroupDetails;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TeamMemberAdapter extends BaseQuickAdapter<GroupDetails.UserInfoItem, BaseViewHolder> {
    public Function2<? super GroupDetails.UserInfoItem, ? super Integer, Unit> deleteListener;

    public TeamMemberAdapter(boolean showDelete) {  
        super(R.layout.item_team_member_list);
        this.showDelete = showDelete;
    }

    // bit 0 of mask selects the default value (false) for showDelete
    public TeamMemberAdapter(boolean showDelete, int mask, DefaultConstructorMarker marker) {
        // For example, (true, 0, null) keeps true, while (true, 1, null) gives false.
        this((mask & 1) != 0 ? false : showDelete);
    }

    public TeamMemberAdapter() {
        // Mask 1 makes the bit-0 test true, so the false passed here is replaced by the default,
        // which is also false.
        this(false, 1, (DefaultConstructorMarker)null);
    }

    public static final void dispatchDeleteClick(TeamMemberAdapter adapter,
       GroupDetails.UserInfoItem item,  BaseViewHolder helper,  View view) {
        Intrinsics.checkNotNullParameter(adapter, "this$0");
        Intrinsics.checkNotNullParameter(item, "$item");
        Intrinsics.checkNotNullParameter(helper, "$helper");
        Function2 listener = adapter.deleteListener;
        if(listener != null) {
            // The position is read when the tap happens, so it reflects inserts and removals made
            // since binding. It is NO_POSITION when the row currently has no place in the adapter.
            listener.invoke(item, helper.getAdapterPosition());
        }

    }
    
    @Override
    public void a(BaseViewHolder helper,  GroupDetails.UserInfoItem item) { 
        Intrinsics.checkNotNullParameter(helper, "helper");
        if(item != null) {
            GlideUtil.loadProFilePicture((ImageView)helper.b(R.id.iv_profile), item.getHeadImg());
            helper.a(R.id.tv_name, item.getUsername());
            helper.b(R.id.btn_delete, getShowDelete());
            ((Button)helper.b(R.id.btn_delete)).setOnClickListener(view -> TeamMemberAdapter.dispatchDeleteClick(this, item, helper, view));
        }
        
    }
    
    public final void setDeleteListener( Function2<? super GroupDetails.UserInfoItem, ? super Integer, Unit> deleteListener) { 
        Intrinsics.checkNotNullParameter(deleteListener, "deleteListener");
        this.deleteListener = deleteListener;
    }
    
    public final void setShowDelete(boolean showDelete) { 
        // Does not redraw; rows pick up the new value only when they are bound again.
        this.showDelete = showDelete;
    }
    
    public final boolean getShowDelete() {
        return showDelete;
    }

    public boolean showDelete;
}
