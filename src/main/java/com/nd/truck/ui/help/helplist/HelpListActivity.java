/*
 * Shows a paged list of help requests that the user can narrow by city, request type and progress
 * status. Every filter change clears the adapter's list and calls presenter.loadRescueList with
 * the shared cityCode, statusPosition and typeId. Clearing first matters because showHelpList
 * appends whatever comes back. Pull to refresh does the same, while loading more sends the last
 * item's upload time instead of an empty cursor. Type options are fetched once through the
 * presenter and cached; the submit button opens a photo source dialog, and upload events from
 * RxBus schedule a delayed reload.
 */
package com.nd.truck.ui.help.helplist;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ButtonUtils;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.data.network.bean.HelpTypeResponse;
import com.nd.truck.model.UploadEvent;
import com.nd.truck.ui.adapter.HelpMainAdapter;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.city.PickCityActivity;
import com.nd.truck.ui.help.HelpDetailsActivity;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.rescue.list.HelpListPresenter;
import app.rescue.list.HelpListReloader;
import app.rescue.list.HelpListView;
import app.ui.popup.HelpTypePopup;
import app.ui.popup.ListDialog;
import app.statistics.UmengTracker;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public class HelpListActivity extends BaseActivity<HelpListPresenter> implements HelpListView {

    @BindView(R.id.rl_help_locat)
    public RelativeLayout rl_help_locat;
    @BindView(R.id.rl_help_type)
    public RelativeLayout rl_help_type;
    @BindView(R.id.rl_help_status)
    public RelativeLayout rl_help_status;
    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;

    @BindView(R.id.tv_help_locat)
    public TextView tv_help_locat;
    @BindView(R.id.tv_help_type)
    public TextView tv_help_type;
    @BindView(R.id.tv_help_status)
    public TextView tv_help_status;
    @BindView(R.id.iv_help_locat)
    public ImageView iv_help_locat;
    @BindView(R.id.iv_help_type)
    public ImageView iv_help_type;
    @BindView(R.id.iv_help_status)
    public ImageView iv_help_status;

    @BindView(R.id.ll_empty)
    public LinearLayout ll_empty;
    @BindView(R.id.mPullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;

    public HelpMainAdapter adapter;

    public HelpTypePopup filterPopup;
    public ListDialog imagePickDialog;
    /**
     * Filled once by showHelpTypeItems, with "全部" at index 0; while it is empty, opening the type
     * tab asks the presenter to fetch it instead.
     */
    public List<HelpTypeResponse.HelpTypeItem> typeItems = new ArrayList<>();
    /**
     * Fixed list built in initView; an index into it is what onStatusSelected turns into
     * statusPosition.
     */
    public List<HelpTypeResponse.HelpTypeItem> statusItems = new ArrayList<>();
    /**
     * Names of the current choices, passed to the popup so it can mark the selected row.
     */
    public String selectedTypeName = "全部";
    public String selectedStatusName = "全部";
    public String cityName;
    public String pickedCityCode;
    /**
     * cityCode, typeId and statusPosition are the three filters sent with every loadRescueList
     * call; the empty strings and -1 are the values used while no city, type or status is chosen.
     */
    public String cityCode = "";
    public String typeId = "";
    public int statusPosition = -1;
    /**
     * Subscription to upload events, held so onDestroy can dispose it.
     */
    public Disposable uploadDisposable;

    @SuppressLint("AutoDispose")
    @Override
    public void initView() {
        super.initView();
        adapter = new HelpMainAdapter(this);
        // Index 0 must stay "全部": onStatusSelected maps position 0 to statusPosition -1 and reads
        // this list with the raw position.
        statusItems.add(new HelpTypeResponse.HelpTypeItem("全部"));
        statusItems.add(new HelpTypeResponse.HelpTypeItem("互助中"));
        statusItems.add(new HelpTypeResponse.HelpTypeItem("已解决"));
        statusItems.add(new HelpTypeResponse.HelpTypeItem("已关闭"));
        // A staggered grid with one column lays the items out as a single vertical list.
        mPullLoadMoreRecyclerView.setStaggeredGridLayout(1);
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new LoadMoreListener());
        filterPopup = new HelpTypePopup(this);
        List<String> items = new ArrayList<>();
        items.add("拍摄");
        items.add("从相册中选择");
        ListDialog.ListDialogBuilder builder = new ListDialog.ListDialogBuilder(this);
        // Both choices start the camera/album page with mode 1; only the isOnlyAlbum flag differs,
        // and the dialog is dismissed after the page is started.
        builder.setListener(new ListDialog.ListDialogListener() {
            @Override
            public void onItemClick(String itemName, int modePosition) {
                Intent intent = new Intent(HelpListActivity.this, CameraAblumActivity.class);
                Bundle bundle = new Bundle();
                if ("从相册中选择".equals(itemName)) {
                    bundle.putBoolean("isOnlyAlbum", true);
                } else if ("拍摄".equals(itemName)) {
                    bundle.putBoolean("isOnlyAlbum", false);
                }
                bundle.putInt("mode", 1);
                intent.putExtras(bundle);
                startActivity(intent);
                imagePickDialog.dismiss();
            }

            @Override
            public void onCancel() {

            }
        });
        builder.setItems(items);
        imagePickDialog = builder.build();

        // Tapping a row passes the whole item, as a Serializable under "rescue", to the details
        // page.
        adapter.setItemClickListener(new HelpMainAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(HelpListResponse.HelpItem item) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("rescue", item);
                appContext.openPage(HelpListActivity.this, HelpDetailsActivity.class, bundle);
            }
        });
        filterPopup.setListener(new HelpTypePopup.HelpTypeListener() {
            @Override
            public void onRequestTypes() {
                filterPopup.setCurrentTab(1);
                // Uses the cached list when there is one; otherwise the presenter's result arrives
                // later in showHelpTypeItems.
                if (typeItems == null || typeItems.isEmpty()) {
                    presenter.loadClassifyItems();
                } else {
                    filterPopup.adapter.setSelectedValue(selectedTypeName);
                    filterPopup.showTypeItems(typeItems, selectedTypeName);
                }
            }

            @Override
            public void onRequestStatuses() {
                filterPopup.setCurrentTab(2);
                if (statusItems == null || statusItems.isEmpty()) {
                    presenter.loadRescueTypes();
                } else {
                    filterPopup.adapter.setDefaultValue(selectedStatusName);
                    filterPopup.showStatusItems(statusItems, selectedStatusName);
                }
            }

            @Override
            public void onTypeSelected(String typeName) {
                // typeId carries the chosen type name itself, or "" for "全部"; the list is cleared
                // before the load because showHelpList appends.
                if ("全部".equals(typeName)) {
                    typeId = "";
                } else {
                    typeId = typeName;
                }
                adapter.getHelpItems().clear();
                presenter.loadRescueList(cityCode, statusPosition, "", typeId);
                selectedTypeName = typeName;
                // For "全部" the label falls back to the heading text instead of naming the choice.
                if ("全部".equals(typeName)) {
                    tv_help_type.setText("求助类型");
                } else {
                    tv_help_type.setText(selectedTypeName);
                }
            }

            @Override
            public void onStatusSelected(int position) {
                // Position 0 ("全部") becomes -1, and any other position is sent unchanged, so
                // picking "已解决" at index 2 sends statusPosition 2.
                if (position == 0) {
                    statusPosition = -1;
                } else {
                    statusPosition = position;
                }
                adapter.getHelpItems().clear();
                presenter.loadRescueList(cityCode, statusPosition, "", typeId);
                // The popup reports only a position, so the name is read back from statusItems for
                // the label and for the next highlight.
                selectedStatusName = statusItems.get(position).getDictionaryItemDetails();
                if ("全部".equals(selectedStatusName)) {
                    tv_help_status.setText("进展状态");
                } else {
                    tv_help_status.setText(selectedStatusName);
                }
            }

            @Override
            public void onClose() {
                // Closes the popup and opens the city picker through appContext, not through the
                // request code 100 path that onActivityResult handles.
                filterPopup.dismiss();
                appContext.openPage(HelpListActivity.this, PickCityActivity.class);
            }
        });
        // Events are delivered on the main thread, and only those with modePosition 1 post a
        // HelpListReloader to the list view one second later; an error is logged and, as with any
        // Rx stream, ends the subscription.
        uploadDisposable = RxBus.getRxBus().toEvent(UploadEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        uploadEvent -> {
                            if (uploadEvent.modePosition == 1) {
                                mPullLoadMoreRecyclerView.postDelayed(new HelpListReloader(HelpListActivity.this), 1000);
                            }
                        }, throwable -> LogUtil.e("********" + throwable.getMessage()));
        // First page: empty cursor with the initial filters.
        presenter.loadRescueList(cityCode, statusPosition, "", typeId);
    }

    @OnClick({R.id.tv_submit, R.id.iv_back, R.id.rl_help_locat, R.id.rl_help_type, R.id.rl_help_status})
    public void Onclick(View view) {
        // Repeated taps on the same view inside ButtonUtils' interval are dropped, in addition to
        // the debouncing done by the binding class.
        if (ButtonUtils.isFastDoubleClick(view.getId())) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                return;
            case R.id.rl_help_locat:
                startActivityForResult(PickCityActivity.class, 100, null);
                return;
            // Type and status taps break out of the switch to show the popup. When their options
            // must still be loaded they return early, and showHelpTypeItems shows the popup once
            // the list arrives.
            case R.id.rl_help_type:
                filterPopup.setTitle(cityName);
                filterPopup.setCurrentTab(1);
                if (typeItems == null || typeItems.isEmpty()) {
                    presenter.loadClassifyItems();
                    return;
                } else {
                    filterPopup.showTypeItems(typeItems, selectedTypeName);
                }
                break;
            case R.id.rl_help_status:
                filterPopup.setTitle(cityName);
                filterPopup.setCurrentTab(2);
                if (statusItems == null || statusItems.isEmpty()) {
                    presenter.loadRescueTypes();
                    return;
                } else {
                    filterPopup.showStatusItems(statusItems, selectedStatusName);
                }
                break;
            case R.id.tv_submit:
                UmengTracker.getInstance().clickSeekHelpButton();
                // Without a logged-in user the tap goes to the login page instead of opening the
                // photo dialog.
                if (AppContext.userInfo != null) {
                    imagePickDialog.show();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                }
                return;
            default:
                return;
        }
        filterPopup.showAtLocation(rl_parent, Gravity.TOP, 0, 0);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_list;
    }

    /**
     * Static access to the activity's presenter field.
     */
    public static HelpListPresenter getInitPresenter(HelpListActivity activity) {
        return activity.presenter;
    }

    @Override
    public HelpListPresenter createPresenter() {
        return new HelpListPresenter(this);
    }

    @Override
    public void showHelpType(HelpTypeResponse.HelpType helpType) {

    }

    @Override
    public void showHelpTypeItems(List<HelpTypeResponse.HelpTypeItem> items) {
        // Puts "全部" at the front of the received list itself before showing and caching it, so the
        // cached list starts with the catch-all choice.
        items.add(0, new HelpTypeResponse.HelpTypeItem("全部"));
        filterPopup.showTypeItems(items, selectedTypeName);
        typeItems.addAll(items);
        // Shows the popup when the result came from a tap that had not opened it yet.
        if (!filterPopup.isShowing()) {
            filterPopup.showAtLocation(rl_parent, Gravity.TOP, 0, 0);
        }
    }

    @Override
    public void showHelpList(HelpListResponse.HelpList helpList) {
        // Ends any refresh or load-more spinner first, then appends the page. The empty view shows
        // only if the list is still empty after appending, for example when the first page has
        // zero items.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        adapter.getHelpItems().addAll(helpList.getHelpItemList());
        adapter.notifyDataSetChanged();
        ll_empty.setVisibility(adapter.getHelpItems().size() == 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A null result, such as leaving the picker without choosing, changes nothing.
        if (data == null) return;
        // 100 is the request code used by the location tap in Onclick; the picked code replaces
        // cityCode, and the list reloads from its first page with the type and status filters
        // kept.
        if (requestCode == 100) {
            cityName = data.getExtras().getString("city");
            pickedCityCode = data.getExtras().getString("cityCode", "");
            tv_help_locat.setText(cityName);
            filterPopup.setTitle(cityName);
            cityCode = pickedCityCode;
            adapter.getHelpItems().clear();
            presenter.loadRescueList(cityCode, statusPosition, "", typeId);
        }
    }

    public class LoadMoreListener implements PullLoadMoreRecyclerView.OnPullLoadMoreListener {

        @Override
        public void onRefresh() {
            // Refresh drops every loaded page and asks for the first page again.
            adapter.getHelpItems().clear();
            presenter.loadRescueList(cityCode, statusPosition, "", typeId);
        }

        @Override
        public void onLoadMore() {
            // Uses the last loaded item's upload time as the paging cursor; with no item loaded
            // the pull just ends.
            if (adapter.getHelpItems().isEmpty()) {
                mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
                return;
            }
            presenter.loadRescueList(cityCode, statusPosition,
                    adapter.getHelpItems().get(adapter.getHelpItems().size() - 1).getUploadTime(), typeId);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposing stops upload events from posting reloads for an activity that is gone.
        if (uploadDisposable != null && !uploadDisposable.isDisposed()) {
            uploadDisposable.dispose();
        }
    }
}
