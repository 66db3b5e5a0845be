/*
 * Repository contract for uploading vehicle license files as any number of multipart parts,
 * answered with a LicenseEntity inside BaseEntity.
 */
package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Part;

public interface LicenseApi extends Repository {
    //车辆行驶证上传
    Observable<BaseEntity<LicenseEntity>> uploadLicense(@Part MultipartBody.Part... files);
}
