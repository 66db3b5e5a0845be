/*
 * Posts a focus request as the body of a Retrofit call and emits the wrapped, untyped result.
 */
package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.FocusRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface FocusApi {

  /**
   * 内容关注
   * @param request 关注信息
   */
  @POST("focus/onFocus")
  Observable<BaseEntity<Object>> contentFocus(@Body FocusRequest request);
}
