/*
 * Declares Retrofit endpoints for car and user information, each returning an RxJava Observable of
 * a BaseEntity wrapper. Lookups send their values as URL query parameters, while the add, update
 * and remark calls post a request object as the body.
 */
package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.RemarkRequest;
import com.nd.truck.data.network.bean.UserCarInfoEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CarInfoApi {
  @GET("personCar/isCompass")
  Observable<BaseEntity<CheckCompassEntity>> isCompass(@Query("carId") String carId);

  @POST("personCar/addOrUpdateCar")
  Observable<BaseEntity<Object>> addOrUpdateCar(@Body MyCar myCar);

  /**
   * 获取用户信息
   */
  @GET("userAppInfo/queryUserInfo")
  Observable<BaseEntity<UserCarInfoEntity>> getUserCarInfo(@Query("focusId") String userId);

  /**
   * 修改备注
   */
  @POST("focus/modifyRemarks")
  Observable<BaseEntity<Object>> modifyRemarks(@Body RemarkRequest request);

  /**
   * Takes no arguments, so the request carries only the path.
   */
  @GET("integral/entry")
  Observable<BaseEntity<Object>> integralEntry();
}
