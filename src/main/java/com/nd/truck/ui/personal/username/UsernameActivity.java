/*
 * Lets the user edit a username passed in through the "username" extra and sends the edited value
 * to the presenter. When onUsernameUpdated is called, the screen returns the current text to its
 * caller and closes. initView fills the editor and the "n/15" counter from the extra. It also
 * installs a watcher that keeps the counter and the clear button in step with the text. One click
 * handler dispatches the back, clear and confirm actions.
 */
package com.nd.truck.ui.personal.username;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;

import app.username.UsernamePresenter;
import app.username.UsernameView;

public class UsernameActivity extends BaseActivity<UsernamePresenter> implements UsernameView {

    /**
     * The three view fields are assigned by UsernameActivity_ViewBinding and set back to null by
     * its unbind.
     */
    @BindView(R.id.ed_username)
    public EditText ed_username;
    @BindView(R.id.tv_num)
    public TextView tv_num;
    @BindView(R.id.iv_delete)
    public ImageView iv_delete;

    /**
     * Holds the starting value from the extra and is not updated as the user types, so the current
     * text is always read from ed_username.
     */
    public String username;

    /**
     * One handler serves all three bound clicks. Id R.id.iv_back closes the screen without saving.
     */
    @OnClick({R.id.iv_back, R.id.iv_delete, R.id.tv_confirm})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            // TextUtils.isEmpty checks only for zero length, so a string of spaces is still sent.
            // The screen stays open until onUsernameUpdated runs.
            case R.id.tv_confirm:
                // 确认保存修改
                if (TextUtils.isEmpty(ed_username.getText().toString())) {
                    ToastUtils.showShort("用户名不能为空");
                    return;
                }
                presenter.updateUsernameOrPhone(ed_username.getText().toString());
                break;
            // Clearing the text fires onTextChanged, which resets the counter to "0/15" and hides
            // iv_delete.
            case R.id.iv_delete:
                ed_username.setText("");
                break;
        }
    }

    @Override
    public UsernamePresenter createPresenter() {
        return new UsernamePresenter(this);
    }

    /**
     * Returns whatever the editor holds now, under the key "username" with result code 1, then
     * closes the screen.
     */
    @Override
    public void onUsernameUpdated() {
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putString("username", ed_username.getText().toString());
        intent.putExtras(bundle);
        setResult(1, intent);
        finish();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_username;
    }

    @Override
    public void initView() {
        super.initView();
        // Without extras the screen closes at once, and the return skips the setup below that
        // calls length() on username.
        if (getIntent().getExtras() != null) {
            username = getIntent().getExtras().getString("username");
        } else {
            this.finish();
            return;
        }
        ed_username.setText(username);
        // The counter is the current length over the fixed limit 15; for example "Tom" shows
        // "3/15".
        tv_num.setText(username.length() + "/" + 15);
        Editable etext = ed_username.getText();
        // Puts the cursor after the prefilled text.
        ed_username.setSelection(etext.length());
        ed_username.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter is recomputed on every change, and the toast fires on each change
                // while the length is 15 or more.
                tv_num.setText(ed_username.getText().toString().length() + "/" + 15);
                if (ed_username.getText().toString().length() >= 15) {
                    ToastUtils.showShort("最多填写15");
                }
                // The clear button is visible only while there is text; its state before the first
                // edit is left to the layout.
                if (ed_username.getText().toString().length() > 0) {
                    iv_delete.setVisibility(View.VISIBLE);
                } else {
                    iv_delete.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }
}
