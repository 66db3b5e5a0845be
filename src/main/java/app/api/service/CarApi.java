/*
 * Repository contract with one call fetching recent car information as an Observable of
 * BaseEntity.
 */
package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CarInfoRequest;

import io.reactivex.Observable;

public interface CarApi extends Repository {
    Observable<BaseEntity<CarInfoRequest>> getCarRecent();
}
