package app.authentication.complaint;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BasePresenter2;
import app.base.BaseObserver;

import java.io.File;

import q.b0;
import q.w_2;
import q.x;

public class ComplaintPresenter extends BasePresenter2<ComplaintView> {
    public ComplaintPresenter(ComplaintView view) {
        super(view);
    }

    /**
     * Uploads one file under part name "resources", the same name the authentication submit uses.
     * Only code 200 reaches the view, and other codes toast the server message.
     */
    public void submitComplaint(String complaintPath) {

        File complaint = new File(complaintPath);
        b0 complaintBody = b0.a(w_2.b("multipart/form-data"), complaint);
        x.c file1Part = x.c.a("resources", complaint.getName(), complaintBody);

        addDisposable(apiServer.authenticationComplaint(file1Part.part()), new BaseObserver<AuthenticationDisplayResponse>(baseView) {
            @Override
            public void onSuccess(AuthenticationDisplayResponse authenticationDisplayResponse) {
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
