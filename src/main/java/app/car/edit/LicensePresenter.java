/*
 * Uploads both photos of a license in one multipart request and reports the returned LicenseEntity
 * or an error to a LicenseView. Loading is shown before the request is built and hidden on every
 * delivered outcome.
 */
package app.car.edit;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class LicensePresenter extends BasePresenter2<LicenseView> {

    public LicensePresenter(LicenseView view) {
        super(view);
    }

    public void uploadLicenses(String frontPage, String verso) {
        baseView.showLoading();
        // Both parts use the same form field "resources". The verso file goes in slot 0 and the
        // front in slot 1, so the server receives them in array order, not parameter order.
        MultipartBody.Part[] part = new MultipartBody.Part[2];
        File frontFile = new File(frontPage);
        RequestBody frontBody = RequestBody.create(MediaType.parse("multipart/form-data"), frontFile);
        part[1] = MultipartBody.Part.createFormData("resources", frontFile.getName(), frontBody);
        File versoFile = new File(verso);
        RequestBody versoBody = RequestBody.create(MediaType.parse("multipart/form-data"), versoFile);
        part[0] = MultipartBody.Part.createFormData("resources", versoFile.getName(), versoBody);

        addDisposable(apiServer.uploadLicense(part), new BaseObserver<BaseEntity<LicenseEntity>>(baseView) {
            @Override
            public void onError(int code, String message) {
                baseView.hideLoading();
                baseView.showError(message);
            }

            @Override
            public void onSuccess(BaseEntity<LicenseEntity> baseResponse) {
                baseView.hideLoading();
                // A non-200 code goes through showError, the same path a transport failure takes.
                if (baseResponse.code == 200) {
                    baseView.showLicense(baseResponse.data);
                } else {
                    baseView.showError(baseResponse.msg);
                }

            }
        });
    }
}
