package com.nd.truck.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.SearchUserResponse;

/**
 * Rows for user search results. The user's own row shows neither follow view; every other row
 * shows exactly one of them, chosen by isStatus.
 */
public class SearchUserAdapter extends BaseQuickAdapter<SearchUserResponse.SearchUserItem, BaseViewHolder> {
    public OnActionListener actionListener;

    public interface OnActionListener {
        void onAction(int position);
    }

    public SearchUserAdapter() {
        // Starts with no data (null).
        super(2131493438, null);
    }

    @Override
    public void a(BaseViewHolder helper, SearchUserResponse.SearchUserItem item) {
        GlideUtil.loadProFilePicture((ImageView) helper.b(2131297097), item.getHeadImg());
        helper.a(2131298456, item.getUserName());
        helper.a(2131298061, item.getFans() + "");
        // The numeric id is turned into a String so it can be compared with the signed-in user's
        // id by string equality.
        helper.b(2131297600, !String.valueOf(item.getUserId()).equals(AppContext.userInfo.getId()) && !item.isStatus());
        helper.b(2131297601, !String.valueOf(item.getUserId()).equals(AppContext.userInfo.getId()) && item.isStatus());
        helper.b(2131297600).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    // Both views report the same position, so the listener must tell follow from
                    // unfollow using the item's state.
                    actionListener.onAction(helper.getAdapterPosition());
                }
            }
        });

        helper.b(2131297601).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(helper.getAdapterPosition());
                }
            }
        });
    }
}
