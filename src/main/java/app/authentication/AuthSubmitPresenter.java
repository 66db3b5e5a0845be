/*
 * Uploads two images for identity authentication in one multipart request. Each path becomes a
 * File part under the form field "resources" with its own file name, so the server receives two
 * parts with the same field name. A 200 reply goes to AuthSubmitView, other codes show the server
 * message as a toast, and request errors go to showError.
 */
package app.authentication;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AuthSubmitPresenter extends BasePresenter2<AuthSubmitView> {
    public AuthSubmitPresenter(AuthSubmitView view) {
        super(view);
    }

    public void submitAuthentication(String path1, String path2) {

        File file1 = new File(path1);
        RequestBody photo1 = RequestBody.create(MediaType.parse("multipart/form-data"), file1);
        MultipartBody.Part file1Part = MultipartBody.Part.createFormData("resources", file1.getName(), photo1);

        File file2 = new File(path2);
        RequestBody photo2 = RequestBody.create(MediaType.parse("multipart/form-data"), file2);
        MultipartBody.Part file2Part = MultipartBody.Part.createFormData("resources", file2.getName(), photo2);



        // The part built from path2 is passed first and the part from path1 second, so the server
        // receives them in this argument order, not in the parameter order.
        addDisposable(apiServer.authenticationSubmit(file2Part, file1Part), new BaseObserver<AuthenticationDisplayResponse>(baseView) {
            @Override
            public void onSuccess(AuthenticationDisplayResponse authenticationDisplayResponse) {
                baseView.hideLoading();
                if (authenticationDisplayResponse.getCode() == 200) {
                    baseView.onAuthenticationSubmitted(authenticationDisplayResponse);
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
