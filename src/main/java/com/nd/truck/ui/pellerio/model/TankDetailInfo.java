/*
 * Holds one vehicle's tank device state: ids, plate, alarm and authorization flags, connection,
 * sensitivity, switch, upgrade status and version. Most coded values are paired with a description
 * string. Being Serializable, an instance can travel whole in a Bundle or Intent. Each accessor
 * reads or writes its field directly, except getCarId, which turns the stored string into a long.
 */
package com.nd.truck.ui.pellerio.model;

import java.io.Serializable;

public class TankDetailInfo implements Serializable {
  /**
   * acceptAlert, authorization, needToAuthorization and openAlarm are plain ints. The class gives
   * them no meaning of its own and passes them through unchanged.
   */
  public int acceptAlert;//是否接收告警信息
  public int authorization;//是否已经授权
  /**
   * Stored as a string even though getCarId returns a long; setCarId keeps the text exactly as
   * given.
   */
  public String carId;//车辆id
  public int color;
  public String deviceId;//设备id
  /**
   * Main and second tank status are strings, while connection, sensitivity, switch and upgrade
   * status are ints. Each of these has its own description field beside it.
   */
  public String mainOilBoxMessageType;//主油箱报警状态
  public String mainOilBoxMessageTypeDescription;//主油箱报警状态描述
  public int needToAuthorization;//是否开启需要授权
  public int oilBoxConnection;//油箱连接状态
  public String oilBoxConnectionDescription;//油箱连接状态描述
  public int openAlarm;//是否开启报警功能
  public String plateNum;//车牌号
  public String secondOilBoxMessageType;//副油箱报警状态
  public String secondOilBoxMessageTypeDescription;//副油箱报警状态描述
  public int sensitivity;//报警灵敏度
  public String sensitivityDescription;//报警灵敏度描述
  public int switchStatus;//开关状态
  public String timeStamp;//时间戳
  public int updateStatus;//升级状态
  public String version;//版本号

  public int getAcceptAlert() {
    return acceptAlert;
  }

  public int getAuthorization() {
    return authorization;
  }

  /**
   * Parses carId on each call, so "1024" gives 1024L. A null, empty, non-numeric or out-of-range
   * value such as "12a" makes parseLong throw, and the catch returns 0 instead.
   */
  public long getCarId() {
    try {
      return Long.parseLong(carId);
    }catch (Exception e){
      return 0;
    }
  }

  public int getColor() {
    return color;
  }

  public String getDeviceId() {
    return deviceId;
  }

  public String getMainOilBoxMessageType() {
    return mainOilBoxMessageType;
  }

  public String getMainOilBoxMessageTypeDescription() {
    return mainOilBoxMessageTypeDescription;
  }

  public int getNeedToAuthorization() {
    return needToAuthorization;
  }

  public int getOilBoxConnection() {
    return oilBoxConnection;
  }

  public String getOilBoxConnectionDescription() {
    return oilBoxConnectionDescription;
  }

  public int getOpenAlarm() {
    return openAlarm;
  }

  public String getPlateNum() {
    return plateNum;
  }

  public String getSecondOilBoxMessageType() {
    return secondOilBoxMessageType;
  }

  public String getSecondOilBoxMessageTypeDescription() {
    return secondOilBoxMessageTypeDescription;
  }

  public int getSensitivity() {
    return sensitivity;
  }

  public String getSensitivityDescription() {
    return sensitivityDescription;
  }

  public int getSwitchStatus() {
    return switchStatus;
  }

  public String getTimeStamp() {
    return timeStamp;
  }

  public int getUpdateStatus() {
    return updateStatus;
  }

  public String getVersion() {
    return version;
  }

  public void setAcceptAlert(int acceptAlert) {
    this.acceptAlert = acceptAlert;
  }

  public void setAuthorization(int authorization) {
    this.authorization = authorization;
  }

  /**
   * Accepts any string; a bad id only shows up later as 0 from getCarId.
   */
  public void setCarId(String carId) {
    this.carId = carId;
  }

  public void setColor(int color) {
    this.color = color;
  }

  public void setDeviceId(String deviceId) {
    this.deviceId = deviceId;
  }

  public void setMainOilBoxMessageType(String mainOilBoxMessageType) {
    this.mainOilBoxMessageType = mainOilBoxMessageType;
  }

  public void setMainOilBoxMessageTypeDescription(String mainOilBoxMessageTypeDescription) {
    this.mainOilBoxMessageTypeDescription = mainOilBoxMessageTypeDescription;
  }

  public void setNeedToAuthorization(int needToAuthorization) {
    this.needToAuthorization = needToAuthorization;
  }

  public void setOilBoxConnection(int oilBoxConnection) {
    this.oilBoxConnection = oilBoxConnection;
  }

  public void setOilBoxConnectionDescription(String oilBoxConnectionDescription) {
    this.oilBoxConnectionDescription = oilBoxConnectionDescription;
  }

  public void setOpenAlarm(int openAlarm) {
    this.openAlarm = openAlarm;
  }

  public void setPlateNum(String plateNum) {
    this.plateNum = plateNum;
  }

  public void setSecondOilBoxMessageType(String secondOilBoxMessageType) {
    this.secondOilBoxMessageType = secondOilBoxMessageType;
  }

  public void setSecondOilBoxMessageTypeDescription(String secondOilBoxMessageTypeDescription) {
    this.secondOilBoxMessageTypeDescription = secondOilBoxMessageTypeDescription;
  }

  public void setSensitivity(int sensitivity) {
    this.sensitivity = sensitivity;
  }

  public void setSensitivityDescription(String sensitivityDescription) {
    this.sensitivityDescription = sensitivityDescription;
  }

  public void setSwitchStatus(int switchStatus) {
    this.switchStatus = switchStatus;
  }

  public void setTimeStamp(String timeStamp) {
    this.timeStamp = timeStamp;
  }

  public void setUpdateStatus(int updateStatus) {
    this.updateStatus = updateStatus;
  }

  public void setVersion(String version) {
    this.version = version;
  }
}
