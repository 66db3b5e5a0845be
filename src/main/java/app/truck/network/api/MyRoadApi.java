package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.data.network.bean.RoadParams;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 我的路线
 */
public interface MyRoadApi {
  /**
   * 添加路线
   * @param params 路线参数
   */
  @POST("/myRoad/add")
  Observable<BaseEntity<Object>> addRoad(@Body RoadParams params);

  /**
   * 我的路线列表
   */
  @GET("/myRoad/myRoad")
  Observable<BaseEntity<List<MyRoadEntity>>> getMyRoadList();

  /**
   * 路线详情
   * @param myRoadId 路线id
   */
  @GET("/myRoad/myRoadDetail")
  Observable<BaseEntity<MyRoadEntity>> getMyRoadDetail(@Query("myRoadId") String myRoadId);

  /**
   * 删除路线
   */
  @POST("/myRoad/delete")
  Observable<BaseEntity<Object>> deleteRoad(@Body RoadDeleteParams params);
}
