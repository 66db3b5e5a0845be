/*
 * Demo screen with an image carousel of three bundled drawables and a back button that closes it.
 * The ivBack and banner fields are injected through @BindView, so initData and initListener rely
 * on them being bound before they run. When the banner hands back a page, Glide fills that page's
 * ImageView from the item's drawable id.
 */
package com.nd.truck.ui.drivestate.demo;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.stx.xhb.androidx.XBanner;
import com.stx.xhb.androidx.transformers.Transformer;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;

import app.base.BasePresenter2;

import h.u.a.a.d.b;

import java.util.ArrayList;
import java.util.List;

public class DriveStateDemoActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    public ImageView ivBack;
    @BindView(R.id.xbanner)
    public XBanner banner;

    @Override
    public int getLayoutId() {
        return R.layout.activity_drive_state_demo;
    }

    /**
     * This screen uses no presenter, so null is returned.
     */
    @Override
    public BasePresenter2 createPresenter() {
        return null;
    }

    @Override
    public void initData() {
        super.initData();
        loadBanners();
    }

    @Override
    public void initListener() {
        super.initListener();
        ivBack.setOnClickListener(v -> finish());
    }

    public void loadBanners() {
        List<BannerItem> models = new ArrayList<>();
        models.add(new BannerItem(R.drawable.drive_state_demo_1));
        models.add(new BannerItem(R.drawable.drive_state_demo_2));
        models.add(new BannerItem(R.drawable.drive_state_demo_3));
        banner.setPageTransformer(Transformer.Default);
        banner.a(R.layout.layout_drive_state_banner, models);
        banner.a(new XBanner.d_2() {
            @Override
            public void a(XBanner banner, Object model, View view, int position) {
                ImageView ivBanner = view.findViewById(R.id.iv_banner);
                // The cast holds because loadBanners puts only BannerItem objects into the list.
                BannerItem item = (BannerItem) model;
                // Integer.valueOf makes Glide take the int as a drawable resource id. The
                // placeholder colour shows until the image is ready.
                Glide.with(DriveStateDemoActivity.this)
                        .load(Integer.valueOf(item.resId))
                        .centerCrop()
                        .placeholder(R.color.placeholder_bg)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(ivBanner);
            }
        });
    }

    /**
     * Carries only a drawable id. As a non-static inner class, each item also keeps a reference to
     * the activity.
     */
    public class BannerItem extends b {
        public int resId;

        public BannerItem(int resId) {
            this.resId = resId;
        }
    }
}
