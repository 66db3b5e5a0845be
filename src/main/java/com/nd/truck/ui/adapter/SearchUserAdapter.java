/*
 * Binds user search results in a BaseQuickAdapter list: avatar through GlideUtil, user name, fan
 * count as text, and two follow-related controls. Which control applies is chosen per row from the
 * item's isStatus flag and from whether the row belongs to the signed-in user, whose id is read
 * from AppContext.userInfo. Taps on either control go to one OnActionListener with the row's
 * position. The listener therefore tells add from cancel by the item's state.
 */
package com.nd.truck.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.SearchUserResponse;

public class SearchUserAdapter extends BaseQuickAdapter<SearchUserResponse.SearchUserItem, BaseViewHolder> {
    /**
     * May stay null, in which case taps are ignored.
     */
    public OnActionListener actionListener;

    public interface OnActionListener {
        void onAction(int position);
    }

    public SearchUserAdapter() {
        super(R.layout.user_item_search, null);
    }

    @Override
    public void a(BaseViewHolder helper, SearchUserResponse.SearchUserItem item) {
        GlideUtil.loadProFilePicture((ImageView) helper.b(R.id.iv_user_image), item.getHeadImg());
        helper.a(R.id.tv_user_username, item.getUserName());
        helper.a(R.id.tv_fans_num, item.getFans() + "");
        // The numeric user id is turned into text before comparing with the signed-in id. For the
        // user's own entry both conditions are false; for anyone else exactly one of the two is
        // true.
        helper.b(R.id.rl_search_add, !String.valueOf(item.getUserId()).equals(AppContext.userInfo.getId()) && !item.isStatus());
        helper.b(R.id.rl_search_cancel, !String.valueOf(item.getUserId()).equals(AppContext.userInfo.getId()) && item.isStatus());
        helper.b(R.id.rl_search_add).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(helper.getAdapterPosition());
                }
            }
        });

        helper.b(R.id.rl_search_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (actionListener != null) {
                    actionListener.onAction(helper.getAdapterPosition());
                }
            }
        });
    }
}
