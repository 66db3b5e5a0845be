/*
 * Shows one Q&A type's questions in pages of PAGE_SIZE. pageIndex is the page last requested:
 * loadPage sets it before calling QuestionPresenter. showQuestions and onFailed read it to decide
 * whether to replace or append and whether to step back. A tap on a row sends the question id to
 * the host CustomerServiceActivity's detailPresenter, so the fragment relies on that activity as
 * its host.
 */
package com.nd.truck.ui.onlineservice;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;

import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.data.network.bean.QuestionListEntity;
import com.nd.truck.ui.adapter.QuestionAdapter;
import com.nd.truck.widget.PullLoadMoreRecyclerView;

import app.qa.QuestionPresenter;
import app.qa.QuestionView;

import java.util.ArrayList;
import java.util.List;

/**
 * The questions of one Q&A type, a page at a time: pull down reloads, scrolling to the end loads
 * the next page. Empty and network-error states have their own views; "refresh" reloads. A
 * question's answer is loaded and shown by the customer service screen that hosts the page.
 */
public class QaFragment extends BaseFragment<QuestionPresenter> implements QuestionView {

    public static final String TYPE_ID = "typeId";
    public static final int PAGE_SIZE = 20;

    @BindView(R.id.pullLoadMoreRecyclerView)
    public PullLoadMoreRecyclerView mPullLoadMoreRecyclerView;
    @BindView(R.id.ll_empty)
    public LinearLayout llEmpty;
    @BindView(R.id.tv_empty_content)
    public TextView tvEmptyContent;
    @BindView(R.id.ll_network_error)
    public LinearLayout llNetworkError;
    @BindView(R.id.btn_refresh)
    public Button btnRefresh;

    /**
     * The type id from the arguments; 0 when none were supplied.
     */
    public long typeId;
    /**
     * 1-based number of the page most recently requested. It is set before the request goes out,
     * so the reply is handled as that page.
     */
    public int pageIndex = 1;
    /**
     * Handed to the adapter and changed in place: cleared for page 1, appended to for later pages.
     */
    public final List<QuestionListEntity.RecordsBean> questions = new ArrayList<>();
    public QuestionAdapter adapter;

    public static QaFragment newInstance(long typeId) {
        QaFragment fragment = new QaFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(TYPE_ID, typeId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public QuestionPresenter createPresenter() {
        return new QuestionPresenter(this);
    }

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_qa, container, false);
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        typeId = getArguments() != null ? getArguments().getLong(TYPE_ID) : 0;
        adapter = new QuestionAdapter(questions);
        // The click casts the host to CustomerServiceActivity, so any other host makes it throw
        // ClassCastException. The answer appears through that activity's showQADetail.
        adapter.a((BaseQuickAdapter.i_2) (quickAdapter, view, position) ->
                ((CustomerServiceActivity) requireActivity()).detailPresenter.loadQADetail(questions.get(position).getId()));
        mPullLoadMoreRecyclerView.setAdapter(adapter);
        mPullLoadMoreRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.OnPullLoadMoreListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last one requested; if that load fails, onFailed
                // steps pageIndex back.
                loadPage(pageIndex + 1);
            }
        });
        btnRefresh.setOnClickListener(v -> loadPage(1));
        loadPage(1);
    }

    public final void loadPage(int page) {
        // pageIndex moves before the reply arrives, so showQuestions and onFailed both act on the
        // requested page.
        pageIndex = page;
        presenter.loadQuestions(page, PAGE_SIZE, null, typeId);
    }

    @Override
    public void showQuestions(List<QuestionListEntity.RecordsBean> data) {
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        llNetworkError.setVisibility(View.GONE);
        // Page 1 replaces the list, and any later page appends to it.
        if (pageIndex == 1) {
            questions.clear();
        }
        // A null reply adds nothing and counts as a page of size 0. With PAGE_SIZE 20, a reply of
        // 20 rows keeps load-more on, while one of 7 or null turns it off.
        if (data != null) {
            questions.addAll(data);
        }
        // A short page is the last one.
        mPullLoadMoreRecyclerView.setHasMore(data != null && data.size() >= PAGE_SIZE);
        adapter.notifyDataSetChanged();
        // Emptiness is judged on the whole list, so an empty later page leaves the earlier rows
        // visible.
        boolean empty = questions.isEmpty();
        llEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        mPullLoadMoreRecyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onFailed() {
        // The pull or load-more indicator is ended on every failure.
        mPullLoadMoreRecyclerView.setPullLoadMoreCompleted();
        // A failed next page keeps the list; a failed first page shows the error state.
        if (pageIndex > 1) {
            // Steps back past the failed page so the next load-more asks for it again; for
            // example, a failed page 3 leaves pageIndex at 2.
            pageIndex--;
            return;
        }
        // A failed reload with rows already shown keeps those rows. Only an empty list switches to
        // the error view.
        if (questions.isEmpty()) {
            llNetworkError.setVisibility(View.VISIBLE);
            llEmpty.setVisibility(View.GONE);
            mPullLoadMoreRecyclerView.setVisibility(View.GONE);
        }
    }
}
