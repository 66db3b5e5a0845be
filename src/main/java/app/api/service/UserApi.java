/*
 * Repository contract for car and user account calls: changing a remark name, saving car license
 * data, reading car info by focus id, the points activation call and the compass check by car id.
 * Each call returns an Observable of BaseEntity.
 */
package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CheckCompassEntity;
import com.nd.truck.data.network.bean.RemarkRequest;
import com.nd.truck.data.network.bean.UserCarInfoEntity;
import com.nd.truck.ui.personal.car.model.MyCar;

import io.reactivex.Observable;

public interface UserApi extends Repository {

    //修改备注名
    Observable<BaseEntity<Object>> modifyRemarks2(RemarkRequest remarkRequest);

    //车辆行驶证保存
    Observable<BaseEntity<Object>> addOrUpdateCar2(MyCar myCar);

    //车辆行驶证详情
    Observable<BaseEntity<UserCarInfoEntity>> queryUserInfo2(String focusId);

    //积分激活调用的接口
    Observable<BaseEntity<Object>> integralEntry();

    //罗盘
    Observable<BaseEntity<CheckCompassEntity>> isCompass(String carId);
}
