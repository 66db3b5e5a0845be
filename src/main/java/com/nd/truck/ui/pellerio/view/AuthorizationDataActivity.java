/*
 * Shows two lists for the car id passed in the start bundle: authorized entries under tv_auth_ysq
 * and rcv_auth_ysq, and unauthorized ones under tv_auth_dsq and rcv_auth_dsq. onInitState reads
 * the car id, initView builds both adapters and one shared confirmation dialog, and initData asks
 * the presenter for the lists, which come back through showAuthorizationList. A row action in
 * either adapter opens the dialog, and confirming it sends an authorize or unauthorize request.
 * onAuthorized and onUnauthorized then reload everything.
 */
package com.nd.truck.ui.pellerio.view;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.pellerio.model.AuthorizationData;
import com.nd.truck.ui.pellerio.view.adapter.AuthorizationAdaputer;
import com.nd.truck.ui.pellerio.view.adapter.UnAuthorizationAdaputer;

import app.dialog.CodeVerifyDialog;
import app.pellerio.presenter.AuthorizationPresenter;
import app.pellerio.presenter.AuthorizationRequest;
import app.pellerio.view.AuthorizationView;

import java.util.ArrayList;
import java.util.List;

//授权列表
public class AuthorizationDataActivity extends BaseActivity<AuthorizationPresenter> implements AuthorizationView, AuthorizationAdaputer.OnUnauthorizeListener, UnAuthorizationAdaputer.OnAuthorizeListener {
    @BindView(R.id.iv_auth_back)
    public ImageView iv_auth_back;
    @BindView(R.id.tv_auth_dsq)
    public TextView tv_auth_dsq;
    @BindView(R.id.rcv_auth_dsq)
    public RecyclerView rcv_auth_dsq;
    @BindView(R.id.tv_auth_ysq)
    public TextView tv_auth_ysq;
    @BindView(R.id.rcv_auth_ysq)
    public RecyclerView rcv_auth_ysq;

    /**
     * The caller must put the car id as a long under this bundle key, and onInitState reads it.
     */
    public static String KEY_CAR_ID = "authorization_carid";

    public long carId;

    public UnAuthorizationAdaputer unauthorizedAdapter;
    /**
     * The same list objects are handed to the adapters in initView and refilled in place by
     * showAuthorizationList.
     */
    public List<AuthorizationData.DataBean.UnAuthorizedBean> unauthorizedList = new ArrayList<>();
    public AuthorizationAdaputer authorizedAdapter;
    public List<AuthorizationData.DataBean.AuthorizedBean> authorizedList = new ArrayList<>();

    /**
     * Built once in initView and reconfigured for each authorize or unauthorize prompt.
     */
    public CodeVerifyDialog dialog;

    @Override
    public int getLayoutId() {
        return R.layout.activity_autorization_data;
    }

    @Override
    public void initData() {
        super.initData();
        // This relies on onInitState having already read carId.
        presenter.loadAuthorizationList(carId);
    }

    @Override
    public void initListener() {
        super.initListener();
        iv_auth_back.setOnClickListener((View v) -> finish());
        // Both adapters are created in initView, so initView must run before this.
        authorizedAdapter.setListener(this);
        unauthorizedAdapter.setListener(this);
    }

    @Override
    public void initView() {
        super.initView();
        StatusBarUtil.setColor(this, getResources().getColor(R.color.colorBg));
        StatusBarUtil.setLightMode(this);

        authorizedAdapter = new AuthorizationAdaputer(this, authorizedList);
        unauthorizedAdapter = new UnAuthorizationAdaputer(this, unauthorizedList);
        rcv_auth_ysq.setAdapter(authorizedAdapter);
        rcv_auth_dsq.setAdapter(unauthorizedAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        LinearLayoutManager manager1 = new LinearLayoutManager(this);
        rcv_auth_dsq.setLayoutManager(manager);
        rcv_auth_ysq.setLayoutManager(manager1);

        // build is called only once, and each later prompt reuses this dialog after a reset.
        CodeVerifyDialog newDialog = new CodeVerifyDialog(this);
        newDialog.build();
        dialog = newDialog;
    }

    @Override
    public boolean onInitState() {
        // With no start bundle the method returns false and carId stays at its default of 0.
        Bundle defaultBun = this.defaultBun;
        if (defaultBun == null) {
            return false;
        }
        carId = (Long) defaultBun.get(KEY_CAR_ID);
        return true;
    }

    @Override
    public AuthorizationPresenter createPresenter() {
        return new AuthorizationPresenter(this);
    }

    @Override
    public void onAuthorized(String deviceSn) {
        // Reloads the full list instead of moving a row locally, so both sections are rebuilt from
        // the new result.
        presenter.loadAuthorizationList(carId);
    }

    @Override
    public void onUnauthorized(String deviceSn) {
        presenter.loadAuthorizationList(carId);
    }

    @Override
    public void onAuthorize(String deviceSn) {
        // reset runs first because the same dialog serves both the authorize and the unauthorize
        // prompt.
        dialog.reset();
        dialog.setMessage("授权");
        dialog.setTitle("同意授权，此用户将有权连接\n控制该设备");
        dialog.setLeftButton("取消", null);
        dialog.setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // deviceSn comes from the row that opened the prompt, and the dialog closes as
                // soon as the request is sent, without waiting for its result.
                presenter.authorize(new AuthorizationRequest(carId, deviceSn));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onUnauthorize(String deviceSn) {
        // Follows the same sequence as onAuthorize, with unauthorize as the confirm action.
        dialog.reset();
        dialog.setMessage("解除授权");
        dialog.setTitle("解除授权,此用户将无权连接该设备");
        dialog.setLeftButton("取消", null);
        dialog.setRightButton("确认", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.unauthorize(new AuthorizationRequest(carId, deviceSn));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void showAuthorizationList(AuthorizationData data) {
        //授权列表
        if (!ObjectUtil.isEmpty(data.getData().getAuthorized())) {
            tv_auth_ysq.setVisibility(View.VISIBLE);
            rcv_auth_ysq.setVisibility(View.VISIBLE);
            // Clearing before addAll replaces the contents instead of appending, and
            // notifyDataSetChanged redraws the whole list because rows may have moved between
            // sections.
            authorizedList.clear();
            authorizedList.addAll(data.getData().getAuthorized());
            authorizedAdapter.notifyDataSetChanged();
        } else {
            tv_auth_ysq.setVisibility(View.GONE);
            rcv_auth_ysq.setVisibility(View.GONE);
        }

        //未授权
        if (!ObjectUtil.isEmpty(data.getData().getUnAuthorized())) {
            tv_auth_dsq.setVisibility(View.VISIBLE);
            rcv_auth_dsq.setVisibility(View.VISIBLE);
            unauthorizedList.clear();
            unauthorizedList.addAll(data.getData().getUnAuthorized());
            unauthorizedAdapter.notifyDataSetChanged();
        } else {
            tv_auth_dsq.setVisibility(View.GONE);
            rcv_auth_dsq.setVisibility(View.GONE);
        }
    }
}
