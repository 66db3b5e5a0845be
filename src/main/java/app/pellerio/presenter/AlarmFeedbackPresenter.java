/*
 * Submits user feedback for an alarm node, either as plain fields or with one image file attached
 * as a multipart part, and reports to an AlarmFeedbackView. Both paths share the same result
 * handling: an empty message means success, a non-empty one passes the response's data string to
 * showFeedbackResult, and request errors go to showError.
 */
package app.pellerio.presenter;

import android.text.TextUtils;

import com.nd.truck.data.network.bean.BaseEntity;

import java.io.File;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.pellerio.view.AlarmFeedbackView;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AlarmFeedbackPresenter extends BasePresenter2<AlarmFeedbackView> {
    public AlarmFeedbackPresenter(AlarmFeedbackView baseView) {
        super(baseView);
    }

    public void submitAlarmFeedback(String alarmNodeId, String userDescribe) {
        addDisposable(apiServer.alarmFeedback(alarmNodeId, userDescribe),
                new BaseObserver<BaseEntity<String>>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        // Success is judged by the message text alone, not by a response code.
                        // TextUtils.isEmpty counts a null message as empty too.
                        if (TextUtils.isEmpty(data.getMsg())){
                            baseView.showFeedbackSuccess();
                        }else {
                            baseView.showFeedbackResult(data.data);
                        }
                    }
                });
    }

    public void submitAlarmFeedbackWithImage(String alarmNodeId, String userDescribe, String imgFile) {
        File file = new File(imgFile);
        // The part is always labelled image/jpeg, whatever format the file at the given path
        // actually has.
        RequestBody requestFile = RequestBody.create(MediaType.parse("image/jpeg"), file);
        // The file is sent under the form field name "file", using the file's own name, for
        // example "a.jpg" for the path "/x/a.jpg".
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);

        addDisposable(apiServer.alarmFeedback(alarmNodeId, userDescribe, body),
                new BaseObserver<BaseEntity<String>>(baseView) {
                    @Override
                    public void onError(int code, String msg) {
                        baseView.showError(msg);
                    }

                    @Override
                    public void onSuccess(BaseEntity<String> data) {
                        if (TextUtils.isEmpty(data.getMsg())){
                            baseView.showFeedbackSuccess();
                        }else {
                            baseView.showFeedbackResult(data.data);
                        }
                    }
                });
    }
}
