/*
 * Shows a fixed slideshow of six bundled images in a banner and closes when the back button is
 * tapped. initView fills imageResIds and gives it to the banner as its data. It then registers an
 * adapter that paints each page by looking up the same list by position. initView dereferences
 * mXBanner, so it relies on the generated binding having set that field first.
 */
package com.nd.truck.ui.fleet.demo;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.stx.xhb.androidx.XBanner;

import app.base.BasePresenter2;

import java.util.ArrayList;
import java.util.List;

public class FleetDemoActivity extends BaseActivity {

    @BindView(R.id.mXBanner)
    public XBanner mXBanner;

    /**
     * Shared by setData and the adapter: the adapter's position indexes straight into this list,
     * so the order of the adds is the page order.
     */
    public List<Integer> imageResIds = new ArrayList<>();

    @Override
    public BasePresenter2 createPresenter() {
        // No presenter is created; the screen has no data loading.
        return null;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_fleet_demo;
    }

    @Override
    public void initView() {
        super.initView();
        // demo slide images, in display order
        imageResIds.add(R.mipmap.icon_fleet_demo_one);
        imageResIds.add(R.mipmap.icon_fleet_demo_two);
        imageResIds.add(R.mipmap.icon_fleet_demo_three);
        imageResIds.add(R.mipmap.icon_fleet_demo_four);
        imageResIds.add(R.mipmap.icon_fleet_demo_five);
        imageResIds.add(R.mipmap.icon_fleet_demo_six);

        // The same list is given to the banner so it knows how many pages there are; the adapter
        // below reads each image id again by position.
        mXBanner.setData(imageResIds, null);
        mXBanner.setmAdapter(new XBanner.XBannerAdapter() {

            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                ImageView imageView = (ImageView) view;
                // FIT_START pins the image to the top-left without cropping, and the background
                // colour fills whatever area the image does not cover.
                imageView.setScaleType(ImageView.ScaleType.FIT_START);
                imageView.setBackgroundColor(Color.parseColor("#494A49"));
                // With six ids added above, position runs 0 to 5 here.
                imageView.setImageResource(imageResIds.get(position));

            }
        });
    }

    @OnClick({R.id.left_btn})
    public void onClick(View v) {
        // The id is checked even though only left_btn is bound to this handler.
        if (v.getId() == R.id.left_btn) {
            finish();
        }
    }
}
