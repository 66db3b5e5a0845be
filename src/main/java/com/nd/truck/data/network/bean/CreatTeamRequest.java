/*
 * Groups the route and position settings for a request: start, end and current coordinates,
 * avoidance options, a car id, way points and address tags, each mapped to a JSON key by
 * @SerializedName. It also implements Parcelable. writeToParcel writes a fixed sequence of fields,
 * and the Parcel constructor, reached through CREATOR, reads the same sequence back, so the two
 * must change together. The class is also Serializable and extends ReloadState.
 */
package com.nd.truck.data.network.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.truck.ui.fleet.create.LocationBean;

import com.google.gson.annotations.SerializedName;
import app.repository.base.ReloadState;

import java.io.Serializable;
import java.util.List;

public class CreatTeamRequest extends ReloadState implements Parcelable,Serializable {
    @SerializedName("adCityCode")
    public int[] adCityCode;
    @SerializedName("avoidCharges")
    public boolean avoidCharges;
    @SerializedName("avoidCongestion")
    public boolean avoidCongestion;
    @SerializedName("avoidHighSpeed")
    public boolean avoidHighSpeed;
    /**
     * carId is a boxed Long so it can be absent. getCarId reports absence as 0, and setCarId
     * always stores a value.
     */
    @SerializedName("carId")
    public Long carId;
    @SerializedName("endLatitude")
    public double endLatitude;
    @SerializedName("endLongitude")
    public double endLongitude;
    @SerializedName("highSpeed")
    public boolean highSpeed;
    @SerializedName("latitude")
    public double latitude;
    @SerializedName("longitude")
    public double longitude;
    @SerializedName("navigateMap")
    public String navigateMap;
    @SerializedName("startLatitude")
    public double startLatitude;
    @SerializedName("startLongitude")
    public double startLongitude;
    @SerializedName("wayPointVos")
    public List<LocationBean> wayPointVos;
    @SerializedName("startUid")
    public String startUid;
    @SerializedName("endUid")
    public String endUid;
    @SerializedName("startAddressTag")
    public String startAddressTag;
    @SerializedName("endAddressTag")
    public String endAddressTag;
    @SerializedName("routID")
    public int routID;
    @SerializedName("currentLatitude")
    public double currentLatitude;
    @SerializedName("currentLongitude")
    public double currentLongitude;

    public CreatTeamRequest() {
    }

