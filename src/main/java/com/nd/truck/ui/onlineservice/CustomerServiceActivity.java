/*
 * Builds a tabbed Q&A screen. QATypePresenter fills the types list, and the pager adapter reads
 * that list for its count, its titles and its pages, each page being a QaFragment for one type id.
 * The pages call the QADetailPresenter created here, and it answers through showQADetail with a
 * dialog. The contact button creates ServiceContactView on the first tap and shows that same
 * instance on later taps.
 */
package com.nd.truck.ui.onlineservice;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.QADetail;
import com.nd.truck.data.network.bean.QAType;

import app.authentication.ServiceContactView;
import app.qa.QADetailPresenter;
import app.qa.QADetailView;
import app.qa.QATypePresenter;
import app.qa.QATypeView;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service: the common questions, one tab per Q&A type (a question's answer opens over
 * them), and a button that offers the online chat and the service phone.
 */
public class CustomerServiceActivity extends BaseActivity<QATypePresenter> implements QATypeView, QADetailView {

    @BindView(R.id.tab_layout)
    public TabLayout tabLayout;
    @BindView(R.id.view_pager)
    public ViewPager viewPager;
    @BindView(R.id.tv_contact_service)
    public View contactView;
    @BindView(R.id.iv_back)
    public View backView;

    /**
     * The pager adapter reads this list on every call, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    public final List<QAType> types = new ArrayList<>();
    public ServiceContactView contactDialog;
    public QADetailPresenter detailPresenter;
    public AlertDialog answerDialog;

    @Override
    public QATypePresenter createPresenter() {
        return new QATypePresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_customer_service;
    }

    @Override
    public void initView() {
        super.initView();
        detailPresenter = new QADetailPresenter(this);
        backView.setOnClickListener(v -> finish());
        contactView.setOnClickListener(v -> {
            // Built lazily on the first tap and then reused.
            if (contactDialog == null) {
                contactDialog = new ServiceContactView(this);
            }
            contactDialog.show();
        });
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed; the pages
        // beside it stay at the started state.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Long.parseLong throws NumberFormatException for a type id that is not numeric.
                // FragmentPagerAdapter calls getItem only when it has no fragment yet for that
                // position.
                return QaFragment.newInstance(Long.parseLong(types.get(position).getId()));
            }

            @Override
            public int getCount() {
                return types.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return types.get(position).getTypeName();
            }
        });
        // setupWithViewPager makes the tabs follow the pager adapter, rebuilding them from
        // getPageTitle whenever the adapter reports a change.
        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void initData() {
        super.initData();
        presenter.loadQATypes();
    }

    @Override
    public void showQATypes(List<QAType> data) {
        types.clear();
        if (data != null) {
            types.addAll(data);
        }
        // Without this call the pager would keep its old page count; the tabs are rebuilt from it
        // through setupWithViewPager.
        viewPager.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void showQADetail(QADetail data) {
        // Each answer opens a new dialog, and only the latest is kept in answerDialog. The
        // positive button has no listener, so it only dismisses the dialog.
        answerDialog = new AlertDialog.Builder(this).setTitle(data.getTitle()).setMessage(data.getContent())
                .setPositiveButton("知道了", null).show();
    }

    /**
     * The presenter has already shown the error; the tabs (or the question) stay as they were.
     */
    @Override
    public void onFailed() {
    }
}
