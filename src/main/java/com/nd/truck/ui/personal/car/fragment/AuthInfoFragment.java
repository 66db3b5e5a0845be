/*
 * Lists the users a car has been authorized to and lets the owner revoke them, either one at a
 * time or several at once. The presenter delivers contacts through showContacts into the shared
 * contacts list. The adapter holds that list by reference, so every change is made in place and
 * then followed by notifyDataSetChanged. The select-all checkbox and each row's choosed flag are
 * kept in step in both directions. Revoking always passes through a confirmation dialog, and then
 * unbindCars sends the chosen userCarIds. On success, showCancelAuthorized reloads the list and
 * unchecks select-all.
 */
package com.nd.truck.ui.personal.car.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.R;
import com.nd.truck.base.BaseFragment;
import com.nd.truck.ui.personal.car.adapter.AuthInfoAdapter;
import com.nd.truck.ui.personal.car.model.CancelAuthorizedPost;
import com.nd.truck.ui.personal.car.model.ContactsList;

import app.car.presenter.AuthorizationPresenter;
import app.car.view.CarContactsView;
import app.dialog.CodeVerifyDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class AuthInfoFragment extends BaseFragment<AuthorizationPresenter>
        implements AuthInfoAdapter.AuthInfoListener, CarContactsView {

    @BindView(R.id.rb)
    public CheckBox rb;

    @BindView(R.id.recyclerView)
    public RecyclerView recyclerView;

    @BindView(R.id.btnUnBind)
    public Button btnUnBind;

    /**
     * The adapter receives the contacts list object itself, so this reference must never be
     * reassigned after initViews.
     */
    public AuthInfoAdapter adapter;

    public String carId;

    public List<ContactsList.DataBeanX.DataBean> contacts;

    /**
     * One dialog instance is shared by the bulk and single-contact revoke flows, and each flow
     * reconfigures it before showing it.
     */
    public CodeVerifyDialog confirmDialog;

    @SuppressLint("InflateParams")
    @Override
    public View createView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_auth_info, null);
    }

    @Override
    public AuthorizationPresenter createPresenter() {
        return new AuthorizationPresenter(this);
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        initViews();
    }

    public final void initViews() {
        // The fragment must be created with arguments that contain "carId". getArguments() returns
        // null when none were set, and this line then throws.
        carId = getArguments().getString("carId");

        confirmDialog = new CodeVerifyDialog(Objects.requireNonNull(getContext()));
        confirmDialog.build();

        contacts = new ArrayList<>();
        adapter = new AuthInfoAdapter(getContext(), this, contacts);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Tapping the checkbox copies its new state onto every contact, selecting all of them or
        // clearing all of them.
        rb.setOnClickListener(view -> {
            boolean isChecked = rb.isChecked();
            for (ContactsList.DataBeanX.DataBean dataBean: contacts) {
                dataBean.setChoosed(isChecked);
            }
            adapter.notifyDataSetChanged();
        });

        // The dialog opens only if at least one contact is chosen; otherwise a toast is shown and
        // nothing is sent.
        btnUnBind.setOnClickListener(view -> {
            boolean isNonSelected = true;
            for (ContactsList.DataBeanX.DataBean dataBean: contacts) {
                if (dataBean.isChoosed()) {
                    isNonSelected = false;
                    break;
                }
            }
            if (isNonSelected) {
                ToastUtils.showShort("请选择人员");
                return;
            }

            confirmDialog.reset();
            confirmDialog.setMessage("解除授权");
            confirmDialog.setTitle("解除授权后用户不可查看车辆信息，确认解除吗？");
            confirmDialog.setLeftButton("取消", null);
            // The ids are collected when "confirm" is tapped, not when the dialog opens, so the
            // current selection at that moment is what gets revoked.
            confirmDialog.setRightButton("确定", v -> {
                List<String> userCarIds = new ArrayList<>();
                for (ContactsList.DataBeanX.DataBean dataBean: contacts) {
                    if (dataBean.isChoosed()) {
                        userCarIds.add(dataBean.getUserCarId());
                    }
                }
                unbindCars(userCarIds);
            });
            confirmDialog.show();
        });

    }

    public void reload() {
        loadContacts();
    }

    /**
     * Called after a successful revoke. It asks for a fresh list, redraws the current rows and
     * unchecks select-all, because revoked contacts are expected to drop out of the list.
     */
    public void resetSelection() {
        reload();
        adapter.notifyDataSetChanged();
        rb.setChecked(false);
    }

    @Override
    public void showContacts(List<ContactsList.DataBeanX.DataBean> contacts) {
        setContacts(contacts);
    }

    @Override
    public void showCancelAuthorized(CancelAuthorizedPost result) {
        resetSelection();
    }

    /**
     * Called by the adapter when a row's selection changes. An empty list leaves isAllSelected
     * true, so the checkbox becomes checked. With three contacts of which two are chosen, the loop
     * stops at the unchosen one and the box is unchecked.
     */
    @Override
    public void onSelectionChanged() {
        boolean isAllSelected = true;
        for (ContactsList.DataBeanX.DataBean dataBean: contacts) {
            if (!dataBean.isChoosed()) {
                isAllSelected = false;
                break;
            }
        }
        rb.setChecked(isAllSelected);
    }

    /**
     * Revokes a single row's contact, independent of the checkbox selection.
     */
    @Override
    public void onContactSelected(ContactsList.DataBeanX.DataBean contact) {
        confirmDialog.reset();
        confirmDialog.setMessage("解除授权");
        confirmDialog.setTitle("解除授权后用户不可查看车辆信息，确认解除吗？");
        confirmDialog.setLeftButton("取消", null);
        confirmDialog.setRightButton("确定", view -> {
            List<String> userCarIds = new ArrayList<>();
            userCarIds.add(contact.getUserCarId());
            unbindCars(userCarIds);
        });
        confirmDialog.show();
    }

    /**
     * Copies into the existing list rather than replacing it, because the adapter still holds the
     * old reference. A null or empty input leaves the list empty. The adapter check covers calls
     * made before initViews has created it.
     */
    public void setContacts(List<ContactsList.DataBeanX.DataBean> contacts) {
        this.contacts.clear();
        if (null != contacts && !contacts.isEmpty()) {
            this.contacts.addAll(contacts);
        }
        if (null != adapter) {
            adapter.notifyDataSetChanged();
        }
    }

    public final void loadContacts() {
        presenter.loadContacts(carId);
    }

    /**
     * The loading dialog is shown before the request is sent, and the result arrives through
     * showCancelAuthorized.
     */
    public final void unbindCars(List<String> userCarIds) {
        showLoadingDialog();
        presenter.cancelAuthorize(new CancelAuthorizedPost(userCarIds));
    }

}
