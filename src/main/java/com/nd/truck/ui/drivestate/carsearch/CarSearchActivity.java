/*
 * Lets the user search an organisation's cars by plate text and reopen earlier searches. Typing
 * runs live searches through CarSearchPresenter, which replies through showSearchResult. An empty
 * box swaps the result list for the history panel. History comes from CarSearchItemUtils and is
 * shown as tags in a TagFlowLayout; this screen saves to it only when the keyboard search action
 * fires. Tapping a result opens FollowCarActivity for that car, and the delete icon clears all
 * history after confirmation.
 */
package com.nd.truck.ui.drivestate.carsearch;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.sqlite.bean.CarSearchItem;
import com.nd.truck.ui.main.FollowCarActivity;
import com.nd.truck.widget.flowlayout.FlowLayout;
import com.nd.truck.widget.flowlayout.TagFlowLayout;

import com.nd.commonlibrary.utils.KeyBoardHelper;
import app.activity.ActivityStackManager;
import app.truck.db.CarSearchItemUtils;
import app.carsearch.presenter.CarSearchPresenter;
import app.carsearch.presenter.CarSearchView;
import app.dialog.CodeVerifyDialog;
import h.q.g.q.flow.TagAdapter;

import java.util.ArrayList;
import java.util.List;

public class CarSearchActivity extends BaseActivity<CarSearchPresenter> implements CarSearchView {


    @BindView(R.id.iv_search)
    ImageView ivSearch;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.iv_delete)
    ImageView ivDelete;
    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.search_ry)
    RecyclerView searchRy;
    @BindView(R.id.iv_search_delete)
    ImageView ivSearchDelete;

    @BindView(R.id.rl_history)
    RelativeLayout rlHistory;
    @BindView(R.id.me_h_flowLayout)
    TagFlowLayout mHFlowLayout;
    @BindView(R.id.ll_search_delete)
    LinearLayout llSearchDelete;

    /**
     * The organisation filter is read from the launching Intent and sent with every search. It
     * stays null if the extra is absent.
     */
    private String orgId;
    private CarManageSearchAdapter searchAdapter;
    /**
     * Backs searchAdapter and the result click handler. showSearchResult replaces it with each
     * response's list, so click positions index the list currently shown.
     */
    private List<SearchResultBean.DataBean> searchResults = new ArrayList<>();
    /**
     * Replaced on each loadHistory call. The tag listener reads this field rather than a captured
     * list, so it indexes the latest loaded history.
     */
    private List<CarSearchItem> historyItems;
    private TagAdapter<CarSearchItem> historyAdapter;
    /**
     * Created on the first delete tap and reused after that.
     */
    private CodeVerifyDialog deleteDialog;

    @Override
    public CarSearchPresenter createPresenter() {
        return new CarSearchPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_car_search_layout;
    }

    @Override
    public void initView() {
        super.initView();
        // Read before any listener is attached, because every search call passes orgId.
        orgId = getIntent().getStringExtra("orgId");
        // Runs before the tag listener is set, since that listener indexes historyItems.
        loadHistory();

        mHFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Setting the text also runs the text watcher below, so the result list replaces
                // the history panel.
                etSearch.setText(historyItems.get(position).getHistory());
                presenter.searchCar(historyItems.get(position).getHistory(), orgId);
                return false;
            }
        });

        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard search action searches and saves history. An empty box returns
                // false, so the action is not consumed; any other action is consumed by returning
                // true.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String key = etSearch.getText().toString();
                    if (TextUtils.isEmpty(key)) {
                        return false;
                    }
                    presenter.searchCar(key, orgId);
                    // The key is passed to saveCarSearchItem whatever the search returns. For
                    // example, pressing search on an unknown plate still records it.
                    CarSearchItemUtils.saveCarSearchItem(key);
                    KeyBoardHelper.hideKeyboard(etSearch);
                }
                return true;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every edit starts a new search with the whole current text. For example, typing
                // three characters issues three searches.
                if (!TextUtils.isEmpty(s)) {
                    // 有内容的时候搜索
                    searchRy.setVisibility(View.VISIBLE);
                    llSearchDelete.setVisibility(View.GONE);
                    presenter.searchCar(s.toString(), orgId);
                } else {
                    // 没内容的时候历史
                    searchRy.setVisibility(View.GONE);
                    llSearchDelete.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        searchRy.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the same list object as searchResults; showSearchResult later
        // passes each new list to it.
        searchAdapter = new CarManageSearchAdapter(searchResults);
        searchRy.setAdapter(searchAdapter);
        searchAdapter.a(new BaseQuickAdapter.h_2() {
            @Override
            public void a(BaseQuickAdapter adapter, View view, int position) {
                // The result's id field, not its carId field, is sent as the carId extra.
                startActivity(new Intent(getApplicationContext(), FollowCarActivity.class)
                        .putExtra("carId", searchResults.get(position).id)
                );
            }
        });
    }

    private void loadHistory() {
        // Reloads all stored history and builds a new adapter, so this method also refreshes the
        // tags after history is cleared.
        historyItems = CarSearchItemUtils.queryAllCarSearchItems();
        historyAdapter = new TagAdapter<CarSearchItem>(historyItems) {
            @Override
            public View getView(FlowLayout parent, int position, CarSearchItem item) {
                // Inflating against mHFlowLayout without attaching gives the tag layout params
                // from the flow layout's type.
                TextView tv = (TextView) LayoutInflater.from(CarSearchActivity.this)
                        .inflate(R.layout.me_history_item, mHFlowLayout, false);
                tv.setText(item.getHistory());
                return tv;
            }
        };
        mHFlowLayout.setAdapter(historyAdapter);
        mHFlowLayout.onChanged();
    }

    @OnClick({R.id.tv_cancel, R.id.iv_search_delete})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                onBackPressed();
                break;
            case R.id.iv_search_delete: {
                // Built once. Its button listeners capture the deleteDialog field, which is
                // assigned before either can run.
                if (deleteDialog == null) {

                    // The dialog is attached to whichever activity is on top of the stack, not to
                    // this activity directly.
                    deleteDialog = new CodeVerifyDialog(ActivityStackManager.getInstance().getTopActivity());
                    deleteDialog.build();
                    deleteDialog.reset();
                    deleteDialog.setMessage("是否删除历史记录");
                    deleteDialog.setLeftButton("取消", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            deleteDialog.dismiss();
                        }
                    });
                    deleteDialog.setRightButton("确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Clears storage, rebuilds the tags from the now-empty store, then
                            // empties the box. The empty text makes the watcher hide the results
                            // and show the history panel.
                            CarSearchItemUtils.clearCarSearchItems();
                            loadHistory();
                            etSearch.setText("");
                            deleteDialog.dismiss();
                        }
                    });
                }
                deleteDialog.show();
                break;
            }
            default:
                break;
        }

    }

    @Override
    public void showSearchResult(SearchResultBean bean) {
        // A null bean leaves the previous results showing. A response arriving while the box is
        // empty is ignored so the history panel stays visible.
        if (TextUtils.isEmpty(etSearch.getText())) {
            return;
        }
        if (bean != null) {
            searchResults = bean.data;
            searchRy.setVisibility(View.VISIBLE);
            llSearchDelete.setVisibility(View.GONE);
            searchAdapter.a(searchResults);

        }
    }

}
