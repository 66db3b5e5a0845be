package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.LicenseEntity;

import j.a.z;

import okhttp3.MultipartBody;

import t.z.j_2;
import t.z.m_2;
import t.z.o_2;

/**
 * 行驶证上传
 */
public interface LicenseApi {
 /**
  * The path has no leading slash, unlike the paths in MyRoadApi.
  */
 @j_2
 @m_2("personCar/uploadLicense")
 z<BaseEntity<LicenseEntity>> uploadLicense(@o_2 MultipartBody.Part[] image);
}
