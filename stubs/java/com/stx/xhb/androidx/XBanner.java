// Stand-in for XBanner androidx 1.2 XBanner; the library is not served from Maven Central. A
// ViewPager of banner pages that the app's loader fills, with optional auto play.
package com.stx.xhb.androidx;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.stx.xhb.androidx.transformers.Transformer;

import java.util.ArrayList;
import java.util.List;

/**
 * This stub draws no page indicator points and no tip text, both of which XBanner shows with its
 * pages.
 */
public class XBanner extends FrameLayout {

    /**
     * The interval is fixed in this stub, whereas XBanner lets the auto-play time be set.
     */
    private static final long AUTO_PLAY_INTERVAL = 5000;

    /** XBannerAdapter (obfuscated name): loads one page's view. */
    public interface d_2 {
        void a(XBanner banner, Object model, View view, int position);
    }

    public interface XBannerAdapter extends d_2 {
        void loadBanner(XBanner banner, Object model, View view, int position);

        @Override
        default void a(XBanner banner, Object model, View view, int position) {
            loadBanner(banner, model, view, position);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(XBanner banner, Object model, View view, int position);
    }

    private final ViewPager viewPager;
    private final List<Object> models = new ArrayList<>();
    private int layoutResId;
    private d_2 adapter;
    private OnItemClickListener itemClickListener;
    private boolean autoPlayAble = true;

    private final Runnable autoPlayTask = new Runnable() {
        @Override
        public void run() {
            if (autoPlayAble && models.size() > 1) {
                // After the last page this stub jumps back to page 0, whereas XBanner's looping
                // pager keeps moving forward.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % models.size());
                postDelayed(this, AUTO_PLAY_INTERVAL);
            }
        }
    };

    public XBanner(Context context) {
        this(context, null);
    }

    public XBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        viewPager.setAdapter(new BannerPagerAdapter());
    }

    public void setAutoPlayAble(boolean autoPlayAble) {
        this.autoPlayAble = autoPlayAble;
        restartAutoPlay();
    }

    /** setBannerData: one page per model, each inflated from layoutResId. */
    public void a(int layoutResId, List<?> models) {
        this.layoutResId = layoutResId;
        setModels(models);
    }

    /** setData: one ImageView page per model. */
    public void setData(List<?> models, List<String> tips) {
        // The tips list is ignored in this stub, whereas XBanner shows each tip with its page.
        this.layoutResId = 0;
        setModels(models);
    }

    /** loadImage. */
    public void a(d_2 adapter) {
        this.adapter = adapter;
        viewPager.getAdapter().notifyDataSetChanged();
    }

    public void setmAdapter(XBannerAdapter adapter) {
        a(adapter);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /**
     * The transformer argument is ignored and no page transformer is set, unlike XBanner, which
     * applies the chosen transformation.
     */
    public void setPageTransformer(Transformer transformer) {
        viewPager.setPageTransformer(true, null);
    }

    private void setModels(List<?> newModels) {
        models.clear();
        if (newModels != null) {
            models.addAll(newModels);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        restartAutoPlay();
    }

    private void restartAutoPlay() {
        removeCallbacks(autoPlayTask);
        if (autoPlayAble && models.size() > 1 && isAttachedToWindow()) {
            postDelayed(autoPlayTask, AUTO_PLAY_INTERVAL);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        restartAutoPlay();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(autoPlayTask);
        super.onDetachedFromWindow();
    }

    private class BannerPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return models.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            final View view;
            if (layoutResId != 0) {
                view = LayoutInflater.from(getContext()).inflate(layoutResId, container, false);
            } else {
                ImageView imageView = new ImageView(getContext());
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                view = imageView;
            }
            final Object model = models.get(position);
            if (adapter != null) {
                adapter.a(XBanner.this, model, view, position);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(XBanner.this, model, v, position);
                    }
                }
            });
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
