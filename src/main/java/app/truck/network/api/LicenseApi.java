/*
 * Uploads a licence image through a multipart Retrofit POST.
 */
package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;

import io.reactivex.Observable;

import okhttp3.MultipartBody;

import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * 行驶证上传
 */
public interface LicenseApi {
 /**
  * Each array element becomes its own part of a single multipart request body.
  */
 @Multipart
 @POST("personCar/uploadLicense")
 Observable<BaseEntity<LicenseEntity>> uploadLicense(@Part MultipartBody.Part[] image);
}
