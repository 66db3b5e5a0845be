/*
 * Presenter for the share and team screen: it loads the recent car and share details, posts a
 * share evaluation, joins a team by route and matches a share, forwarding each result to
 * ShareTeamView. Every success handler checks the response code: 200 goes to the view method for
 * that request, and any other code shows the server message as a short toast. Transport errors
 * reach the view through showError. Only enterTeam shows and hides a loading indicator around its
 * request.
 */
package app.truck.share;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.CarInfoResponse;
import com.nd.truck.data.network.bean.CreatTeamRequest;
import com.nd.truck.data.network.bean.ShareDetailsResponse;
import com.nd.truck.data.network.bean.ShareEvaluateRequest;
import com.nd.truck.data.network.bean.ShareMatchRequest;
import com.nd.truck.data.network.bean.TeamDetalisResponse;
import com.nd.truck.data.network.bean.TeamUpdateResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class ShareTeamPresenter extends BasePresenter2<ShareTeamView> {
    public ShareTeamPresenter(ShareTeamView shareTeamView) {
        super(shareTeamView);
    }
    /**
     * The whole response object, not just its data, is passed to showRecentCar.
     */
    public void loadRecentCar(){
        addDisposable(
                apiServer.getCarRecent(),
                new BaseObserver<CarInfoResponse>(baseView) {
                    @Override
                    public void onSuccess(CarInfoResponse carInfoResponse) {
                        if(carInfoResponse.getCode()==200){
                            baseView.showRecentCar(carInfoResponse);
                        }else {
                            ToastUtils.showShort(carInfoResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.showError(msg);
                    }
                }
        );
    }

    /**
     * All four arguments go to the server unchanged; shareType is also written onto the returned
     * details before they are shown, so the view can read it from them.
     */
    public void loadShareDetails(int shareId,int shareKind,int shareType,String key){
        addDisposable(
                apiServer.shareDetails(shareId,shareKind,shareType,key),
                new BaseObserver<ShareDetailsResponse>(baseView) {
                    @Override
                    public void onSuccess(ShareDetailsResponse shareDetailsResponse) {
                        if(shareDetailsResponse.getCode()==200){
                            //分享类型ShareType
                            shareDetailsResponse.getShareDetails().setShareType(shareType);
                            baseView.showShareDetails(shareDetailsResponse.getShareDetails());
                        }else {
                            ToastUtils.showShort(shareDetailsResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.showError(msg);
                    }
                }
        );
    }

    /**
     * Posts an evaluation of evaluateType for shareId; on code 200 the view only gets
     * onShareEvaluated, with no payload.
     */
    public void evaluateShare(int evaluateType,long shareId){
        addDisposable(
                apiServer.shareEvaluate(new ShareEvaluateRequest(evaluateType,shareId)),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if(baseResponse.getCode()==200){
                            baseView.onShareEvaluated();
                        }else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                }
        );
    }

    /**
     * 加入车队
     * */
    public void enterTeam(CreatTeamRequest request){
        // The indicator is shown before the request, so both the success and error handlers below
        // must hide it.
        baseView.showLoadings("正在进入车队...");
        addDisposable(
                apiServer.enterTeamByRoute(request),
                new BaseObserver<TeamDetalisResponse>(baseView) {
                    @Override
                    public void onSuccess(TeamDetalisResponse teamDetalisResponse) {
                        // Hidden first, so the indicator clears whatever the response code is,
                        // before any toast.
                        baseView.hideLoadings();
                        if(teamDetalisResponse.getCode()==200){
                            baseView.showTeam(teamDetalisResponse.getTeamDetalis());
                        }else {
                            ToastUtils.showShort(teamDetalisResponse.getMsg());
                        }
                    }
                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.hideLoadings();
                        baseView.showError(msg);
                    }
                }
        );
    }

    /**
     * Sends the match request and, on code 200, shows the share marker taken from the response.
     */
    public void matchShare(ShareMatchRequest request){
        addDisposable(
                apiServer.shareMatch(request),
                new BaseObserver<TeamUpdateResponse>(baseView) {
                    @Override
                    public void onSuccess(TeamUpdateResponse teamUpdateResponse) {
                        if(teamUpdateResponse.getCode()==200){
                            baseView.showShareMarker(teamUpdateResponse.getShareMarker());
                        }else {
                            ToastUtils.showShort(teamUpdateResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(int errorCode, String msg) {
                        baseView.showError(msg);
                    }
                }
        );
    }
}
