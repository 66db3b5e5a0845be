/*
 * Loads the list of report reasons and sends report requests, each through apiServer with a
 * BaseObserver bound to baseView. Every submit path builds an ImpeachRequest from a target id, a
 * reporter id and the reason text. A reply code of 200 counts as success and calls
 * onImpeachSuccess; any other code only shows the server message as a short toast. Transport
 * failures go to showError, except in the reason loader, which sends code 401 to onUnauthorized.
 */
package app.report.impeach;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.ImpeachListResponse;
import com.nd.truck.data.network.bean.ImpeachRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

public class ImpeachPresenter extends BasePresenter2<ImpeachView> {
    public ImpeachPresenter(ImpeachView mvpView) {
        super(mvpView);
    }

    public void loadImpeachReasons() {
        // The reason query takes a list of type keys, and only the single key below is sent.
        List<String> reasonTypes = new ArrayList<>();
        reasonTypes.add("JUBAOLEIXING");
        addDisposable(apiServer.impeachList(reasonTypes), new BaseObserver<ImpeachListResponse>(baseView) {

            @Override
            public void onSuccess(ImpeachListResponse response) {
                if (response.getCode() == 200) {
                    // The data is cast to a raw ArrayList to match the parameter type of
                    // showReasons.
                    baseView.showReasons((ArrayList) response.getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                // A 401 failure is kept apart from other errors so the view can react to missing
                // authorization instead of only showing a message.
                if (code == 401) {
                    baseView.onUnauthorized();
                } else {
                    baseView.showError(msg);
                }
            }
        });
    }

    /**
     * Reports a room through its own endpoint. Unlike submitImpeach it takes no type and always
     * uses the room path.
     */
    public void submitRoomImpeach(long impeachedId, long reporterId, String reason) {
        addDisposable(apiServer.impeachRoom(new ImpeachRequest(impeachedId, reporterId, reason)), new BaseObserver<BaseResponse>(baseView) {

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }

            @Override
            public void onSuccess(BaseResponse response) {
                if (response.getCode() == 200) {
                    baseView.onImpeachSuccess();
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }
        });
    }

    /**
     * Picks the endpoint from type: 1 sends to contentImpeach, 3 to consultImpeach, and every
     * other value, such as 0 or 2, falls to rescueImpeach. For example, type 3 with targetId 42
     * posts ImpeachRequest(42, reporterId, reason) to the consult endpoint. The observers in the
     * three branches behave the same way.
     */
    public void submitImpeach(long targetId, long reporterId, String reason, int type) {
        Observable<BaseResponse> observable;
        BaseObserver<BaseResponse> baseObserver;
        // Both locals are assigned in every branch, including default, which is what lets them be
        // used after the switch.
        switch (type) {
            case 1:
                observable = apiServer.contentImpeach(new ImpeachRequest(targetId, reporterId, reason));
                baseObserver = new BaseObserver<BaseResponse>(baseView) {

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 200) {
                            baseView.onImpeachSuccess();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                };
                break;
            case 3:
                observable = apiServer.consultImpeach(new ImpeachRequest(targetId, reporterId, reason));
                baseObserver = new BaseObserver<BaseResponse>(baseView) {

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 200) {
                            baseView.onImpeachSuccess();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                };
                break;
            default:
                observable = apiServer.rescueImpeach(new ImpeachRequest(targetId, reporterId, reason));
                baseObserver = new BaseObserver<BaseResponse>(baseView) {

                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse response) {
                        if (response.getCode() == 200) {
                            baseView.onImpeachSuccess();
                        } else {
                            ToastUtils.showShort(response.getMsg());
                        }
                    }
                };
                break;
        }
        // The request is subscribed once, after the switch, with the pair chosen above.
        addDisposable(observable, baseObserver);
    }
}
