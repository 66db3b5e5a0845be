/*
 * Holds version and upgrade state and reports whether the latest-version field is set to "1".
 */
package com.nd.truck.ui.pellerio.model;

import java.io.Serializable;

public class AlarmUpdateInfo implements Serializable {
  public final static String ALARM_IS_LATEST_VERSION = "1";
  public String isLatestVersion;//是否是最新版本，1-是
  public String newVersion;//新版本
  public String switchStatus;
  public String updateStatus;//升级状态
  public String version;//版本

  /**
   * True only when isLatestVersion equals "1". Null or any other value gives false, since equals
   * is called on the constant.
   */
  public boolean getIsLatestVersion(){
    return ALARM_IS_LATEST_VERSION.equals(isLatestVersion);
  }

}
