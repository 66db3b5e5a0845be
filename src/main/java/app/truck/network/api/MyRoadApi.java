package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.data.network.bean.RoadParams;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import j.a.z;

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
  z<BaseEntity<Object>> addRoad(@Body RoadParams params);

  /**
   * 我的路线列表
   */
  @GET("/myRoad/myRoad")
  z<BaseEntity<List<MyRoadEntity>>> getMyRoadList();

  /**
   * 路线详情
   * @param myRoadId 路线id
   */
  @GET("/myRoad/myRoadDetail")
  z<BaseEntity<MyRoadEntity>> getMyRoadDetail(@Query("myRoadId") String myRoadId);

  /**
   * 删除路线
   */
  @POST("/myRoad/delete")
  z<BaseEntity<Object>> deleteRoad(@Body RoadDeleteParams params);
}
