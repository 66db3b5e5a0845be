/*
 * A ViewGroup that shows up to nine images from URLs in a grid of one to three rows. setImages
 * sizes the grid with computeGrid, adds or removes ImageView children so their count matches the
 * list, and then calls layoutChildren. layoutChildren sets this view's height from the row count,
 * starts a Glide load for each child and positions each child itself. onLayout is empty, so the
 * child positions come only from layoutChildren.
 */
package com.nd.truck.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.ui.popup.DisplayUtil;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;

import java.util.List;

public class NineGridlayout extends ViewGroup {

    public int gap = 5;  //每张图片间的间距
    /**
     * Only the constructor that takes attributes sets this, to the screen width minus 80dp. With
     * the one-argument constructor it stays 0.
     */
    public int maxWidth;  //控件的最大宽度
    public int columns, rows;
    public List<String> imageUrls;



    public NineGridlayout(Context context) {
        super(context);
    }

    public NineGridlayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        DisplayUtil displayUtil = DisplayUtil.getInstance(getContext());
        maxWidth = displayUtil.getScreenWidth() - displayUtil.dpToPx(80) ;
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {

    }


    public final ImageView createImageView() {
        ImageView imageView = new ImageView(getContext());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return imageView;
    }

    /**
     * An empty or null list returns early and leaves the current children in place. On the first
     * call, one view is created per URL. After that, only the difference is added or removed from
     * the end. Views that are kept still hold the listener and position they were created with.
     */
    public void setImages(List<String> list, @Nullable final OnItemClickListener listener) {
        if (list == null || list.isEmpty())
            return;

        computeGrid(list.size());
        if (imageUrls == null) {
            for (int i = 0; i < list.size(); i++) {
                ImageView imageView = createImageView();
                final int p = i;
                imageView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null)
                            listener.onItemClick(p);
                    }
                });
                addView(imageView, generateDefaultLayoutParams());
            }

        } else {
            int oldViewCount = imageUrls.size();
            int newViewCount = list.size();
            if (oldViewCount > newViewCount) {
                // When there are fewer URLs, children at the end, starting at index newViewCount,
                // are removed. Earlier children are kept and get the new images in layoutChildren.
                removeViews(newViewCount, oldViewCount - newViewCount);
            } else if (oldViewCount < newViewCount) {
                for (int i = 0; i < newViewCount - oldViewCount; i++) {
                    // A new view's position continues after the kept ones, so the index sent to
                    // the listener matches its place in the list.
                    final int p = oldViewCount + i;
                    ImageView imageView = createImageView();
                    imageView.setOnClickListener(new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (listener != null)
                                listener.onItemClick(p);
                        }
                    });
                    addView(imageView, generateDefaultLayoutParams());
                }
            }
        }
        imageUrls = list;
        layoutChildren();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    /**
     * The row-major index is row * columns + column. With 4 images (2 columns), index 3 gives {1,
     * 1}. An index that is not found in rows * columns, such as a tenth image in a 3x3 grid,
     * leaves {0, 0}.
     */
    public final int[] indexToPosition(int index) {
        int[] position = new int[2];
        for (int i = 0; i < rows; i++) {
            boolean found = false;
            for (int j = 0; j < columns; j++) {
                if (i * columns + j == index) {
                    position[0] = i;
                    position[1] = j;
                    found = true;
                    break;
                }
            }
            if (found) {
                break;
            }
        }
        return position;
    }


    /**
     * This needs layout params from a parent, because it writes the height into them. Cells are
     * (maxWidth - 2 * gap) / 3 square. For example, maxWidth 300 with gap 5 gives cells of 96, and
     * 2 rows give a height of 2 * 96 + 5 = 197.
     */
    public final void layoutChildren() {
        int size = imageUrls.size();
        int singlelWid = (maxWidth - gap * 2) / 3;
        LayoutParams lp = getLayoutParams();
        lp.height = (singlelWid * rows + gap * (rows - 1));
        ViewGroup.LayoutParams layoutParams = getLayoutParams();
        layoutParams.height = lp.height;
        setLayoutParams(layoutParams);

        for (int i = 0; i < size; i++) {
            //定位 定layout
            ImageView child = (ImageView) getChildAt(i);
            // Images load through the application-wide context rather than this view's context. A
            // failed load shows a plain color drawable, and all cache variants are kept on disk.
            Glide.with(AppContext.getInstance())
                    .load(UrlUtils.getLoadUrl(imageUrls.get(i)))
                    // 属性设置
                    .error( new ColorDrawable(Color.parseColor("#f5f5f5")))
                    .diskCacheStrategy( DiskCacheStrategy.ALL)
                    // 设置要显示的view
                    .into(child);
            int[] pos = indexToPosition(i);
            // The cell at row r and column c starts at (gap + cell) * c across and (gap + cell) *
            // r down, so neighbouring cells are gap pixels apart.
            int left = (gap + singlelWid) * pos[1];
            int top = (gap + singlelWid) * pos[0];
            int right = left + singlelWid;
            int bottom = top + singlelWid;
            child.layout(left, top, right, bottom);
        }
    }

    /**
     * 1~3张显示1行，4~6张显示2行（4张时每行2个），7张及以上显示3行，每行3个
     */
    public final void computeGrid(int count) {
        // Example: 5 images give 2 rows of 3 columns, and 2 images give 1 row of 2 columns.
        if (count <= 3) {
            rows = 1;
            columns = count;
        } else if (count <= 6) {
            rows = 2;
            columns = 3;
            if (count == 4) {
                columns = 2;
            }
        } else {
            rows = 3;
            columns = 3;
        }
    }

    public int getGap() {
        return gap;
    }

    public void setGap(int gap) {
        this.gap = gap;
    }
}
