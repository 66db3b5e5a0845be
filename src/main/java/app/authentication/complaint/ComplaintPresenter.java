/*
 * Uploads one complaint image as a multipart part named "resources" with the file's own name. Code
 * 200 goes to ComplaintView.onComplaintSubmitted, other codes show the server message as a toast,
 * and request errors go to showError.
 */
package app.authentication.complaint;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BasePresenter2;
import app.base.BaseObserver;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ComplaintPresenter extends BasePresenter2<ComplaintView> {
    public ComplaintPresenter(ComplaintView view) {
        super(view);
    }

    public void submitComplaint(String complaintPath) {

        // Creating a File does not check that the path exists, so a bad path only fails when
        // OkHttp writes the body during the upload.
        File complaint = new File(complaintPath);
        RequestBody complaintBody = RequestBody.create(MediaType.parse("multipart/form-data"), complaint);
        MultipartBody.Part file1Part = MultipartBody.Part.createFormData("resources", complaint.getName(), complaintBody);

        addDisposable(apiServer.authenticationComplaint(file1Part), new BaseObserver<AuthenticationDisplayResponse>(baseView) {
            @Override
            public void onSuccess(AuthenticationDisplayResponse authenticationDisplayResponse) {
                // The loading indicator is hidden before the code is checked, so it clears for
                // both 200 and non-200 replies.
                baseView.hideLoading();
                if (authenticationDisplayResponse.getCode() == 200) {
                    baseView.onComplaintSubmitted(authenticationDisplayResponse);
                } else {
                    ToastUtils.showShort(authenticationDisplayResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }
}
