/*
 * Uploads a vehicle licence image file as one multipart form part and reports the returned
 * LicenseEntity. createObservable turns LicenseParams.path into a File and passes a single part to
 * the inherited repository's uploadLicense. createHandler maps a non-null entity to onSuccess, and
 * a null entity or any error to onFailed.
 */
package app.truck.presenter;

import androidx.annotation.Nullable;

import app.api.service.LicenseApi;
import app.repository.base.BaseUseCase;
import app.repository.base.ModelMarker;
import app.repository.base.ReloadState;
import app.repository.subscriber.SafeObserver;
import app.repository.event.Subscriber;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;
import com.nd.truck.net.CommonSubscriber;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * 描述：行驶证上传
 */
public class LicenseUploadController extends BaseUseCase<LicenseApi, LicenseUploadController.LicenseParams,
        LicenseUploadController.LicenseCallback, BaseEntity<LicenseEntity>> {

    public LicenseUploadController(@Nullable Subscriber<Object> controlOwner) {
        super(controlOwner);
    }

    @Override
    public Observable<BaseEntity<LicenseEntity>> createObservable(LicenseParams dialParams, LicenseCallback callback) {
        // path must be non-null, or the File constructor throws NullPointerException. Whether the
        // file exists is not checked here.
        File file = new File(dialParams.path);
        // The part is named "resources" and carries the file's own name. OkHttp reads the file
        // contents when the body is written, not at this point.
        return repository.uploadLicense(MultipartBody.Part.createFormData("resources",
                file.getName(), RequestBody.create(MediaType.parse("multipart/form-data"), file)));
    }

    @Override
    public SafeObserver<BaseEntity<LicenseEntity>> createHandler(LicenseParams dialParams, final LicenseCallback callback) {
        return new CommonSubscriber<LicenseEntity>() {
            @Override
            public void onSafeNext(LicenseEntity objectBaseEntity, int code) {
                if (callback != null) {
                    if (objectBaseEntity != null) {
                        callback.onSuccess(objectBaseEntity);
                    } else {
                        // A reply without an entity is reported the same way as an error.
                        callback.onFailed();
                    }
                }
            }

            @Override
            public void onSafeError(LicenseEntity objectBaseEntity, int code) {
                if (callback != null) {
                    callback.onFailed();
                }
            }
        };
    }

    public interface LicenseCallback extends ModelMarker {

        void onSuccess(LicenseEntity entity);

        void onFailed();
    }

    public static class LicenseParams extends ReloadState {
        public String path;

        public LicenseParams(String path) {
            this.path = path;
        }
    }
}
