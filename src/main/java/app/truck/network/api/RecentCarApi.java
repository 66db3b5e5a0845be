/*
 * Fetches recent car data through a parameterless Retrofit GET, wrapped in BaseEntity.
 */
package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CarInfoRequest;

import io.reactivex.Observable;

import retrofit2.http.GET;

public interface RecentCarApi {
  @GET("car/recent")
  Observable<BaseEntity<CarInfoRequest>> getCarRecent();
}
