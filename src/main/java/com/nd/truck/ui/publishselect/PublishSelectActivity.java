/*
 * Runs a picker screen in one of four modes chosen by the "chooseMode" extra: topics, content
 * categories, locations or help types. initView sets the title and a list adapter for the mode.
 * The list is then filled from the presenter (through showTopics, showContentTypes or
 * showRescueTypes) or from asynchronous POI searches whose results arrive in onPoiSearched.
 * Picking an item, or the "no selection" row, returns result code 1 for categories and help types,
 * 2 for topics and 3 for locations, then finishes. Each presenter callback uses the adapter that
 * initView created for its mode.
 */
package com.nd.truck.ui.publishselect;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.HelpTypeResponse;
import com.nd.truck.data.network.bean.TopicListResponse;
import com.nd.truck.ui.adapter.PublishLabRecyclerViewAdapter;
import com.nd.truck.ui.adapter.PublishLocatRecyclerViewAdapter;
import com.nd.truck.ui.adapter.PublishTopicRecyclerViewAdapter;

import app.topic.classify.TopicClassifyPresenter;
import app.topic.classify.TopicClassifyView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PublishSelectActivity extends BaseActivity<TopicClassifyPresenter> implements TopicClassifyView, PoiSearch.OnPoiSearchListener {
    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.tv_nothing)
    public TextView tvNothing;

    @BindView(R.id.title)
    public TextView title;

    @BindView(R.id.relativeLayout)
    public RelativeLayout relativeLayout;

    @BindView(R.id.rl_nothing)
    public RelativeLayout rl_nothing;

    @BindView(R.id.et_search)
    public EditText etSearch;

    public PublishTopicRecyclerViewAdapter topicAdapter;
    public PublishLabRecyclerViewAdapter labAdapter;
    public PublishLocatRecyclerViewAdapter locatAdapter;
    /**
     * The topic chosen earlier; it is marked as selected once the topics load.
     */
    public long topicId;
    /**
     * The location chosen earlier, taken from the "locat" extra and selected again each time
     * search results arrive.
     */
    public PoiItem locatItem;

    public PoiSearch poiSearch;
    /**
     * Starts empty as the location adapter's data and is replaced by the list from each search
     * that returns code 1000.
     */
    public List<PoiItem> poiItems = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_publish_select;
    }

    @Override
    public void initView() {
        super.initView();
        // getExtras() is dereferenced directly, so the screen must be started with extras.
        // chooseMode is also captured by the "no selection" listener below.
        String chooseMode = getIntent().getExtras().getString("chooseMode");
        // A staggered grid with one column behaves as a plain vertical list.
        StaggeredGridLayoutManager mLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(mLayoutManager);
        recyclerView.setNestedScrollingEnabled(false);
        // The modes are tested one after another. An unknown mode creates no adapter, and the
        // listener blocks below skip any adapter that is still null.
        if ("topic".equals(chooseMode)) {
            topicId = getIntent().getExtras().getLong("topicId");
            title.setText("话题");
            relativeLayout.setVisibility(View.GONE);
            tvNothing.setText("不参与任何话题");
            topicAdapter = new PublishTopicRecyclerViewAdapter(this);
            recyclerView.setAdapter(topicAdapter);
            // 获取数据
            presenter.loadTopics("");

        }
        if ("lab".equals(chooseMode)) {
            HelpTypeResponse.HelpTypeItem labItem = getIntent().getExtras().getParcelable("labItem");
            title.setText("分类");

            relativeLayout.setVisibility(View.GONE);
            tvNothing.setText("不添加任何分类");
            labAdapter = new PublishLabRecyclerViewAdapter(this);
            recyclerView.setAdapter(labAdapter);
            // 获取数据
            presenter.loadContentTypes();
        }
        // Location mode shows relativeLayout, unlike the other modes, and its adapter is created
        // inside setupLocatSearch.
        if ("locat".equals(chooseMode)) {
            locatItem = getIntent().getExtras().getParcelable("locat");
            title.setText("位置");

            // 初始化查询方法
            relativeLayout.setVisibility(View.VISIBLE);
            setupLocatSearch();
        }
        // Help types reuse the category adapter and its result code 1, but hide the "no selection"
        // row.
        if ("helpLab".equals(chooseMode)) {
            HelpTypeResponse.HelpTypeItem helpLabItem = getIntent().getExtras().getParcelable("helpLab");
            title.setText("求助类型");

            relativeLayout.setVisibility(View.GONE);
            rl_nothing.setVisibility(View.GONE);
            labAdapter = new PublishLabRecyclerViewAdapter(this);
            recyclerView.setAdapter(labAdapter);
            // 获取数据
            presenter.loadRescueTypes();
        }
        // An empty bundle tells the caller that nothing was chosen. A mode that matches none of
        // the three branches finishes without setting any result.
        rl_nothing.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                intent.putExtras(bundle);
                if ("lab".equals(chooseMode)) {
                    setResult(1, intent);
                } else if ("topic".equals(chooseMode)) {
                    setResult(2, intent);
                } else if ("locat".equals(chooseMode)) {
                    setResult(3, intent);
                }
                finish();
            }
        });
        // Each listener below is attached only if the chosen mode created that adapter, which is
        // why they come after the mode blocks.
        if (labAdapter != null) {
            labAdapter.setClickListener(new PublishLabRecyclerViewAdapter.OnLabClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // The caller reads the chosen category under the key "type"; the cast throws
                    // if the element is not Parcelable.
                    bundle.putParcelable("type", (Parcelable) labAdapter.getItems().get(position));
                    intent.putExtras(bundle);
                    setResult(1, intent);
                    finish();
                }
            });
        }
        //话题
        if (topicAdapter != null) {
            topicAdapter.setClickListener(new PublishTopicRecyclerViewAdapter.OnTopicClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    // Topics go back as Serializable under "topicItem", unlike the Parcelable
                    // categories and locations.
                    bundle.putSerializable("topicItem", (Serializable) topicAdapter.getItems().get(position));
                    intent.putExtras(bundle);
                    setResult(2, intent);
                    finish();
                }
            });
        }

        if (locatAdapter != null) {
            locatAdapter.setClickListener(new PublishLocatRecyclerViewAdapter.OnLocatClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent intent = new Intent();
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("locat", (Parcelable) locatAdapter.getItems().get(position));
                    intent.putExtras(bundle);
                    setResult(3, intent);
                    finish();
                }
            });

        }

        // A search runs only for the IME search action with non-blank text. Any other action
        // returns false so the editor handles it.
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (!TextUtils.isEmpty(etSearch.getText().toString().trim()) && actionId == EditorInfo.IME_ACTION_SEARCH) {
                    // 执行搜索
                    PoiSearch.Query query = new PoiSearch.Query(etSearch.getText().toString(), "", "");
                    query.setPageNum(0);
                    // This keyword search is not limited to the current city, unlike the nearby
                    // search in setupLocatSearch.
                    query.setCityLimit(false);
                    try {
                        poiSearch = new PoiSearch(PublishSelectActivity.this, query);
                    } catch (AMapException e) {
                        e.printStackTrace();
                    }
                    poiSearch.setOnPoiSearchListener(PublishSelectActivity.this);
                    // With a last known location, the bound's radius is 3000 * 1000 = 3,000,000, a
                    // thousand times the 3000 used for the nearby search.
                    if (AppContext.lastLocation != null) {
                        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), 3000 * 1000));
                    }
                    poiSearch.searchPOIAsyn();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public TopicClassifyPresenter createPresenter() {
        return new TopicClassifyPresenter(this);
    }

    /**
     * Creates the location adapter over poiItems. When a last location exists, it starts an
     * empty-keyword search around that point with radius 3000, limited to the city. Without a
     * location the list stays empty until the user searches.
     */
    public void setupLocatSearch() {
        locatAdapter = new PublishLocatRecyclerViewAdapter(this, poiItems);
        recyclerView.setAdapter(locatAdapter);
        if (AppContext.lastLocation == null) {
            return;
        }
        // 执行搜索
        PoiSearch.Query query = new PoiSearch.Query("", "", "");
        query.setPageNum(0);
        query.setCityLimit(true);
        try {
            poiSearch = new PoiSearch(PublishSelectActivity.this, query);
        } catch (AMapException e) {
            e.printStackTrace();
        }
        poiSearch.setOnPoiSearchListener(PublishSelectActivity.this);
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(AppContext.lastLocation.getLatitude(), AppContext.lastLocation.getLongitude()), 3000));
        poiSearch.searchPOIAsyn();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // Only code 1000 updates the list; any other code leaves the current items shown.
        if (i == 1000) {
            poiItems = poiResult.getPois();
            // The cast assumes getPois returns an ArrayList.
            locatAdapter.setItems((ArrayList<PoiItem>) poiItems);

            // The earlier choice is applied again after every new result set.
            if (locatItem != null)
                locatAdapter.setSelectedItem(locatItem);
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    /**
     * The iv_select_close branch closes the screen without setting a result, and a relativeLayout
     * click does nothing here.
     */
    @OnClick({R.id.relativeLayout, R.id.iv_select_close})
    public void onClick(View view) {
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            // Id R.id.iv_select_close closes the screen without setting a result. Clicks on relativeLayout
            // do nothing here.
            case R.id.iv_select_close:
                finish();
                break;
            case R.id.relativeLayout:

                break;
        }
    }

    /**
     * Items are appended to what the adapter already holds, so a second delivery would add the
     * rows again. topicId is then marked as selected.
     */
    @Override
    public void showTopics(TopicListResponse.TopicList topicList) {
        topicAdapter.getItems().addAll(topicList.getTopicData());
        topicAdapter.setSelectedId(topicId);
        topicAdapter.notifyDataSetChanged();
    }

    @Override
    public void showContentTypes(List<HelpTypeResponse.HelpTypeItem> types) {
        labAdapter.getItems().addAll(types);
        labAdapter.notifyDataSetChanged();
    }

    /**
     * Same handling as showContentTypes. Both callbacks feed labAdapter, which exists only in the
     * "lab" and "helpLab" modes.
     */
    @Override
    public void showRescueTypes(List<HelpTypeResponse.HelpTypeItem> types) {
        labAdapter.getItems().addAll(types);
        labAdapter.notifyDataSetChanged();
    }
}
