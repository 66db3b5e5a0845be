/*
 * Implements RoadApi by forwarding each call to a MyRoadApi service obtained from BaseRepository,
 * passing the parameters unchanged.
 */
package app.api.service.impl;

import app.api.service.RoadApi;
import app.repository.base.BaseRepository;
import app.truck.network.api.MyRoadApi;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.RoadDeleteParams;
import com.nd.truck.data.network.bean.RoadParams;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;

import io.reactivex.Observable;

import java.util.List;

public final class RoadApiImpl extends BaseRepository implements RoadApi {
    @Override
    public Observable<BaseEntity<List<MyRoadEntity>>> getRoads() {
        // The route list maps to getMyRoadList, and the result is a list of MyRoadEntity inside
        // BaseEntity.
        return getService(MyRoadApi.class).getMyRoadList();
    }

    @Override
    public Observable<BaseEntity<Object>> deleteRoad(RoadDeleteParams params) {
        // Delete and add send their parameter objects unchanged and expect no typed data back.
        return getService(MyRoadApi.class).deleteRoad(params);
    }

    @Override
    public Observable<BaseEntity<Object>> addRoad(RoadParams roadParams) {
        return getService(MyRoadApi.class).addRoad(roadParams);
    }

    @Override
    public Observable<BaseEntity<MyRoadEntity>> getRoad(String id) {
        // A single route maps to getMyRoadDetail, keyed by the id string as given.
        return getService(MyRoadApi.class).getMyRoadDetail(id);
    }

    @Override
    public String getBaseUrl() {
        return com.nd.truck.data.network.api.ApiRetrofit.baseUrl("https://service.example/");
    }
}
