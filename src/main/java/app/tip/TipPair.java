/*
 * Holds two TipBean values side by side as public fields; the constructor accepts either one as
 * null without checking.
 */
package app.tip;

import com.nd.truck.data.network.bean.TipBean;

// TipBean的包装类
public class TipPair {
  public TipBean first;
  public TipBean second;
  public TipPair(TipBean first, TipBean second) {
    this.first=first;
    this.second=second;
  }
}
