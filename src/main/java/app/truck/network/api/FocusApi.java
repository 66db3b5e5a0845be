package app.truck.network.api;

import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.FocusRequest;

import j.a.z;

import t.z.m_2;

/**
 * The payload is typed Object, so callers get no typed result.
 */
public interface FocusApi {

  /**
   * 内容关注
   * @param request 关注信息
   */
  @m_2("focus/onFocus")
  z<BaseEntity<Object>> contentFocus(@t.z.a FocusRequest request);
}
