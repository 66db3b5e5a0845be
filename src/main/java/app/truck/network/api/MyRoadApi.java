package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.data.network.bean.RoadParams;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import j.a.z;

import java.util.List;

import t.z.m_2;
import t.z.r_2;

/**
 * 我的路线
 */
public interface MyRoadApi {
  /**
   * 添加路线
   * @param params 路线参数
   */
  @m_2("/myRoad/add")
  z<BaseEntity<Object>> addRoad(@t.z.a RoadParams params);

  /**
   * 我的路线列表
   */
  @t.z.e_2("/myRoad/myRoad")
  z<BaseEntity<List<MyRoadEntity>>> getMyRoadList();

  /**
   * 路线详情
   * @param myRoadId 路线id
   */
  @t.z.e_2("/myRoad/myRoadDetail")
  z<BaseEntity<MyRoadEntity>> getMyRoadDetail(@r_2("myRoadId") String myRoadId);

  /**
   * 删除路线
   */
  @m_2("/myRoad/delete")
  z<BaseEntity<Object>> deleteRoad(@t.z.a RoadDeleteParams params);
}