    /**
     * Fills only latitude and longitude; every other field keeps its default of 0, false or null.
     */
    public CreatTeamRequest(double latitude,double longitude){

        this.latitude=latitude;
        this.longitude=longitude;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them, and each boolean comes back true
     * for any non-zero byte. wayPointVos, startUid and endUid are not part of the sequence, so
     * they stay null in an object rebuilt from a Parcel.
     */
    public CreatTeamRequest(Parcel in) {
        adCityCode = in.createIntArray();
        avoidCharges = in.readByte() != 0;
        avoidCongestion = in.readByte() != 0;
        avoidHighSpeed = in.readByte() != 0;
        // carId is preceded by a presence flag because it may be null
        carId = in.readByte() != 0 ? in.readLong() : null;
        endLatitude = in.readDouble();
        endLongitude = in.readDouble();
        highSpeed = in.readByte() != 0;
        latitude = in.readDouble();
        longitude = in.readDouble();
        navigateMap = in.readString();
        startLatitude = in.readDouble();
        startLongitude = in.readDouble();
        startAddressTag=in.readString();
        endAddressTag=in.readString();
        routID=in.readInt();
        currentLatitude=in.readDouble();
        currentLongitude=in.readDouble();
    }

    /**
     * Parcelable needs this: the framework calls createFromParcel to rebuild an instance and
     * newArray to allocate typed arrays.
     */
    public static final Creator<CreatTeamRequest> CREATOR = new Creator<CreatTeamRequest>() {
        @Override
        public CreatTeamRequest createFromParcel(Parcel in) {
            return new CreatTeamRequest(in);
        }

        @Override
        public CreatTeamRequest[] newArray(int size) {
            return new CreatTeamRequest[size];
        }
    };

    /**
     * Returning 0 declares that the parcel holds no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public int[] getAdCityCode() {
        return adCityCode;
    }

    /**
     * Unboxes without risk of a null error, because a null carId reads as 0. As a result, a car id
     * of 0 cannot be told apart from no car.
     */
    public long getCarId() {
        return carId != null ? carId : 0L;
    }

    public double getCurrentLatitude() {
        return currentLatitude;
    }

    public double getCurrentLongitude() {
        return currentLongitude;
    }

    public String getEndAddressTag() {
        return endAddressTag;
    }

    public double getEndLatitude() {
        return endLatitude;
    }

    public double getEndLongitude() {
        return endLongitude;
    }

    public String getEndUid() {
        return endUid;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getNavigateMap() {
        return navigateMap;
    }

    public int getRoutID() {
        return routID;
    }

    public String getStartAddressTag() {
        return startAddressTag;
    }

    public double getStartLatitude() {
        return startLatitude;
    }

    public double getStartLongitude() {
        return startLongitude;
    }

    public String getStartUid() {
        return startUid;
    }

    public List<LocationBean> getWayPointVos() {
        return wayPointVos;
    }

    public boolean isAvoidCharges() {
        return avoidCharges;
    }

    public boolean isAvoidCongestion() {
        return avoidCongestion;
    }

    public boolean isAvoidHighSpeed() {
        return avoidHighSpeed;
    }

    public boolean isHighSpeed() {
        return highSpeed;
    }

    public void setAdCityCode(int[] adCityCode) {
        this.adCityCode=adCityCode;
    }

    public void setAvoidCharges(boolean avoidCharges) {
        this.avoidCharges=avoidCharges;
    }

    public void setAvoidCongestion(boolean avoidCongestion) {
        this.avoidCongestion=avoidCongestion;
    }

    public void setAvoidHighSpeed(boolean avoidHighSpeed) {
        this.avoidHighSpeed=avoidHighSpeed;
    }

    /**
     * Takes a primitive long, so this setter can never put carId back to null.
     */
    public void setCarId(long carId) {
        this.carId=carId;
    }

    public void setCurrentLatitude(double currentLatitude) {
        this.currentLatitude=currentLatitude;
    }

    public void setCurrentLongitude(double currentLongitude) {
        this.currentLongitude=currentLongitude;
    }

    public void setEndAddressTag(String endAddressTag) {
        this.endAddressTag=endAddressTag;
    }

    public void setEndLatitude(double endLatitude) {
        this.endLatitude=endLatitude;
    }

    public void setEndLongitude(double endLongitude) {
        this.endLongitude=endLongitude;
    }

    public void setEndUid(String endUid) {
        this.endUid=endUid;
    }

    public void setHighSpeed(boolean highSpeed) {
        this.highSpeed=highSpeed;
    }

    public void setLatitude(double latitude) {
        this.latitude=latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude=longitude;
    }

    public void setNavigateMap(String navigateMap) {
        this.navigateMap=navigateMap;
    }

    public void setRoutID(int routID) {
        this.routID=routID;
    }

    public void setStartAddressTag(String startAddressTag) {
        this.startAddressTag=startAddressTag;
    }

    public void setStartLatitude(double startLatitude) {
        this.startLatitude=startLatitude;
    }

    public void setStartLongitude(double startLongitude) {
        this.startLongitude=startLongitude;
    }

    public void setStartUid(String startUid) {
        this.startUid=startUid;
    }

    public void setWayPointVos(List<LocationBean> locationBean) {
        this.wayPointVos=locationBean;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them. A new field must go at the
     * same position in both places.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeIntArray(adCityCode);
        // Each boolean travels as a single byte: 1 for true and 0 for false.
        dest.writeByte((byte) (avoidCharges ? 1 : 0));
        dest.writeByte((byte) (avoidCongestion ? 1 : 0));
        dest.writeByte((byte) (avoidHighSpeed ? 1 : 0));
        // A presence flag comes before the optional long. A null carId writes only 0, while a
        // carId of 42 writes 1 and then 42, which tells the reader whether a long follows.
        dest.writeByte((byte) (carId != null ? 1 : 0));
        if(carId!=null)
            dest.writeLong(carId);
        dest.writeDouble(endLatitude);
        dest.writeDouble(endLongitude);
        dest.writeByte((byte) (highSpeed ? 1 : 0));
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        dest.writeString(navigateMap);
        dest.writeDouble(startLatitude);
        dest.writeDouble(startLongitude);
        dest.writeString(startAddressTag);
        dest.writeString(endAddressTag);
        dest.writeInt(routID);
        dest.writeDouble(currentLatitude);
        dest.writeDouble(currentLongitude);
    }
}
