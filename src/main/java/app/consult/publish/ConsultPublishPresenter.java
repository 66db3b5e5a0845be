/*
 * Publishes a consult or a reply, with picked images and videos, as a multipart form. Each publish
 * method reads the file paths from the ChooseShowView and wraps every file as a "resources" part,
 * with a media type guessed from its name. It then picks the endpoint by replyId: -1 posts a new
 * consult, and any other value posts a reply to it. Results go to the matching ConsultPublishView
 * callback; on failure the error message is toasted and the loading indicator is hidden.
 */
package app.consult.publish;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.ConsultPublishResponse;
import com.nd.truck.data.network.bean.ConsultReplyPublishResponse;
import com.nd.truck.ui.fleet.chatpanel.ChooseShowView;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import io.reactivex.Observable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class ConsultPublishPresenter extends BasePresenter2<ConsultPublishView> {
    /**
     * -1 marks a new consult; setReplyId switches both publish methods to reply mode until it is
     * set back to -1.
     */
    public long replyId = -1;

    /**
     * Taken from the constructor's taskId; sent with every request except a new group consult.
     */
    public long consultId;

    public ConsultPublishPresenter(ConsultPublishView baseView, long taskId) {
        super(baseView);
        this.consultId = taskId;
    }

    public void setReplyId(long replyId) {
        this.replyId = replyId;
    }

    public void publishConsult(String content, ChooseShowView imgView) {
        List<String> paths;
        paths = imgView.getPathList();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        if (paths != null) {
            // the type found for one file carries over to the next one without a match
            String docu = "image/png";
            for (String path : paths) {
                File file = new File(path);
                // Each check searches the whole name, not just the extension, and a later match
                // overrides an earlier one: "png_clip.mp4" matches png, then mp4, and ends as
                // video/mpeg4. Only the two listed casings match, so "Photo.Jpg" matches none.
                if (file.getName().contains("png") || file.getName().contains("PNG"))
                    docu = "image/png";
                if (file.getName().contains("jpg") || file.getName().contains("JPG"))
                    docu = "image/jpg";
                if (file.getName().contains("jpeg") || file.getName().contains("JPEG"))
                    docu = "image/jpeg";
                if (file.getName().contains("mp4") || file.getName().contains("MP4"))
                    docu = "video/mpeg4";
                if (file.getName().contains("avi") || file.getName().contains("AVI"))
                    docu = "video/avi";
                if (file.getName().contains("wmv") || file.getName().contains("WMV"))
                    docu = "video/x-ms-wmv";

                LogUtil.e("***上传：" + file.getPath());
                MediaType mediaType = MediaType.parse(docu);
                // Every file becomes a part under the same field name, resources, keeping its own
                // file name.
                RequestBody body = RequestBody.create(mediaType, file);
                builder.addFormDataPart("resources", file.getName(), body);
            }
        }
        // OkHttp's MultipartBody.Builder refuses to build with no parts, so this empty field keeps
        // build working when no files were chosen.
        builder.addFormDataPart("", "");
        List<MultipartBody.Part> list = builder.build().parts();
        // The road task id comes from the picker view, not from this presenter.
        String roadTaskId = imgView.getRoadId();
        Observable observable;
        BaseObserver observer;
        // replyId decides both the endpoint and the response type the observer expects.
        if (replyId == -1) {
            observable = apiServer.publishConsult(consultId, content, roadTaskId, list);
            observer = new BaseObserver<ConsultPublishResponse>(baseView, true) {
                @Override
                public void onError(int errCode, String errMsg) {
                    ToastUtils.showShort(errMsg);
                    // Errors are shown as a toast rather than through showError, then the loading
                    // state is cleared.
                    baseView.hideLoadings();
                }

                @Override
                public void onSuccess(ConsultPublishResponse response) {
                    baseView.onConsultPublished(response.getData());
                }
            };
        } else {
            observable = apiServer.publishReply(consultId, replyId, content, roadTaskId, list);
            observer = new BaseObserver<ConsultReplyPublishResponse>(baseView, true) {
                @Override
                public void onError(int errCode, String errMsg) {
                    ToastUtils.showShort(errMsg);
                    baseView.hideLoadings();
                }

                @Override
                public void onSuccess(ConsultReplyPublishResponse response) {
                    // Unlike the new-consult case, the whole response is passed on, not just its
                    // data.
                    baseView.onReplyPublished(response);
                }
            };
        }

        addDisposable(observable, observer);
    }

    /**
     * Same upload as publishConsult, but for a group: the parts are sent with groupId, and no road
     * task id is read.
     */
    public void publishGroupConsult(String content, String groupId, ChooseShowView imgView) {
        List<String> paths;
        paths = imgView.getPathList();
        MultipartBody.Builder builder = new MultipartBody.Builder();
        builder.setType(MultipartBody.FORM);

        if (paths != null) {
            // the type found for one file carries over to the next one without a match
            String docu = "image/png";
            for (String path : paths) {
                File file = new File(path);
                // Same name-based type rules as in publishConsult.
                if (file.getName().contains("png") || file.getName().contains("PNG"))
                    docu = "image/png";
                if (file.getName().contains("jpg") || file.getName().contains("JPG"))
                    docu = "image/jpg";
                if (file.getName().contains("jpeg") || file.getName().contains("JPEG"))
                    docu = "image/jpeg";
                if (file.getName().contains("mp4") || file.getName().contains("MP4"))
                    docu = "video/mpeg4";
                if (file.getName().contains("avi") || file.getName().contains("AVI"))
                    docu = "video/avi";
                if (file.getName().contains("wmv") || file.getName().contains("WMV"))
                    docu = "video/x-ms-wmv";

                LogUtil.e("***上传：" + file.getPath() + "   " + file.getName());
                MediaType mediaType = MediaType.parse(docu);
                RequestBody body = RequestBody.create(mediaType, file);
                builder.addFormDataPart("resources", file.getName(), body);
            }
        }
        builder.addFormDataPart("", "");
        List<MultipartBody.Part> list = builder.build().parts();
        Observable observable;
        BaseObserver observer;
        if (replyId == -1) {
            // A new group consult needs no consultId, only the content, groupId and files.
            observable = apiServer.publishGroupConsult(content, groupId, list);
            observer = new BaseObserver<ConsultPublishResponse>(baseView, true) {
                @Override
                public void onError(int errCode, String errMsg) {
                    ToastUtils.showShort(errMsg);
                    baseView.hideLoadings();
                }

                @Override
                public void onSuccess(ConsultPublishResponse response) {
                    baseView.onGroupConsultPublished(response.getData());
                }
            };
        } else {
            // A group reply sends consultId, replyId and groupId together, in a different argument
            // order than publishReply.
            observable = apiServer.publishGroupReply(consultId, content, replyId, groupId, list);
            observer = new BaseObserver<ConsultReplyPublishResponse>(baseView, true) {
                @Override
                public void onError(int errCode, String errMsg) {
                    ToastUtils.showShort(errMsg);
                    baseView.hideLoadings();
                }

                @Override
                public void onSuccess(ConsultReplyPublishResponse response) {
                    baseView.onGroupReplyPublished(response);
                }
            };
        }

        addDisposable(observable, observer);
    }
}
