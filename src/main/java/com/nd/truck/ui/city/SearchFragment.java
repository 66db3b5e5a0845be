/*
 * Fragment that inflates the search layout and keeps its no-result text view and result list in
 * fields; it sets no adapter or data itself.
 */
package com.nd.truck.ui.city;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;

public class SearchFragment extends Fragment {
    public RecyclerView recyclerView;
    public TextView titleView;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View inflate = layoutInflater.inflate(R.layout.fragment_search_layout, viewGroup, false);
        this.titleView = (TextView) inflate.findViewById(R.id.tv_no_result);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.recy);
        return inflate;
    }
}
