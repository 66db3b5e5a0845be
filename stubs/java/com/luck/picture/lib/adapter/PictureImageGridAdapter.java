// Stand-in for PictureSelector 2.x (the app's 2.x API is not served): the media grid, with check marks unless the config is
// single choice, and an optional camera cell first.
package com.luck.picture.lib.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.config.PictureSelectionConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public class PictureImageGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_CAMERA = 1;
    private static final int TYPE_MEDIA = 2;

    private final Context context;
    private final PictureSelectionConfig config;
    private boolean showCamera;
    private List<LocalMedia> images = new ArrayList<>();
    private List<LocalMedia> selectImages = new ArrayList<>();
    private a listener;

    public interface a {
        /** An item was tapped. */
        void a(LocalMedia media, int position);

        /** The checked items changed. */
        void n(List<LocalMedia> selectImages);

        /** The camera cell was tapped. */
        void o0();
    }

    public PictureImageGridAdapter(Context context, PictureSelectionConfig config) {
        this.context = context;
        this.config = config;
    }

    public void a(boolean showCamera) {
        this.showCamera = showCamera;
    }

    public void a(a listener) {
        this.listener = listener;
    }

    public void a(List<LocalMedia> images) {
        this.images = images == null ? new ArrayList<LocalMedia>() : images;
        notifyDataSetChanged();
    }

    public List<LocalMedia> a() {
        return images;
    }

    public void b(List<LocalMedia> selectImages) {
        this.selectImages = selectImages == null ? new ArrayList<LocalMedia>() : selectImages;
        if (listener != null) {
            listener.n(this.selectImages);
        }
    }

    public List<LocalMedia> b() {
        return selectImages;
    }

    @Override
    public int getItemViewType(int position) {
        return showCamera && position == 0 ? TYPE_CAMERA : TYPE_MEDIA;
    }

    @Override
    public int getItemCount() {
        return images.size() + (showCamera ? 1 : 0);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        SquareLayout cell = new SquareLayout(context);
        ImageView image = new ImageView(context);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        cell.addView(image, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView check = new TextView(context);
        check.setGravity(Gravity.CENTER);
        check.setTextColor(Color.WHITE);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        cell.addView(check, new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.END));
        if (viewType == TYPE_CAMERA) {
            image.setImageResource(android.R.drawable.ic_menu_camera);
            image.setScaleType(ImageView.ScaleType.CENTER);
            check.setVisibility(View.GONE);
        }
        return new RecyclerView.ViewHolder(cell) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FrameLayout cell = (FrameLayout) holder.itemView;
        if (getItemViewType(position) == TYPE_CAMERA) {
            cell.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.o0();
                    }
                }
            });
            return;
        }
        final int index = showCamera ? position - 1 : position;
        final LocalMedia media = images.get(index);
        ImageView image = (ImageView) cell.getChildAt(0);
        TextView check = (TextView) cell.getChildAt(1);
        if (config.g0 != null) {
            config.g0.d(context, media.i(), image);
        }
        if (config.c) {
            check.setVisibility(View.GONE);
        } else {
            check.setVisibility(View.VISIBLE);
            int checkedAt = selectImages.indexOf(media);
            check.setText(checkedAt >= 0 ? String.valueOf(checkedAt + 1) : "");
            check.setBackgroundColor(checkedAt >= 0 ? 0xFF266CE6 : 0x66000000);
            check.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    toggle(media);
                }
            });
        }
        cell.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.a(media, index);
                }
            }
        });
    }

    private void toggle(LocalMedia media) {
        if (selectImages.contains(media)) {
            selectImages.remove(media);
        } else if (selectImages.size() < config.q) {
            selectImages.add(media);
        } else {
            return;
        }
        notifyDataSetChanged();
        if (listener != null) {
            listener.n(selectImages);
        }
    }

    /** A cell as high as it is wide. */
    private static class SquareLayout extends FrameLayout {
        SquareLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            super.onMeasure(widthMeasureSpec, widthMeasureSpec);
        }
    }
}
