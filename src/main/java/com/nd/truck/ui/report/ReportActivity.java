/*
 * Lets the user report a piece of content in two steps: first a fully expanded list of reason
 * groups loaded through ImpeachPresenter, then, after one reason is tapped, a form with that
 * reason, a free-text description and a submit button. The step field decides which half is
 * visible through updateViewMode, and the back button goes from the form to the list before it
 * leaves the screen. Intent extras read in initView choose which presenter submit call is used,
 * and onImpeachSuccess returns RESULT_OK to the caller.
 */
package com.nd.truck.ui.report;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.ImpeachListResponse;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.widget.expand.CommentExpandableListView;

import app.adapter.ImpeachExpandableAdapter;
import app.report.impeach.ImpeachPresenter;
import app.report.impeach.ImpeachView;

import java.util.ArrayList;

public class ReportActivity extends BaseActivity<ImpeachPresenter> implements ImpeachView {
    @BindView(R.id.commentExpandableListView)
    public CommentExpandableListView commentExpandableListView;
    @BindView(R.id.tvSumbit)
    public TextView tvSumbit;

    @BindView(R.id.et_report_input)
    public EditText et_report_input;

    @BindView(R.id.tvReportInput)
    public TextView tvReportInput;

    @BindView(R.id.ll_report_item)
    public LinearLayout ll_report_item;

    @BindView(R.id.rl_report_item)
    public RelativeLayout rl_report_item;

    @BindView(R.id.tv_report_item)
    public TextView tv_report_item;

    @BindView(R.id.iv_report_tips)
    public ImageView iv_report_tips;

    @BindView(R.id.tv_report_tips)
    public TextView tv_report_tips;
    /**
     * The adapter is built over this same list in initView, so showReasons only appends here and
     * notifies; assigning a new list to the field would leave the adapter showing the old one.
     */
    public ArrayList<ImpeachListResponse.ImpeachFirstItem> impeachItems = new ArrayList<>();
    public ImpeachExpandableAdapter adapter;

    /**
     * selectedItemId is set only by a child tap; contentId comes from the "contentId" extra and is
     * sent with either submit call.
     */
    public long selectedItemId, contentId;
    /**
     * 0 shows the reason list and any other value shows the description form; the code only
     * assigns 0 and 1.
     */
    public int step = 0;
    public int impeachType;
    /**
     * Extra key that callers use to pass impeachType; it is read with getInt, so a missing extra
     * gives 0.
     */
    public static String impeachTypeKey = "impeachType";
    /**
     * The value "room" sends the report through submitRoomImpeach; it is read with a "" default.
     */
    public String type;

    /**
     * Switches every section together so the list and the form are never visible at once; call it
     * after each change to step.
     */
    public void updateViewMode() {
        if (step == 0) {//一级菜单展开
            tvSumbit.setVisibility(View.GONE);
            commentExpandableListView.setVisibility(View.VISIBLE);
            ll_report_item.setVisibility(View.GONE);
            rl_report_item.setVisibility(View.GONE);
            iv_report_tips.setVisibility(View.GONE);
            tv_report_tips.setVisibility(View.GONE);
        } else {//选择具体类型填写说明
            tvSumbit.setVisibility(View.VISIBLE);
            rl_report_item.setVisibility(View.VISIBLE);
            ll_report_item.setVisibility(View.VISIBLE);
            commentExpandableListView.setVisibility(View.GONE);
            iv_report_tips.setVisibility(View.VISIBLE);
            tv_report_tips.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReasons(ArrayList res) {
        // Appends without clearing, so each call adds its groups after any already shown.
        impeachItems.addAll(res);
        adapter.notifyDataSetChanged();
        // Expands each group so all reasons show at once; with setGroupIndicator(null) there is no
        // arrow to toggle them.
        for (int i = 0; i < impeachItems.size(); i++) {//展开所有
            commentExpandableListView.expandGroup(i);
        }
    }

    @Override
    public ImpeachPresenter createPresenter() {
        return new ImpeachPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_report;
    }


    @Override
    public void onUnauthorized() {
        // Opens the login screen while this one stays on the back stack.
        startActivity(new Intent(this, LoginActivity.class));
    }

    @Override
    public void initView() {
        super.initView();
        contentId = getIntent().getExtras().getLong("contentId");
        impeachType = getIntent().getExtras().getInt(impeachTypeKey);
        type = getIntent().getExtras().getString("type", "");
        presenter.loadImpeachReasons();
        commentExpandableListView.setGroupIndicator(null);
        adapter = new ImpeachExpandableAdapter(this, impeachItems);
        commentExpandableListView.setAdapter(adapter);
        commentExpandableListView.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

            @Override
            public boolean onChildClick(ExpandableListView expandableListView, View view, int groupPosition,
                                        int childPosititon, long l) {
                // The shown text and the id are read from the same child, so the label and the
                // submitted id always match.
                tv_report_item.setText(impeachItems.get(groupPosition).getNdSystemDictionaryItemList()
                        .get(childPosititon).getDictionaryItemDetails());
                selectedItemId = impeachItems.get(groupPosition).getNdSystemDictionaryItemList()
                        .get(childPosititon).getSystemDictionaryItemId();

                step = 1;
                updateViewMode();
                // Returning false leaves the click unconsumed by this listener.
                return false;
            }
        });
        et_report_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is the current length over 300, e.g. 42 typed characters shows
                // "42/300"; at 300 or more each further change also shows a toast.
                tvReportInput.setText(et_report_input.getText().toString().length() + "/300");
                if (et_report_input.getText().toString().length() >= 300) {
                    ToastUtils.showShort("最多填写300");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @OnClick({R.id.back, R.id.tvSumbit,})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                // Back from the form returns to the list and keeps the typed text and
                // selectedItemId; back from the list closes the screen.
                if (step == 0) {
                    finish();
                } else {
                    step = 0;
                    updateViewMode();
                }
                break;
            case R.id.tvSumbit:
                // Room reports leave out impeachType; all other reports pass it through.
                if (type != null && "room".equals(type)) {
                    presenter.submitRoomImpeach(contentId, selectedItemId, et_report_input.getText().toString());
                } else {
                    presenter.submitImpeach(contentId, selectedItemId, et_report_input.getText().toString(), impeachType);
                }
                break;
        }
    }

    @Override
    public void onImpeachSuccess() {
        ToastUtils.showShort("举报成功");
        // RESULT_OK tells a caller that started this screen for a result that the report went
        // through.
        setResult(RESULT_OK);
        finish();
    }
}
