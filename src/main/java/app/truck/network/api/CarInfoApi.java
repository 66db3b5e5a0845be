package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.RemarkRequest;
import com.nd.truck.data.network.bean.UserCarInfoEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import j.a.z;

import t.z.m_2;
import t.z.r_2;

/**
 * getUserCarInfo sends its userId argument under the name focusId, not userId.
 */
public interface CarInfoApi {
  @t.z.e_2("personCar/isCompass")
  z<BaseEntity<CheckCompassEntity>> isCompass(@r_2("carId") String carId);

  @m_2("personCar/addOrUpdateCar")
  z<BaseEntity<Object>> addOrUpdateCar(@t.z.a MyCar myCar);

  /**
   * 获取用户信息
   */
  @t.z.e_2("userAppInfo/queryUserInfo")
  z<BaseEntity<UserCarInfoEntity>> getUserCarInfo(@r_2("focusId") String userId);

  /**
   * 修改备注
   */
  @m_2("focus/modifyRemarks")
  z<BaseEntity<Object>> modifyRemarks(@t.z.a RemarkRequest request);

  /**
   * Takes no arguments and returns an untyped Object payload.
   */
  @t.z.e_2("integral/entry")
  z<BaseEntity<Object>> integralEntry();
}
