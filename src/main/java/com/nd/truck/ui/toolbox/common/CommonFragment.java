/*
 * Base list fragment for report pages. Once the view exists, it asks the subclass for a page type
 * and builds a vertical RecyclerView. That list is backed by a ReportCommonAdapter created with
 * that type. Row taps pass through a fast-click filter and a null check before reaching
 * onItemClick, which subclasses override along with supplying getPageType.
 */
package com.nd.truck.ui.toolbox.common;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.truck.R;
import com.nd.truck.ndbase.NDBaseFragment;
import com.nd.truck.ui.toolbox.common.adapter.ReportCommonAdapter;

import app.report.mileage.model.ReportCommonBean;
import app.util.ClickUtils;

import java.util.ArrayList;

public abstract class CommonFragment extends NDBaseFragment implements BaseQuickAdapter.i_2 {

    public RecyclerView recyclerView;
    public ReportCommonAdapter adapter;
    public int pageType = 1;

    @Override
    public void onCustomViewCreated(@NonNull View view) {
        super.onCustomViewCreated(view);
        // The type must be stored before initViews, because the adapter is constructed with
        // pageType; reading it later would leave the adapter with the default of 1.
        pageType = getPageType();
        initViews(view);
    }

    @Override
    public int getLayoutId() {
        return R.layout.toolbox_fragment_report_common;
    }

    public void initViews(@NonNull View view) {
        recyclerView = view.findViewById(R.id.ryv);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter starts with an empty list and is kept in the adapter field, which the tap
        // handler reads items back from.
        recyclerView.setAdapter(adapter = new ReportCommonAdapter(new ArrayList<>(), pageType));
        // The fragment hands itself to the adapter, since this class implements the interface
        // declared on it.
        adapter.a(this);
    }

    // 列表项点击，过滤快速重复点击
    @Override
    public void a(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Taps that ClickUtils reports as too fast are ignored entirely, so a burst of taps does
        // not reach onItemClick repeatedly.
        if (ClickUtils.isFastClick()) {
            return;
        }
        // The item is read through the field rather than the callback parameter; a null item is
        // dropped so onItemClick can rely on its @NonNull argument.
        ReportCommonBean item = this.adapter.getItem(position);
        if (null == item) {
            return;
        }
        onItemClick(position, item);
    }

    /**
     * Does nothing by default; subclasses override it to react to a tapped row.
     */
    public void onItemClick(int position, @NonNull ReportCommonBean item) {

    }

    /**
     * Called once from onCustomViewCreated; the result is stored in pageType and passed to the
     * adapter.
     */
    public abstract int getPageType();

    public final int getCurrentPageType() {
        return pageType;
    }

    public final ReportCommonAdapter getAdapter() {
        return adapter;
    }

    public final void setAdapter(@NonNull ReportCommonAdapter adapter) {
        this.adapter = adapter;
    }

    public final RecyclerView getRecyclerView() {
        return recyclerView;
    }

    public final void setRecyclerView(@NonNull RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }
}
