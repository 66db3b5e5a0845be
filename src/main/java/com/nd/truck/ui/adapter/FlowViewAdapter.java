package com.nd.truck.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.nd.commonlibrary.utils.GlideUtil;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.data.network.bean.FlowItem;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import app.util.DpUtils;
import app.ui.popup.RoundedCornersTransformation;

/**
 * The item layout is fixed in the constructor, and the data list starts as null.
 */
public class FlowViewAdapter extends BaseQuickAdapter<FlowItem, BaseViewHolder> {

    public boolean showDistance;

    public FlowViewAdapter( ) {
        super(2131493403, null);
    }


    @Override
    public void a(BaseViewHolder helper, FlowItem item) {
        ImageView ivimg = helper.b(2131296992);
        ViewGroup.LayoutParams layoutParams = ivimg.getLayoutParams();
        int width = w.getResources().getDisplayMetrics().widthPixels;
        // The image height is half the screen width times the item's thumbnail ratio. On a 1080px
        // screen with a ratio of 1.5: 540 * 1.5 = 810px.
        width = width / 2;
        item.getThumbnail();
        layoutParams.height = (int) (width * item.getThumbnail());
        ivimg.setLayoutParams(layoutParams);

        RoundedCornersTransformation roundTransform =
                new RoundedCornersTransformation(w, DpUtils.dpToPx(w, 15.0F));
        // The corner radius is 15dp, applied to only two of the four corners.
        roundTransform.setCorners(false, false, true, true);

        // the image path is kept as a tag so an unchanged image is not reloaded
        Object obj = ivimg.getTag(2131296992);
        if (!item.getImgPath().equals(obj)) {
            Glide.with(w)
                    .load(UrlUtils.getLoadUrl(item.getImgPath()))
                    .error(2131230948)
                    .fallback(2131230948)
                    .placeholder(2131230948)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(roundTransform)
                    .into(ivimg);
            // The tag is written after the load is issued, so the next bind with the same path
            // skips reloading.
            ivimg.setTag(2131296992, item.getImgPath());
        }
        ivimg.setScaleType(ImageView.ScaleType.FIT_XY);


        helper.a(2131298431, item.getType());
        helper.b(2131298431, !TextUtils.isEmpty(item.getType()));
        helper.b(2131297099, item.getFormat() == 1);
        helper.a(2131298173, item.getTitle());
        helper.a(2131298174, item.getUsername());
        // With showDistance, this shows the distance with a "km" suffix (12.5 becomes "12.5km");
        // otherwise it shows the praise count.
        helper.a(2131298175, showDistance ? item.getDistance() + "km" : item.getPraise() + "");
        helper.c(2131297039, showDistance ? 2131623962 : 2131624250);
        // Avatar loading is skipped when the item has no head image.
        ImageView headView = helper.b(2131296993);
        if (item.getHeadImg() != null) {
            GlideUtil.loadProFilePicture(headView, item.getHeadImg());
        } else {
            headView.setImageDrawable(null);
        }
        View view = helper.b(2131297563);
        // This view shares the image's layout params object, so it takes the same computed height.
        view.setLayoutParams(layoutParams);
    }
}
