/*
 * Uploads a new avatar image and returns the stored head image value to AvatarView. The loading
 * message is shown before the request and hidden on every outcome. The file is sent as a multipart
 * part named "resources" with its own file name.
 */
package app.avatar;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.ChangeHeadImg;

import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AvatarPresenter extends BasePresenter2<AvatarView> {

    public AvatarPresenter(AvatarView view) {
        super(view);
    }


    public void uploadAvatar(String avatarPath) {
        baseView.showLoadings("上传中...");
        File avaterfile = new File(avatarPath);
        RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), avaterfile);
        MultipartBody.Part part = MultipartBody.Part.createFormData("resources", avaterfile.getName(), body);

        addDisposable(apiServer.changeAvatar(part), new BaseObserver<BaseEntity<ChangeHeadImg>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<ChangeHeadImg> entity) {
                baseView.hideLoading();
                // On code 200 the reply's data must be present, because getHeadImg is called on it
                // directly. Other codes only show the server message as a toast.
                if (entity.getCode() == 200) {
                    baseView.onAvatarUploaded(entity.data.getHeadImg());
                } else {
                    ToastUtils.showShort(entity.getMsg());
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.hideLoading();
                baseView.showError(msg);
            }
        });
    }
}
