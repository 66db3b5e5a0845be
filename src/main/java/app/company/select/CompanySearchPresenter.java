/*
 * Fetches organisation lists from the API, either by organisation id or by name, and forwards
 * non-empty results to a CompanySearchView. Both methods follow one flow. The request goes through
 * addDisposable with a BaseObserver bound to the view. A 200 code with at least one company calls
 * showCompanies together with the returned orgIdBack, and any other outcome ends in a toast or
 * showError. Each callback path ends with hideLoading, so a loading indicator raised by the caller
 * is dismissed whether the call succeeds, fails or returns nothing.
 */
package app.company.select;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.api.SelectCompanyBean;
import com.nd.truck.data.network.api.SelectCompanyResponse;
import com.nd.truck.data.network.bean.BaseEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.util.List;

public class CompanySearchPresenter extends BasePresenter2<CompanySearchView> {

    public CompanySearchPresenter(CompanySearchView companySearchView) {
        super(companySearchView);
    }

    /**
     * Looks up organisations for orgId. An empty list shows a fixed toast instead of calling
     * showCompanies, so the view keeps whatever list it already had.
     */
    public void findOrganize(String orgId) {
        addDisposable(apiServer.getOrganize(orgId),
                new BaseObserver<BaseEntity<SelectCompanyResponse>>(baseView) {
                    @Override
                    public void onError(int code, String responseString) {
                        CompanySearchPresenter.this.baseView.showError(responseString);
                        // hideLoading follows showError so a failed request also clears the
                        // loading state.
                        CompanySearchPresenter.this.baseView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SelectCompanyResponse> bean) {
                        // The request can complete while the body reports failure, so a code other
                        // than 200 toasts the server's message instead.
                        if (200 == bean.code) {
                            SelectCompanyResponse data = bean.data;
                            List<SelectCompanyBean> selectCompanyBeanList = data.getCompanyList();
                            if (!selectCompanyBeanList.isEmpty()) {
                                CompanySearchPresenter.this.baseView.showCompanies(selectCompanyBeanList, data.getOrgIdBack());
                            } else {
                                ToastUtils.showShort("没有更多了，请选择组织");
                            }
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                        // Runs after every branch above, including empty results and non-200
                        // codes.
                        CompanySearchPresenter.this.baseView.hideLoading();
                    }
                });
    }

    /**
     * Same flow as findOrganize, but it queries by name and shows a different fixed toast when the
     * search returns no companies.
     */
    public void findOrganizeByName(String name) {
        addDisposable(apiServer.getOrganizeByName(name),
                new BaseObserver<BaseEntity<SelectCompanyResponse>>(baseView) {
                    @Override
                    public void onError(int code, String responseString) {
                        CompanySearchPresenter.this.baseView.showError(responseString);
                        CompanySearchPresenter.this.baseView.hideLoading();
                    }

                    @Override
                    public void onSuccess(BaseEntity<SelectCompanyResponse> bean) {
                        if (200 == bean.code) {
                            SelectCompanyResponse data = bean.data;
                            List<SelectCompanyBean> selectCompanyBeanList = data.getCompanyList();
                            if (!selectCompanyBeanList.isEmpty()) {
                                CompanySearchPresenter.this.baseView.showCompanies(selectCompanyBeanList, data.getOrgIdBack());
                            } else {
                                ToastUtils.showShort("搜索无结果");
                            }
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                        CompanySearchPresenter.this.baseView.hideLoading();
                    }
                });
    }
}
