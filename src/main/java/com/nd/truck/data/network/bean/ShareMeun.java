/*
 * Holds the share menu state: three on/off flags and a list of road-detail entries, each with an
 * icon and an open flag. The outer class and its inner RoadDetalis both implement Serializable,
 * and Gson binds their fields through @SerializedName.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareMeun implements Serializable {

    /**
     * Each of the three flags defaults to false when its key is missing.
     */
    @SerializedName("carFriendShare")
    public boolean carFriendShare;

    @SerializedName("discountOil")
    public boolean discountOil;

    @SerializedName("forbiddenArea")
    public boolean forbiddenArea;

    /**
     * The JSON key "roadDetail" fills the field roadDetalis, so it is the key, not the field name,
     * that must match the server.
     */
    @SerializedName("roadDetail")
    public List<RoadDetalis> roadDetalis;

    public boolean isCarFriendShare() {
        return carFriendShare;
    }

    public boolean isDiscountOil() {
        return discountOil;
    }

    public boolean isForbiddenArea() {
        return forbiddenArea;
    }

    public List<RoadDetalis> getRoadDetalis() {
        return roadDetalis;
    }

    public void setCarFriendShare(boolean carFriendShare) {
        this.carFriendShare = carFriendShare;
    }

    public void setDiscountOil(boolean discountOil) {
        this.discountOil = discountOil;
    }

    public void setForbiddenArea(boolean forbiddenArea) {
        this.forbiddenArea = forbiddenArea;
    }

    public void setRoadDetalis(List<RoadDetalis> roadDetalis) {
        this.roadDetalis = roadDetalis;
    }

    /**
     * Describes one entry of the road-detail list. Each of its keys may be missing from the JSON,
     * in which case the field defaults to 0, null or false.
     */
    public class RoadDetalis implements Serializable {

        @SerializedName("iconCode")
        public int iconCode;

        @SerializedName("iconName")
        public String iconName;

        @SerializedName("iconPath")
        public String iconPath;

        /**
         * The accessors drop the prefix, as isOpen() and setOpen(), while the JSON key keeps it as
         * "isOpen".
         */
        @SerializedName("isOpen")
        public boolean isOpen;

        @SerializedName("switchName")
        public String switchName;

        public int getIconCode() {
            return iconCode;
        }

        public String getIconName() {
            return iconName;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getSwitchName() {
            return switchName;
        }

        public boolean isOpen() {
            return isOpen;
        }

        public void setIconCode(int iconCode) {
            this.iconCode = iconCode;
        }

        public void setIconName(String iconName) {
            this.iconName = iconName;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setOpen(boolean open) {
            isOpen = open;
        }

        public void setSwitchName(String switchName) {
            this.switchName = switchName;
        }
    }
}
