/*
 * Screen callbacks for a licence upload result and for opening the bind guide after adding a car.
 */
package app.license;

import com.nd.truck.data.network.bean.LicenseEntity;

import app.base.BaseView;

public interface CarLicenseView extends BaseView {
    void onLicenseUploaded(LicenseEntity licenseEntity);

    void openBindGuide();
}
