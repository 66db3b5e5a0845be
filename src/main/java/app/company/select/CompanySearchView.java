package app.company.select;

import com.nd.truck.data.network.api.SelectCompanyBean;

import app.base.BaseView;

import java.util.List;

public interface CompanySearchView extends BaseView {
    /**
     * orgIdBack comes from the same response as the list and is passed unchanged.
     */
    void showCompanies(List<SelectCompanyBean> selectCompanyBeanList, String orgIdBack);
}
