/*
 * Shows an order list as a tabbed pager that currently holds a single help-request page, whose
 * rows are loaded in pages through a RescuePresenter. initView fills the parallel titles and
 * fragments lists, links the TabLayout to the ViewPager, gives each tab a custom
 * title-and-indicator view and styles the selected tab. The help fragment's refresh and load-more
 * callbacks call presenter.loadRescueList, and the answer returns through showRescueList or
 * showRescueEmpty. The fragment's adapter item list is the one store shared by the callbacks and
 * the view methods.
 */
package com.nd.truck.ui.personal.order;

import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.ui.fragment.CenterHelpFragment;
import com.nd.truck.ui.fragment.CenterRescueFragment;

import app.personal.presenter.rescue.RescuePresenter;
import app.personal.presenter.rescue.RescueView;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单列表
 */
public class OrderActivity extends BaseActivity<RescuePresenter> implements RescueView {

    @BindView(R.id.tab_view)
    public TabLayout tabView;
    @BindView(R.id.vp_view)
    public ViewPager viewPager;
    /**
     * The only page fragment. Its adapter's item list is cleared, appended to and counted by the
     * callbacks and view methods below.
     */
    public CenterHelpFragment helpFragment;
    /**
     * Parallel to fragments: index i gives both the tab title and the page, so the two lists must
     * be added to in step.
     */
    public List<String> titles = new ArrayList();
    public List<Fragment> fragments = new ArrayList<>();
    /**
     * Reassigned to a fresh holder each time a tab is styled. It holds only the last tab touched,
     * not necessarily the selected one.
     */
    public TabViewHolder currentTab;
    /**
     * Written on each tab selection and not read in this class.
     */
    public int selectedPosition;

    @OnClick({R.id.iv_back})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public RescuePresenter createPresenter() {
        return new RescuePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_center_order;
    }

    @Override
    public void initView() {
        super.initView();
        helpFragment = new CenterHelpFragment();
        new CenterRescueFragment();
        currentTab = null;
        titles.add("我的求助");
        fragments.add(helpFragment);
        // Linking before setAdapter lets the TabLayout build its tabs from getPageTitle once the
        // adapter is set. The loop below depends on those tabs already existing.
        tabView.setupWithViewPager(viewPager);
        // Keeps up to two pages on each side alive, so with one page nothing is ever destroyed by
        // paging.
        viewPager.setOffscreenPageLimit(2);
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabView));
        viewPager.setAdapter(new OrderPagerAdapter(getSupportFragmentManager()));
        // Runs once per title, and the adapter has created one tab per title, so getTabAt(i) finds
        // a tab for each i.
        for (int i = 0; i < titles.size(); i++) {
            Log.i("CircleFragment ", "tabs i :" + i);
            TabLayout.Tab tab = tabView.getTabAt(i);
            Log.i("CircleFragment ", "tabs i :" + tab);
            tab.setCustomView(R.layout.item_circle_top);
            currentTab = new TabViewHolder(tab.getCustomView());
            currentTab.titleView.setText(String.valueOf(titles.get(i)));
            currentTab.titleView.setTextSize(14);
            // The first tab is styled as selected here because select() below runs before the
            // selection listener is added, so that listener never styles it.
            if (i == 0) {
                currentTab.titleView.setSelected(true);
                currentTab.titleView.setTextSize(14);
                currentTab.titleView.getPaint().setFakeBoldText(true);
                currentTab.indicatorView.setVisibility(View.VISIBLE);
            }
        }
        tabView.getTabAt(0).select();
        // Tab 0 is tagged here because its selection happens before the listener that tags newly
        // selected tabs.
        tabView.getTabAt(0).setTag("sureIn");
        tabView.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Applies the selected look: title selected and fake-bold, indicator shown.
                // onTabUnselected undoes each of these.
                currentTab = new TabViewHolder(tab.getCustomView());
                currentTab.titleView.setSelected(true);
                currentTab.titleView.setTextSize(14);
                currentTab.titleView.getPaint().setFakeBoldText(true);
                // Moves the pager to match a tapped tab. The page-change listener above covers the
                // reverse direction, where swiping moves the tab.
                viewPager.setCurrentItem(tab.getPosition());
                currentTab.indicatorView.setVisibility(View.VISIBLE);
                selectedPosition = tab.getPosition();
                if (tab.getTag() == null) {
                    tab.setTag("sureIn");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                currentTab = new TabViewHolder(tab.getCustomView());
                currentTab.titleView.setSelected(false);
                currentTab.titleView.setTextSize(14);
                currentTab.titleView.getPaint().setFakeBoldText(false);
                currentTab.indicatorView.setVisibility(View.GONE);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        helpFragment.setActionListener(new CenterHelpFragment.HelpListCallback() {
            @Override
            public void loadMore() {
                // Pages by cursor: the upload time of the last item already held is sent, so it
                // needs at least one loaded item.
                List<HelpListResponse.HelpItem> curList = helpFragment.helpAdapter.getHelpItems();
                presenter.loadRescueList(curList.get(curList.size() - 1).getUploadTime());
            }

            @Override
            public void refreshList() {
                // Clears the items before the request so showRescueList's append rebuilds the list
                // from the first page, which is requested with an empty cursor.
                helpFragment.helpAdapter.getHelpItems().clear();
                presenter.loadRescueList("");
            }
        });
    }

    @Override
    public void showRescueList(HelpListResponse.HelpList helpList) {
        // Appends rather than replaces. A null list or null item list leaves the current items,
        // but the adapter is still notified and loading still ends.
        if (helpList != null && helpList.getHelpItemList() != null) {
            helpFragment.helpAdapter.getHelpItems().addAll(helpList.getHelpItemList());
        }
        helpFragment.helpAdapter.notifyDataSetChanged();
        helpFragment.pullLoadRecyclerView.finishLoading();
        // With zero items, loadingLayout is shown. The empty layout is hidden on every path here
        // and is shown only by showRescueEmpty.
        if (helpFragment.helpAdapter.getHelpItems().size() == 0) {
            helpFragment.loadingLayout.setVisibility(View.VISIBLE);
        } else {
            helpFragment.loadingLayout.setVisibility(View.GONE);
        }
        helpFragment.emptyLayout.setVisibility(View.GONE);
    }

    @Override
    public void showRescueEmpty() {
        helpFragment.loadingLayout.setVisibility(View.GONE);
        helpFragment.emptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Finds the title and indicator views inside an item_circle_top tab view. The given view must
     * contain both ids, or the fields are null.
     */
    public class TabViewHolder {
        public TextView titleView;
        public View indicatorView;

        public TabViewHolder(View view) {
            titleView = (TextView) view.findViewById(R.id.title_view);
            indicatorView = view.findViewById(R.id.indicator_view);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Serves pages and titles straight from the activity's two lists, so getCount, getItem and
     * getPageTitle agree only while those lists stay the same length.
     */
    public class OrderPagerAdapter extends FragmentPagerAdapter {
        public OrderPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getItemPosition(Object object) {
            //必须加上return POSITION_NONE;，否则notifyDataChange刷新不了页面
            return POSITION_NONE;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }
}
