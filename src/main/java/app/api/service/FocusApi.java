package app.api.service;

import app.repository.base.Repository;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.FocusRequest;

import j.a.z;

/**
 * The request is sent as the body of the call.
 */
public interface FocusApi extends Repository {
    z<BaseEntity<Object>> contentFocus(@t.z.a FocusRequest focusRequest);
}
