/*
 * Contract for a license screen: it receives the license data, a signal that loading finished, and
 * the vehicle detail.
 */
package app.car.view;

import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.ui.personal.car.model.NewCarDetail;

import app.base.BaseView;

public interface CarLicenseView extends BaseView {
    void showLicense(LicenseEntity licenseEntity);
    void onLicenseLoaded();
    void showCarDetail(NewCarDetail carDetail);
}
