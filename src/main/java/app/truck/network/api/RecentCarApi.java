package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.CarInfoRequest;

import j.a.z;

public interface RecentCarApi {
  /**
   * Takes no arguments; the call sends only the fixed path car/recent.
   */
  @t.z.e_2("car/recent")
  z<BaseEntity<CarInfoRequest>> getCarRecent();
}
