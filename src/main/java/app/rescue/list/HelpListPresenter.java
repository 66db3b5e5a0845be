/*
 * Loads the data behind the rescue list screen and passes each result to a HelpListView: the
 * status types, a filtered list of rescues and the rescue type dictionary items. The three
 * requests do not depend on one another. Each reports a 200 response through its own show method,
 * toasts the server message for other codes, and passes transport errors to showError.
 */
package app.rescue.list;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.ClassifyResponse;
import com.nd.truck.data.network.bean.HelpListResponse;
import com.nd.truck.data.network.bean.HelpTypeResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class HelpListPresenter extends BasePresenter2<HelpListView> {

    public HelpListPresenter(HelpListView helpListView) {
        super(helpListView);
    }

    public void loadRescueTypes() {
        addDisposable(apiServer.getRescueStatus(), new BaseObserver<HelpTypeResponse>(baseView) {
            @Override
            public void onSuccess(HelpTypeResponse helpTypeResponse) {
                if (helpTypeResponse.getCode() == 200) {
                    HelpListPresenter.this.baseView.showHelpType(helpTypeResponse.getHelpType());
                } else {
                    ToastUtils.showShort(helpTypeResponse.getMsg());
                }
            }

            @Override
            public void onError(int code, String responseString) {
                HelpListPresenter.this.baseView.showError(responseString);
            }
        });
    }

    /**
     * code, statusTypeId, keyword and helpTypeId vary per call; an empty string and the number 10
     * are always passed as fixed arguments.
     */
    public void loadRescueList(String code, int statusTypeId, String keyword, String helpTypeId) {

        addDisposable(apiServer.getRescueList("", code, statusTypeId, 10, keyword, helpTypeId),
                new BaseObserver<HelpListResponse>(baseView) {
                    @Override
                    public void onSuccess(HelpListResponse bean) {
                        if (bean.getCode() == 200) {
                            // The whole HelpList object is passed on, so the view decides how to
                            // read its contents.
                            HelpListPresenter.this.baseView.showHelpList(bean.getData());
                        } else {
                            ToastUtils.showShort(bean.getMsg());
                        }
                    }

                    @Override
                    public void onError(int code, String responseString) {
                        HelpListPresenter.this.baseView.showError(responseString);
                    }

                });
    }

    //得到分类的每个类型
    public void loadClassifyItems() {

        // Requests the dictionary stored under the fixed key RESCUE_TYPES.
        addDisposable(apiServer.getClassify("RESCUE_TYPES"), new BaseObserver<ClassifyResponse>(baseView) {
            @Override
            public void onSuccess(ClassifyResponse bean) {
                if (bean.getCode() == 200) {

                    // Only the first returned entry is read, and its item list becomes the type
                    // items. An empty data list shows nothing.
                    if (bean.getData().size() > 0) {
                        HelpListPresenter.this.baseView.showHelpTypeItems(bean.getData().get(0).getNdSystemDictionaryItemList());
                    }

                } else {
                    ToastUtils.showShort(bean.getMsg());
                }
            }

            @Override
            public void onError(int code, String responseString) {
                HelpListPresenter.this.baseView.showError(responseString);
            }
        });
    }

}
