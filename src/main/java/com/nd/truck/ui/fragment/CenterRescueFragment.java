/*
 * Shows rescue items in a single-column pull-to-refresh list, inflating the same
 * fragment_center_help layout as the help screen. Pull-down and pull-up gestures are passed to a
 * RescueListCallback.
 */
package com.nd.truck.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.nd.truck.R;
import com.nd.truck.ui.adapter.CenterResuceAdapter;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

public class CenterRescueFragment extends Fragment {

    public View rootView;

    /**
     * No setter is shown; this public field must be non-null before the first pull, because the
     * listener calls it directly.
     */
    public RescueListCallback callback;

    public CenterResuceAdapter rescueAdapter;

    public PullLoadMoreRecyclerView pullLoadRecyclerView;



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_center_help, container, false);
        initViews();
        return rootView;
    }

    /**
     * Must run after rootView is inflated, since it finds the recycler through it.
     */
    public final void initViews() {
        pullLoadRecyclerView = (PullLoadMoreRecyclerView) rootView.findViewById(R.id.recycler_view);

        rescueAdapter = new CenterResuceAdapter(getActivity());

        // One column, so items form a single vertical list.
        pullLoadRecyclerView.setStaggeredGridLayout(1);
        pullLoadRecyclerView.setAdapter(rescueAdapter);
        pullLoadRecyclerView.setOnPullLoadMoreListener(new RescuePullListener());

    }

    public interface RescueListCallback{

        void loadMore();

        void refreshList();

    }

    /**
     * Each handler calls completeLoading as soon as the callback returns, so the loading indicator
     * is hidden at once even if the callback loads asynchronously.
     */
    public class RescuePullListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener{

        @Override
        public void onRefresh() {
            callback.refreshList();
            pullLoadRecyclerView.completeLoading();
        }

        @Override
        public void onLoadMore() {
            callback.loadMore();
            pullLoadRecyclerView.completeLoading();
        }
    }
}
