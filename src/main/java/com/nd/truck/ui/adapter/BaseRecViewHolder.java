/*
 * Minimal ViewHolder base that only wraps the item view, giving BaseRecAdapter one common holder
 * type.
 */
package com.nd.truck.ui.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRecViewHolder extends RecyclerView.ViewHolder {

    protected BaseRecViewHolder(View itemView) {
        super(itemView);
    }
}
