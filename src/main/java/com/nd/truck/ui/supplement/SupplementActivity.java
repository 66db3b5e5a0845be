/*
 * Lets the user type extra text for a rescue request and save it through HelpSupplementPresenter.
 * initView reads the rescue id from the launching intent and attaches a watcher that shows the
 * character count out of 150 and warns at the limit. Save sends the id and text to the presenter
 * only when the text is non-empty. When the presenter calls showSupplementSaved, the text goes
 * back to the caller with result code 2 and the screen closes.
 */
package com.nd.truck.ui.supplement;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.pellerio.help.HelpSupplementPresenter;
import app.pellerio.help.HelpSupplementView;

/**
 * 补充
 */
public class SupplementActivity extends BaseActivity<HelpSupplementPresenter> implements HelpSupplementView {

    @BindView(R.id.et_input)
    public EditText et_input;//输入框

    @BindView(R.id.tv_input)
    public TextView tv_input;//字数显示

    public long rescueId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_supplement;
    }

    @Override
    public void initView() {
        super.initView();
        // The launching intent must carry extras, or this throws; a missing rescueId key yields 0.
        rescueId = getIntent().getExtras().getLong("rescueId");

        et_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the whole current text; for example, 42 characters shows "42/150".
                tv_input.setText(et_input.getText().toString().length() + "/150");

                // The toast appears on each change that leaves 150 or more characters; this
                // watcher does not cut the text.
                if (et_input.getText().toString().length() >= 150) {
                    ToastUtils.showShort("最多填写150");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void showSupplementSaved(String supplement) {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("supplement", supplement);
        intent.putExtras(bundle);
        // The caller receives result code 2 with the text under the extra "supplement".
        setResult(2, intent);
        finish();
    }

    @Override
    public HelpSupplementPresenter createPresenter() {
        return new HelpSupplementPresenter(this);
    }

    @OnClick({R.id.iv_return_back, R.id.btn_save})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_return_back:
                finish();
                break;

            case R.id.btn_save:
                // Only an empty field is rejected; whitespace-only text still goes to the
                // presenter.
                if (et_input.getText().toString().length() > 0) {
                    presenter.requestHelpSupplement(rescueId, et_input.getText().toString());
                } else {
                    ToastUtils.showShort("请填写补充内容");
                }
                break;
        }
    }
}
