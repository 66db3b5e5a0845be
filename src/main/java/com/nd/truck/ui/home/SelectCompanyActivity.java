/*
 * Shows an organisation tree one level at a time. CompanyTreePresenter loads a level and answers
 * through showCompanies, which refills the companies list the adapter was built on and stores the
 * parent id the server sent. A tap on a row's name loads that row's children through the same
 * presenter. Choosing a company posts it on RxBus together with orgIdBack and closes the screen. A
 * search action asks CompanySearchPresenter to look up the typed name, or reloads the starting
 * level when the field is blank.
 */
package com.nd.truck.ui.home;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.RxBus;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.api.SelectCompanyBean;
import com.nd.truck.model.UpdateOrgIdEvent;
import com.nd.truck.ui.adapter.SelectCompanyAdapter;

import app.company.select.CompanySearchPresenter;
import app.company.select.CompanySearchView;
import app.company.select.CompanyTreePresenter;
import app.company.select.CompanyTreeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Company (organisation) picker. It opens at the organisation in the "orgId" extra (the top level
 * when empty) with the one named "orgName" highlighted; a row's name opens its children, "up"
 * goes back a level, and the search field finds organisations by name. Choosing one posts
 * UpdateOrgIdEvent and closes the screen.
 */
public class SelectCompanyActivity extends BaseActivity<CompanyTreePresenter> implements CompanyTreeView, CompanySearchView {

    @BindView(R.id.iv_back)
    public View backView;
    @BindView(R.id.et_search)
    public EditText etSearch;
    @BindView(R.id.tv_parent)
    public View parentView;
    @BindView(R.id.rv_company)
    public RecyclerView rvCompany;

    /**
     * This list object is handed to the adapter and is refilled in place, never reassigned (it is
     * final), so the adapter is always built on the list that showCompanies updates.
     */
    public final List<SelectCompanyBean> companies = new ArrayList<>();
    public SelectCompanyAdapter adapter;
    public CompanySearchPresenter searchPresenter;
    /**
     * The org id the server gives for going back up from the shown level.
     */
    public String orgIdBack;

    @Override
    public CompanyTreePresenter createPresenter() {
        return new CompanyTreePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_company;
    }

    @Override
    public void initView() {
        super.initView();
        searchPresenter = new CompanySearchPresenter(this);
        String orgName = getIntent().getStringExtra("orgName");
        // A missing orgName becomes an empty string, so the adapter never receives null for the
        // highlighted name.
        adapter = new SelectCompanyAdapter(this, companies, orgName == null ? "" : orgName);
        adapter.setCompanyClickListener(new SelectCompanyAdapter.CompanyClickListener() {
            @Override
            public void onCompanySelected(SelectCompanyBean company) {
                // orgIdBack is sent along with the chosen company, so the receiver also gets the
                // parent id of the level last reported by the server.
                RxBus.getRxBus().post(new UpdateOrgIdEvent(company, orgIdBack));
                finish();
            }

            @Override
            public void onOrgClick(String companyId) {
                presenter.loadOrganize(companyId);
            }
        });
        rvCompany.setLayoutManager(new LinearLayoutManager(this));
        rvCompany.setAdapter(adapter);

        backView.setOnClickListener(v -> finish());
        // Going up asks for the level whose id the last showCompanies stored. Before the first
        // reply arrives this id is still null.
        parentView.setOnClickListener(v -> presenter.loadOrganizeParent(orgIdBack));
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // A hardware Enter arrives as a KeyEvent rather than as the IME search action, so both
            // trigger a search. Any other action returns false so the editor handles it as usual.
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            String name = etSearch.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                // A blank or all-space query goes back to the starting level from the intent extra
                // instead of searching.
                presenter.loadOrganize(getIntent().getStringExtra("orgId"));
            } else {
                searchPresenter.findOrganizeByName(name);
            }
            // Returning true consumes the action, so the editor does not also act on it.
            return true;
        });
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadOrganize(getIntent().getStringExtra("orgId"));
    }

    @Override
    public void showCompanies(List<SelectCompanyBean> selectCompanyBeans, String orgIdBack) {
        // Every reply overwrites the back-up id, so "up" always works from the level shown now.
        this.orgIdBack = orgIdBack;
        companies.clear();
        // A null list leaves the level empty instead of failing; the adapter is notified in both
        // cases.
        if (selectCompanyBeans != null) {
            companies.addAll(selectCompanyBeans);
        }
        adapter.notifyDataSetChanged();
    }
}
