/*
 * Pages through imageUrls in a ViewPager, inflating one image page per position. instantiateItem
 * adds the page view to the container and returns it as the page key. isViewFromObject then
 * matches by identity, and destroyItem removes that same view. Image taps report the page position
 * to the public listener field.
 */
package com.nd.truck.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.nd.commonlibrary.utils.UrlUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;

import com.nd.truck.R;
import java.util.List;

public class ImageAdapter extends PagerAdapter {

    public Activity activity;
    public List<String> imageUrls;
    public OnImageClickListener listener;

    public interface OnImageClickListener{
        void onImageClick(int position);
    }



    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Without an activity no page is inflated, and the container itself is returned as the
        // page key.
        if(activity == null){
            return container;
        }
        View view = LayoutInflater.from(activity)
                .inflate(R.layout.item_image, container, false);
        ImageHolder holder = new ImageHolder(view);

        // A null URL skips the Glide load, so that page shows only what the layout provides.
        // Otherwise the page shows a white placeholder while the image loads.
        if(imageUrls.get(position) != null){

            ((RequestBuilder) Glide.with(activity).load(UrlUtils.getLoadUrl(imageUrls.get(position))).placeholder(android.R.color.white)).into(holder.imageView);

        }

        holder.imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onImageClick(position);
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    public static class ImageHolder{
        public ImageView imageView;

        public ImageHolder(View view){
            imageView = view.findViewById(R.id.iv_image_item);
            // Stores the holder as the view's tag so it can be retrieved from the page view later.
            view.setTag(this);
        }
    }
}
