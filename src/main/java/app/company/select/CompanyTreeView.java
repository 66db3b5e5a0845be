/*
 * Receives each loaded tree level, possibly empty, with the orgIdBack value from the server.
 */
package app.company.select;

import com.nd.truck.data.network.api.SelectCompanyBean;

import app.base.BaseView;

import java.util.List;

public interface CompanyTreeView extends BaseView {
    void showCompanies(List<SelectCompanyBean> selectCompanyBeans, String orgIdBack);
}
