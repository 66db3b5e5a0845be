/*
 * Adds the same right-side gap after each RecyclerView item, computed once in the constructor from
 * k_2.a with 7.0F.
 */
package com.nd.truck.ui.fleet.chatpanel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.AppContext;

import h.n.a.a.n0.k_2;

public class ShowItemDecoration extends RecyclerView.ItemDecoration {

    public int itemSpacing;

    public ShowItemDecoration() {
        itemSpacing = k_2.a(AppContext.getInstance(), 7.0F);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Only the right edge is set, so the last item also gets a trailing gap and the other
        // sides stay zero.
        outRect.right = itemSpacing;
    }
}
