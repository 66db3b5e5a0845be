/*
 * Draws the theme's list divider as grid lines for a RecyclerView with a GridLayoutManager, and
 * reserves space for them. getItemOffsets gives each item a right gap equal to the divider width
 * and a bottom gap equal to the divider height, except for the last column and the last row.
 * onDraw then paints a bar below and a bar to the right of every attached child. Column and row
 * are derived from the adapter position and the span count.
 */
package com.nd.truck.ui.toolbox.common.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用的GridItemDecoration
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Resolved in the constructor to fetch the current theme's listDivider drawable.
     */
    public static final int[] ATTRS = new int[]{
            android.R.attr.listDivider
    };


    public Drawable divider;

    /**
     * Default divider will be used
     */
    public GridDividerItemDecoration(Context context) {
        final TypedArray styledAttributes = context.obtainStyledAttributes(ATTRS);
        divider = styledAttributes.getDrawable(0);
        // The TypedArray is returned to the pool only after the drawable has been read out of it.
        styledAttributes.recycle();
    }

    /**
     * Get column count of RecyclerView
     *
     * @return column count of RecyclerView, -1 if it is not a grid
     */
    public final int getSpanCount(RecyclerView parent) {
        // 列数
        int spanCount = -1;
        // Only a GridLayoutManager gives a column count; any other manager leaves -1, and the
        // other helpers check the manager type themselves before using it.
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) layoutManager).getSpanCount();
        }
        return spanCount;
    }

    /**
     * Whether the position of ItemView is at the last row of RecyclerView
     */
    public final boolean isLastRow(RecyclerView parent, int spanCount, int childCount) {
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            int remainCount = childCount % spanCount;
            if (remainCount == 0 || remainCount < spanCount) {
                return true;
            }
        }
        return false;
    }

    private boolean isItemInLastRow(RecyclerView parent, int spanCount, int childCount, View view) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            // Example: 7 items in 3 columns leave a remainder of 1, so the last row holds 1 item
            // and only position 6 is in it; with 6 items the remainder is 0, the row is full, and
            // positions 3 to 5 qualify.
            int remainCount = childCount % spanCount;
            int lastRowCount = remainCount == 0 ? spanCount : remainCount;
            // This compares the adapter position, not the child index, so the answer stays correct
            // while the list is scrolled.
            return layoutManager.getPosition(view) >= childCount - lastRowCount;
        }
        return false;
    }

    /**
     * Whether the position of ItemView is at the last column of RecyclerView
     */
    public final boolean isLastColumn(RecyclerView parent, int spanCount, View view) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        int position = layoutManager.getPosition(view);
        if (layoutManager instanceof GridLayoutManager) {
            // Example: with 3 columns, positions 2, 5 and 8 end a row; the formula assumes every
            // item spans exactly one column.
            if ((position + 1) % spanCount == 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Draw dividers at each expected grid
     */
    @Override
    public void onDraw(final Canvas c, final RecyclerView parent, final RecyclerView.State state) {
        // Horizontal bars are drawn first, then vertical ones; both are painted beneath the items
        // because this is onDraw.
        drawHorizontal(c, parent);
        drawVertical(c, parent);
    }

    public void drawHorizontal(Canvas c, RecyclerView parent) {
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int left = child.getLeft() - params.leftMargin;
            // The bar is extended by the divider width so it also covers the corner where it meets
            // the vertical bar to the child's right.
            final int right = child.getRight() + params.rightMargin + divider.getIntrinsicWidth();
            // The bar starts just below the child's bottom margin, inside the bottom gap reserved
            // by getItemOffsets.
            final int top = child.getBottom() + params.bottomMargin;
            final int bottom = top + divider.getIntrinsicHeight();
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    public void drawVertical(Canvas c, RecyclerView parent) {
        final int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            final View child = parent.getChildAt(i);
            final RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();

            final int top = child.getTop() - params.topMargin;
            final int bottom = child.getBottom() + params.bottomMargin;
            // The vertical bar sits just right of the child's right margin and spans the child's
            // full height including margins.
            final int left = child.getRight() + params.rightMargin;
            final int right = left + divider.getIntrinsicWidth();

            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }
    }

    /**
     * 这边为Item划定的实际边界，而上面的只是装饰。
     */
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);


        int spanCount = getSpanCount(parent);
        // This uses the adapter's total item count rather than the attached child count, so the
        // last row is judged over the whole list; the adapter must already be set.
        int childCount = parent.getAdapter().getItemCount();

        // Left and top are 0 in every branch, so an item's gaps come only from its own right and
        // bottom edges.
        if (isItemInLastRow(parent, spanCount, childCount, view)) {
            // 最后一行不留底部间距，最后一列也不留右侧间距
            if (isLastColumn(parent, spanCount, view)) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), 0);
            }
        } else {
            // 其他行留底部间距，最后一列不留右侧间距
            if (isLastColumn(parent, spanCount, view)) {
                outRect.set(0, 0, 0, divider.getIntrinsicHeight());
            } else {
                outRect.set(0, 0, divider.getIntrinsicWidth(), divider.getIntrinsicHeight());
            }
        }
    }
}
