/*
 * Repository contract for listing, fetching, adding and deleting routes, each returning an
 * Observable of BaseEntity. Add and delete carry no typed payload back.
 */
package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.data.network.bean.RoadParams;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import io.reactivex.Observable;

import java.util.List;

public interface RoadApi extends Repository {
    //我的路线列表
    Observable<BaseEntity<List<MyRoadEntity>>> getRoads();

    //我的路线删除
    Observable<BaseEntity<Object>> deleteRoad(RoadDeleteParams params);

    //新建路线
    Observable<BaseEntity<Object>> addRoad(RoadParams roadParams);

    /**
     * Fetches a single route by its id.
     */
    Observable<BaseEntity<MyRoadEntity>> getRoad(String id);
}
