/*
 * Binds one FlowItem to one grid card. It sizes the cover image from half the screen width and the
 * item's thumbnail ratio, then loads the image through Glide with rounded corners. It also fills
 * the type label, title, avatar, play icon, author name and like count. Views are recycled between
 * items, so the type label, avatar and play icon are shown, hidden or cleared on each call rather
 * than left as the previous item set them.
 */
package com.nd.truck.test;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.FlowItem;

import app.ui.popup.RoundedCornersTransformation;
import app.util.DpUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class CircleAdapter extends BaseQuickAdapter<FlowItem, BaseViewHolder> {
    public CircleAdapter() {
        // The card layout is fixed here and the adapter starts with no data list; callers add
        // items later.
        super(R.layout.adapter_circle_item, null);
    }

    @Override
    public void convert(BaseViewHolder helper, FlowItem item) {
        ImageView iv = helper.getView(R.id.iv);
        ViewGroup.LayoutParams params = iv.getLayoutParams();
        if (item == null) {
            return;
        }
        float thumbnail = item.getThumbnail();
        // Half the screen width matches one column of the two-column grids this adapter is placed
        // in; on a 1080-pixel screen with a thumbnail of 1.5, the image becomes 540 wide and 810
        // high.
        int widthScreen = mContext.getResources().getDisplayMetrics().widthPixels / 2;

        params.height = (int) (widthScreen * item.getThumbnail());
        Log.i("devuser", "width :" + widthScreen + "  height:" + (int) (widthScreen * thumbnail));
        iv.setLayoutParams(params);

        RoundedCornersTransformation transformation = new RoundedCornersTransformation(mContext, DpUtils.dp2px(mContext, 15.0F));
        // Only two of the four corners are flagged for rounding, each with a 15 dp radius.
        transformation.setCorners(false, false, true, true);
        // Skip reloading when the view already shows this image
        if (!item.getImgPath().equals(iv.getTag(R.id.iv))) {
            Glide.with(mContext).load(UrlUtils.getLoadUrl(item.getImgPath())).error(R.mipmap.banner_bg).fallback(R.mipmap.banner_bg).placeholder(R.mipmap.banner_bg)
                    .diskCacheStrategy(DiskCacheStrategy.ALL).transform(transformation).into(iv);
            // The tag records which path was loaded into this recycled view, for the check above
            // on its next bind.
            iv.setTag(R.id.iv, item.getImgPath());
        }
        iv.setScaleType(ImageView.ScaleType.FIT_XY);
        ((TextView) helper.getView(R.id.tv_type)).setText(item.getType());
        // An empty or null type hides the label entirely so it takes no space in the card.
        if (TextUtils.isEmpty(item.getType())) {
            helper.getView(R.id.tv_type).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_type).setVisibility(View.VISIBLE);
        }
        ((TextView) helper.getView(R.id.tv_content)).setText(item.getTitle());
        ImageView imageView = helper.getView(R.id.iv_head);
        if (item.getHeadImg() != null) {
            GlideUtil.loadProFilePicture(imageView, item.getHeadImg());
        } else {
            // Clearing the drawable stops a recycled view from still showing the previous item's
            // avatar.
            imageView.setImageDrawable(null);
        }

        // A format of 1 shows the play icon; any other value hides it.
        if (item.getFormat() == 1) {
            helper.getView(R.id.iv_play).setVisibility(View.VISIBLE);
        } else {
            helper.getView(R.id.iv_play).setVisibility(View.GONE);
        }
        ((TextView) helper.getView(R.id.tv_name)).setText(item.getUsername());
        ((TextView) helper.getView(R.id.like_number)).setText("" + item.getPraise());
        // The picture overlay is given the same layout params object, so it takes the height
        // computed above.
        helper.getView(R.id.img_list_pic).setLayoutParams(params);

    }
}
