/*
 * Drives the driving-state screen: each public method issues one apiServer request and feeds the
 * result to a DriveStateView. The methods cover team applications (list, approve, refuse), cars on
 * the map filtered by status, vehicle summary data, latest messages and service statuses. Every
 * observer sends transport errors to showError, and all but loadStatus check the body code for 200
 * and otherwise toast the server's msg. Methods that call showLoading before the request call
 * hideLoading on both the success and the error path, so the indicator clears whatever the body
 * code.
 */
package truck.home;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.api.CarMapFromStatus;
import com.nd.truck.data.network.api.SelectStatusRequest;
import com.nd.truck.data.network.bean.ApplyPassRequest;
import com.nd.truck.data.network.bean.ApplyRefuseRequest;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.HomeCarData;
import com.nd.truck.data.network.bean.MessageResponse;
import com.nd.truck.data.network.bean.TeamApplyEntity;
import com.nd.truck.model.ServiceStatusBean;
import com.nd.truck.ui.drivestate.carmap.CarMapBean;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.util.List;

public class DriveStatePresenter extends BasePresenter2<DriveStateView> {
    public DriveStatePresenter(DriveStateView view) {
        super(view);
    }


    /**
     * With code 200 the list in data goes to showApplyList; otherwise the server's msg is toasted.
     */
    public void loadApplyList() {
        addDisposable(apiServer.getApplyList(), new BaseObserver<BaseEntity<List<TeamApplyEntity>>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity<List<TeamApplyEntity>> tBaseEntity) {
                if (tBaseEntity.getCode() == 200) {
                    baseView.showApplyList(tBaseEntity.data);
                } else {
                    ToastUtils.showShort(tBaseEntity.getMsg());
                }
            }
        });
    }

    /**
     * Approves the application held in bean by its id. On code 200 the view's showLastMessage is
     * called with that same id.
     */
    public void passApply(TeamApplyEntity bean) {
        baseView.showLoading();
        addDisposable(apiServer.passApply(new ApplyPassRequest(bean.getId())), new BaseObserver<BaseEntity<Object>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                if (objectBaseEntity.getCode() == 200) {
                    baseView.showLastMessage(bean.getId());
                } else {
                    ToastUtils.showShort(objectBaseEntity.getMsg());
                }
                baseView.hideLoading();
            }
        });
    }

    /**
     * Sends the same approval request as passApply but takes the id directly and reports success
     * through onApplyPassed, which carries no id.
     */
    public void passApplyById(String applyId) {
        baseView.showLoading();
        addDisposable(apiServer.passApply(new ApplyPassRequest(applyId)), new BaseObserver<BaseEntity<Object>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                if (objectBaseEntity.getCode() == 200) {
                    baseView.onApplyPassed();
                } else {
                    ToastUtils.showShort(objectBaseEntity.getMsg());
                }
                baseView.hideLoading();
            }
        });
    }

    /**
     * The four filters are copied into a SelectStatusRequest as given; null values are passed to
     * the setters unchanged.
     */
    public void loadMapCars(String orgId,
                            String serviceStatusEum,
                            String onlineStatusEum,
                            String tiredStatusEum) {
        baseView.showLoading();
        SelectStatusRequest statusRequest = new SelectStatusRequest();
        statusRequest.setServiceStatusEum(serviceStatusEum);
        statusRequest.setOrgId(orgId);
        statusRequest.setOnlineStatusEum(onlineStatusEum);
        statusRequest.setTiredStatusEum(tiredStatusEum);
        addDisposable(apiServer.getMapCarList(statusRequest), new BaseObserver<BaseEntity<CarMapFromStatus>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BaseEntity<CarMapFromStatus> response) {
                // On code 200 the payload is split into the car list plus the organisation id,
                // name and expire count that showMapCars takes.
                if (200 == response.code) {
                    CarMapFromStatus carMapFromStatus = response.data;
                    List<CarMapBean> carList = carMapFromStatus.getCarList();
                    baseView.showMapCars(carList, carMapFromStatus.getOrgId(), carMapFromStatus.getOrgName(), carMapFromStatus.getExpireCount());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
                baseView.hideLoading();
            }
        });
    }

    /**
     * Fetches the same vehicle summary as HomePresenter.loadHomeData, but neither shows nor hides
     * loading.
     */
    public void loadCarInfo() {
        addDisposable(apiServer.getCarData(), new BaseObserver<HomeCarData>(baseView) {
            @Override
            public void onSuccess(HomeCarData carData) {
                if (carData.getCode() == 200) {
                    baseView.showCarData(carData.getData());
                } else {
                    ToastUtils.showShort(carData.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Sends a refusal with the fixed status "REFUSED" and, on code 200, reports the refused
     * applyId back through onApplyRefused. No showLoading call is made before the request.
     */
    public void refuseApply(String applyId) {
        addDisposable(apiServer.refuseApply(new ApplyRefuseRequest(applyId, "REFUSED")), new BaseObserver<BaseEntity<Object>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }

            @Override
            public void onSuccess(BaseEntity<Object> objectBaseEntity) {
                if (objectBaseEntity.getCode() == 200) {
                    baseView.onApplyRefused(applyId);
                } else {
                    ToastUtils.showShort(objectBaseEntity.getMsg());
                }
            }
        });
    }

    /**
     * Wraps the latest-message request in showLoading and hideLoading and, on code 200, forwards
     * getMessage() to showMessages.
     */
    public void loadLastMessage() {
        baseView.showLoading();
        addDisposable(apiServer.getLastMessage(), new BaseObserver<MessageResponse>(baseView) {
            @Override
            public void onSuccess(MessageResponse messageResponse) {
                if (messageResponse.getCode() == 200) {
                    baseView.showMessages(messageResponse.getMessage());
                } else {
                    ToastUtils.showShort(messageResponse.getMsg());
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
                baseView.hideLoading();
            }
        });
    }

    /**
     * This loader forwards data to showStatus without checking the body code, so a non-200 reply
     * still reaches the view with whatever data it holds.
     */
    public void loadStatus() {
        addDisposable(apiServer.getStatus(), new BaseObserver<BaseEntity<List<ServiceStatusBean>>>(baseView) {
            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseEntity<List<ServiceStatusBean>> tBaseEntity) {
                baseView.showStatus(tBaseEntity.data);
            }
        });
    }
}
