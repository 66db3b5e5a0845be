/*
 * Binds FlowItem cards in a staggered grid. Each image is sized from the screen width and the
 * item's thumbnail ratio, and each card shows the item's type, title, author, avatar and either a
 * distance or a praise count. The card layout is staggered_item_flow, passed to BaseQuickAdapter
 * with no initial data. showDistance is read on every bind and switches the counter text and its
 * icon together.
 */
package com.nd.truck.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.R;
import com.nd.truck.data.network.bean.FlowItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.DpUtils;
import app.ui.popup.RoundedCornersTransformation;

public class FlowViewAdapter extends BaseQuickAdapter<FlowItem, BaseViewHolder> {

    /**
     * When true, cards show distance with a coordinate icon; when false, they show the praise
     * count.
     */
    public boolean showDistance;

    public FlowViewAdapter( ) {
        super(R.layout.staggered_item_flow, null);
    }


    @Override
    public void a(BaseViewHolder helper, FlowItem item) {
        ImageView ivimg = helper.b(R.id.iv_main);
        ViewGroup.LayoutParams layoutParams = ivimg.getLayoutParams();
        int width = w.getResources().getDisplayMetrics().widthPixels;
        width = width / 2;
        item.getThumbnail();
        // The height is half the screen width times the thumbnail ratio. A 1080 px screen gives
        // 540, and a ratio of 1.5 then gives 810 px.
        layoutParams.height = (int) (width * item.getThumbnail());
        ivimg.setLayoutParams(layoutParams);

        RoundedCornersTransformation roundTransform =
                new RoundedCornersTransformation(w, DpUtils.dpToPx(w, 15.0F));
        roundTransform.setCorners(false, false, true, true);

        // the image path is kept as a tag so an unchanged image is not reloaded
        Object obj = ivimg.getTag(R.id.iv_main);
        // The image path is compared with the tag. A recycled view whose tag holds another path,
        // or no tag, triggers a new load.
        if (!item.getImgPath().equals(obj)) {
            Glide.with(w)
                    .load(UrlUtils.getLoadUrl(item.getImgPath()))
                    .error(R.drawable.default_pic)
                    .fallback(R.drawable.default_pic)
                    .placeholder(R.drawable.default_pic)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(roundTransform)
                    .into(ivimg);
            // The tag is set right after the load is started. Error, fallback and placeholder all
            // use default_pic.
            ivimg.setTag(R.id.iv_main, item.getImgPath());
        }
        ivimg.setScaleType(ImageView.ScaleType.FIT_XY);


        helper.a(R.id.tv_type, item.getType());
        helper.b(R.id.tv_type, !TextUtils.isEmpty(item.getType()));
        helper.b(R.id.iv_video_main, item.getFormat() == 1);
        helper.a(R.id.tv_main_content, item.getTitle());
        helper.a(R.id.tv_main_name, item.getUsername());
        // With showDistance the text is the distance with a km suffix, such as 3.5km. Otherwise it
        // is the praise count turned into text.
        helper.a(R.id.tv_main_points, showDistance ? item.getDistance() + "km" : item.getPraise() + "");
        helper.c(R.id.iv_points, showDistance ? R.mipmap.card_friends_circle_icon_coordinate : R.mipmap.iv_main_filling);
        ImageView headView = helper.b(R.id.iv_main_photo);
        if (item.getHeadImg() != null) {
            GlideUtil.loadProFilePicture(headView, item.getHeadImg());
        } else {
            // Clearing the drawable keeps a recycled card from showing the previous item's avatar.
            headView.setImageDrawable(null);
        }
        View view = helper.b(R.id.rl_main);
        // This is the same params object as the image's, so this view takes the computed height
        // too.
        view.setLayoutParams(layoutParams);
    }
}
