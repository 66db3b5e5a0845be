/*
 * Sends the actions of a rescue detail screen to the API and reports the results to a
 * RescueDetailView. These actions are praising, closing, relocating and commenting on a rescue,
 * deleting comments, and loading its details. Every request is registered through addDisposable
 * with a BaseObserver bound to the view. A response counts as successful only when its code is
 * 200; otherwise its message is toasted. Transport errors with code 401 call onUnauthorized for
 * praise, add-comment and delete-comment. Close, site update and detail loading pass every error
 * to showError.
 */
package app.rescue.detail;

import com.amap.api.services.core.PoiItem;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AddCommentRequest;
import com.nd.truck.data.network.bean.BaseResponse;
import com.nd.truck.data.network.bean.CommentResponse;
import com.nd.truck.data.network.bean.DeleteCommentRequest;
import com.nd.truck.data.network.bean.HelpDetailsRequest;
import com.nd.truck.data.network.bean.HelpDetailsResponse;
import com.nd.truck.data.network.bean.PraiseRequest;
import com.nd.truck.data.network.bean.UpdateRescueRequest;
import com.nd.truck.data.network.bean.UpdateRescueSiteRequest;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class RescueDetailPresenter extends BasePresenter2<RescueDetailView> {
    public RescueDetailPresenter(RescueDetailView rescueDetailView) {
        super(rescueDetailView);
    }

    /**
     * The request carries the fixed values 0 and 2 alongside helpId; only the id changes between
     * calls.
     */
    public void praiseRescue(long helpId) {
        addDisposable(apiServer.addRescuePraise(new PraiseRequest(0, 2, helpId)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int i, String s) {
                // A 401 goes to onUnauthorized instead of showError, so the view handles an
                // unauthorised request apart from other failures.
                if (i == 401) {
                    RescueDetailPresenter.this.baseView.onUnauthorized();
                } else {
                    RescueDetailPresenter.this.baseView.showError(s);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {
                    RescueDetailPresenter.this.baseView.onPraiseSuccess();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * status is sent as given together with helpId, and onRescueClosed fires only on a 200 code.
     */
    public void closeRescue(long helpId, int status) {
        addDisposable(apiServer.helpClose(new UpdateRescueRequest(status, helpId)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int i, String s) {
                RescueDetailPresenter.this.baseView.showError(s);
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {
                    RescueDetailPresenter.this.baseView.onRescueClosed();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
            }
        });
    }

    /**
     * With a null item the request is still sent, carrying empty strings for the snippet, latitude
     * and longitude. Otherwise the coordinates are the decimal strings of the POI point (31.23
     * becomes "31.23"), and the snippet is the text that goes with them.
     */
    public void updateRescueSite(long helpId, PoiItem item) {
        String toString = "";
        String lat = "";
        String lon = "";
        if (item != null) {
            lat = String.valueOf(item.getLatLonPoint().getLatitude());
            lon = String.valueOf(item.getLatLonPoint().getLongitude());
            toString = item.getSnippet();
        }

        final String finalToString = toString;
        final String finalLat = lat;
        final String finalLon = lon;
        addDisposable(apiServer.helpUpdateSite(new UpdateRescueSiteRequest(finalToString, finalLat, finalLon, helpId)),
                new BaseObserver<BaseResponse>(baseView) {
                    @Override
                    public void onError(int i, String s) {
                        RescueDetailPresenter.this.baseView.showError(s);
                    }

                    @Override
                    public void onSuccess(BaseResponse baseResponse) {
                        if (baseResponse.getCode() == 200) {
                            // Success only shows a fixed toast; the view gets no callback from
                            // this request.
                            ToastUtils.showShort("更新位置成功");
                        } else {
                            ToastUtils.showShort(baseResponse.getMsg());
                        }
                    }
                });
    }

    public void addRescueComment(long helpId, String displayMessageBody, long fromAccountId) {
        // The comment type depends on whether the two ids match. For example, helpId 42 with
        // fromAccountId 42 gives type 1, while fromAccountId 7 gives type 2.
        int type = helpId == fromAccountId ? 1 : 2;
        addDisposable(apiServer.addRescueComment(new AddCommentRequest(helpId, displayMessageBody, type, fromAccountId)),
                new BaseObserver<CommentResponse>(baseView) {
                    @Override
                    public void onSuccess(CommentResponse commentResponse) {
                        if (commentResponse.getCode() == 200) {
                            // The comment info returned by the server is handed to showComment;
                            // the detail list is not reloaded here.
                            RescueDetailPresenter.this.baseView.showComment(commentResponse.getCommentInfo());
                        } else {
                            ToastUtils.showShort(commentResponse.getMsg());
                        }
                    }

                    @Override
                    public void onError(int i, String s) {
                        if (i == 401) {
                            RescueDetailPresenter.this.baseView.onUnauthorized();
                        } else {
                            RescueDetailPresenter.this.baseView.showError(s);
                        }
                    }
                });
    }

    /**
     * Deletes by comment id only. onCommentDeleted carries no id, so the view must keep track of
     * which comment it asked to remove.
     */
    public void deleteRescueComment(long commentId) {
        addDisposable(apiServer.deleteRescueComment(new DeleteCommentRequest(commentId)), new BaseObserver<BaseResponse>(baseView) {
            @Override
            public void onError(int i, String s) {
                if (i == 401) {
                    RescueDetailPresenter.this.baseView.onUnauthorized();
                } else {
                    RescueDetailPresenter.this.baseView.showError(s);
                }
            }

            @Override
            public void onSuccess(BaseResponse baseResponse) {
                if (baseResponse.getCode() == 200) {
                    RescueDetailPresenter.this.baseView.onCommentDeleted();
                } else {
                    ToastUtils.showShort(baseResponse.getMsg());
                }
            }
        });
    }

    public void loadRescueDetails(long helpId, int orderId) {
        // Sends helpId and orderId with a fixed empty string and the value 5. A 200 response
        // passes its data list to showRescueDetail.
        addDisposable(apiServer.getRescueDetails(new HelpDetailsRequest(helpId, orderId, "", 5)),
                new BaseObserver<HelpDetailsResponse>(baseView) {
                    @Override
                    public void onSuccess(HelpDetailsResponse bean) {
                        if (bean.getCode() == 200) {
                            RescueDetailPresenter.this.baseView.showRescueDetail(bean.getData());
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String responseString) {
                        RescueDetailPresenter.this.baseView.showError(responseString);
                    }

                });
    }
}
