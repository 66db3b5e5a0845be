package app.authentication;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.io.File;

import q.b0;
import q.w_2;
import q.x;

public class AuthSubmitPresenter extends BasePresenter2<AuthSubmitView> {
    public AuthSubmitPresenter(AuthSubmitView view) {
        super(view);
    }

    /**
     * Both files are sent under the same part name "resources". The part built from path2 is the
     * first argument to the API call. Neither path is checked before its part is built.
     */
    public void submitAuthentication(String path1, String path2) {

        File file1 = new File(path1);
        b0 photo1 = b0.a(w_2.b("multipart/form-data"), file1);
        x.c file1Part = x.c.a("resources", file1.getName(), photo1);

        File file2 = new File(path2);
        b0 photo2 = b0.a(w_2.b("multipart/form-data"), file2);
        x.c file2Part = x.c.a("resources", file2.getName(), photo2);



        addDisposable(apiServer.authenticationSubmit(file2Part.part(), file1Part.part()), new BaseObserver<AuthenticationDisplayResponse>(baseView) {
            @Override
            public void onSuccess(AuthenticationDisplayResponse authenticationDisplayResponse) {
                // Hidden before the code check so that both success branches clear the indicator.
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
