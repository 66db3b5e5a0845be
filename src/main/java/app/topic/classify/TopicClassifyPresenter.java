/*
 * Loads two option lists from the getClassify endpoint, keyed by CONTENT_TYPES and RESCUE_TYPES,
 * and a topic list filtered by a keyword. For the option lists, only the item list of the first
 * data entry is passed on. An empty data list makes no view call at all. Codes other than 200
 * toast the server message, and transport failures go to showError.
 */
package app.topic.classify;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.ClassifyResponse;
import com.nd.truck.data.network.bean.TopicListResponse;

import app.base.BaseObserver;
import app.base.BasePresenter2;

public class TopicClassifyPresenter extends BasePresenter2<TopicClassifyView> {

    public TopicClassifyPresenter(TopicClassifyView mvpView) {
        super(mvpView);
    }

    public void loadContentTypes() {
        // The key string selects which classification comes back; loadRescueTypes uses the same
        // endpoint with RESCUE_TYPES.
        addDisposable(apiServer.getClassify("CONTENT_TYPES"), new BaseObserver<ClassifyResponse>(baseView) {
            @Override
            public void onSuccess(ClassifyResponse response) {
                if (response.getCode() == 200) {
                    // Entries after the first are ignored, so for data of size 2 only get(0) is
                    // shown.
                    if (null!=response&&response.getData().size()>0){
                        baseView.showContentTypes(response.getData().get(0).getNdSystemDictionaryItemList());
                    }
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    public void loadTopics(String keyword) {
        // The second argument is fixed at 10 for every search, and keyword is passed through
        // unchanged.
        addDisposable(apiServer.getPublishTopicList(keyword, 10), new BaseObserver<TopicListResponse>(baseView) {
            @Override
            public void onSuccess(TopicListResponse response) {
                if (response.getCode() == 200) {
                    // showTopics receives the data object as it is, with no empty check.
                    baseView.showTopics(response.getData());
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

    /**
     * Reads the first entry of the RESCUE_TYPES result. An empty data list shows nothing.
     */
    public void loadRescueTypes() {
        addDisposable(apiServer.getClassify("RESCUE_TYPES"), new BaseObserver<ClassifyResponse>(baseView) {
            @Override
            public void onSuccess(ClassifyResponse response) {
                if (response.getCode() == 200) {
                    if (response.getData().size() > 0) {
                        baseView.showRescueTypes(response.getData().get(0).getNdSystemDictionaryItemList());
                    }
                } else {
                    ToastUtils.showShort(response.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.showError(msg);
            }
        });
    }

}
