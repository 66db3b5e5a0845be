/*
 * Loads the contacts tied to a car and cancels an authorization described by a
 * CancelAuthorizedPost, reporting both to a CarContactsView. Each call registers its request with
 * addDisposable. A 200 code drives the view, other codes toast the server message, and transport
 * errors go to showError.
 */
package app.car.presenter;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.ui.personal.car.model.CancelAuthorizedPost;
import com.nd.truck.ui.personal.car.model.ContactsList;

import java.util.ArrayList;
import java.util.List;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.car.view.CarContactsView;

public class AuthorizationPresenter extends BasePresenter2<CarContactsView> {

    public AuthorizationPresenter(CarContactsView view) {
        super(view);
    }

    public void loadContacts(String carId){
        addDisposable(apiServer.contactsList(carId), new BaseObserver<ContactsList>(baseView) {
            @Override
            public void onSuccess(ContactsList contactsList) {
                if (200 == contactsList.getCode()) {
                    List<ContactsList.DataBeanX.DataBean> data = contactsList.getData().getData();
                    // A null or empty list becomes a new ArrayList, so showContacts never receives
                    // null.
                    if (data == null || data.isEmpty()) {
                        baseView.showContacts(new ArrayList<>());
                    } else {
                        baseView.showContacts(data);
                    }
                } else {
                    ToastUtils.showShort(contactsList.getMsg());
                }
                // hideLoadings follows both success branches, while onError calls only showError.
                baseView.hideLoadings();
            }

            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }
        });
    }

    public void cancelAuthorize(CancelAuthorizedPost post){
        addDisposable(apiServer.cancelAuthorized(post), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int code, String message) {
                baseView.showError(message);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (200 == baseResponse.getCode()) {
                    // The same post object that was sent is passed back to the view.
                    baseView.showCancelAuthorized(post);
                } else {
                    // This call uses a long toast where the listing call uses a short one. Neither
                    // toast checks AppConfig.enableToast.
                    ToastUtils.showLong(baseResponse.getMsg());
                }
                baseView.hideLoadings();
            }
        });
    }
}
