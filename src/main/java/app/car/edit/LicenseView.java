/*
 * View callback that receives the LicenseEntity from a successful license upload.
 */
package app.car.edit;

import com.nd.truck.data.network.bean.LicenseEntity;

import app.base.BaseView;

public interface LicenseView extends BaseView {

    void showLicense(LicenseEntity entity);
}
