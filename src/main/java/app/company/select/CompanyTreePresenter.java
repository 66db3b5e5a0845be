/*
 * Loads one level of the organisation tree for a CompanyTreeView, either for a given id or for
 * that id's parent. Each method calls showLoading before its request and hideLoading in every
 * callback path, so the loading state is opened and closed within the presenter. On a 200 code the
 * company list is passed to showCompanies with orgIdBack, even when it is empty. Other codes toast
 * the server message, and transport errors go to showError.
 */
package app.company.select;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.api.SelectCompanyBean;
import com.nd.truck.data.network.api.SelectCompanyResponse;
import com.nd.truck.data.network.bean.BaseEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.util.List;

public class CompanyTreePresenter extends BasePresenter2<CompanyTreeView> {

    public CompanyTreePresenter(CompanyTreeView companyTreeView) {
        super(companyTreeView);
    }

    /**
     * Unlike the search presenter, an empty list is still forwarded to showCompanies rather than
     * replaced by a toast.
     */
    public void loadOrganize(String orgId) {
        baseView.showLoading();
        addDisposable(apiServer.getOrganize(orgId),
                new BaseObserver<BaseEntity<SelectCompanyResponse>>(baseView) {

                    @Override
                    public void onError(int code, String responseString) {
                        CompanyTreePresenter.this.baseView.showError(responseString);
                        CompanyTreePresenter.this.baseView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SelectCompanyResponse> bean) {
                        if (200 == bean.code) {
                            SelectCompanyResponse data = bean.data;
                            List<SelectCompanyBean> selectCompanyBeans = data.getCompanyList();
                            CompanyTreePresenter.this.baseView.showCompanies(selectCompanyBeans, data.getOrgIdBack());
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                        // Reached after both branches, which balances the showLoading call at the
                        // start of the method.
                        CompanyTreePresenter.this.baseView.hideLoading();
                    }
                });
    }

    /**
     * Same handling as loadOrganize, but it queries getOrganizeParent for orgId.
     */
    public void loadOrganizeParent(String orgId) {
        baseView.showLoading();
        addDisposable(apiServer.getOrganizeParent(orgId),
                new BaseObserver<BaseEntity<SelectCompanyResponse>>(baseView) {

                    @Override
                    public void onError(int code, String responseString) {
                        CompanyTreePresenter.this.baseView.showError(responseString);
                        CompanyTreePresenter.this.baseView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SelectCompanyResponse> bean) {
                        if (200 == bean.code) {
                            SelectCompanyResponse data = bean.data;
                            List<SelectCompanyBean> selectCompanyBeans = data.getCompanyList();
                            CompanyTreePresenter.this.baseView.showCompanies(selectCompanyBeans, data.getOrgIdBack());
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                        CompanyTreePresenter.this.baseView.hideLoading();
                    }
                });
    }
}
