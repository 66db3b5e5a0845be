/*
 * A fragment whose whole content is a layout id passed in through its arguments. newInstance
 * stores the id in a Bundle under "layoutId", and onCreate copies it into layoutId, which
 * getLayoutId returns. The init and loading hooks do nothing.
 */
package com.nd.truck.ui.splash.guide;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.nd.truck.base.BaseSFragment;

public class GuideFragment extends BaseSFragment {

    public int layoutId;

    public static GuideFragment newInstance(int layoutId) {
        GuideFragment fragment = new GuideFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("layoutId", layoutId);
        // Arguments are restored when the system recreates the fragment, so the id is read back
        // from them rather than set on the field directly.
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return layoutId;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, layoutId stays 0.
        if (null != bundle) {
            layoutId = bundle.getInt("layoutId");
        }
    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initView() {

    }

    @Override
    public void hideLoadings() {

    }

    @Override
    public void showLoadings(String msg) {

    }
}
