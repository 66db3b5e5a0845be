/*
 * Adds a fixed gap below every list item: spacing is computed once, when the decoration is
 * created, from 10.0F through k_2.a, and set as each item's bottom offset.
 */
package com.nd.truck.ui.fleet.counsel;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.AppContext;

import h.n.a.a.n0.k_2;

public class ItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing = k_2.a(AppContext.getInstance(), 10.0F);

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.bottom = spacing;
    }
}
