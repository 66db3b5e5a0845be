/*
 * Repository contract that sends a FocusRequest as the request body and gets back an untyped
 * BaseEntity result.
 */
package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.FocusRequest;

import io.reactivex.Observable;

import retrofit2.http.Body;

public interface FocusApi extends Repository {
    Observable<BaseEntity<Object>> contentFocus(@Body FocusRequest focusRequest);
}
