/*
 * Decodes the reply for the details of one share: the usual code and msg envelope, with the "data"
 * object bound to shareDetails. ShareDetails holds the display text, usage counts, images and
 * evaluation flags. It implements Serializable, so an instance can also go through Java
 * serialization outside the JSON path. Gson maps each field by its @SerializedName key, or by the
 * field's own name where no annotation is given.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ShareDetailsResponse {

    @SerializedName("code")
    public int code;

    /**
     * The JSON key is "data" while the Java name is shareDetails, so renaming this field leaves
     * parsing unchanged, but changing the annotation breaks it.
     */
    @SerializedName("data")
    public ShareDetails shareDetails;

    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public ShareDetails getShareDetails() {
        return shareDetails;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareDetails(ShareDetails shareDetails) {
        this.shareDetails = shareDetails;
    }

    /**
     * Carries every field of one share. When the JSON omits a key, numeric counts default to 0,
     * booleans to false and Strings to null.
     */
    public class ShareDetails implements Serializable {

        @SerializedName("addressTag")
        public String addressTag;

        @SerializedName("dataSource")
        public int dataSource;

        @SerializedName("iconPath")
        public String iconPath;

        @SerializedName("limitArea")
        public String limitArea;

        @SerializedName("limitRule")
        public String limitRule;

        @SerializedName("limitTime")
        public String limitTime;

        @SerializedName("logo")
        public String logo;

        public int evaluate;

        /**
         * usedNumber and noUsedNumber are two independent counts, and nothing here keeps them in
         * any relation to each other.
         */
        @SerializedName("noUsedNumber")
        public int noUsedNumber;

        /**
         * This is null when the key is absent, so callers of getPictureUrls must check it before
         * iterating.
         */
        @SerializedName("pictureUrls")
        public List<String> pictureUrls;

        @SerializedName("shareDescription")
        public String shareDescription;

        @SerializedName("shareId")
        public String shareId;

        /**
         * This field is also unannotated, so its JSON key is "shareTypes" with a trailing s, while
         * getShareType and setShareType use the singular name. A server that sends "shareType"
         * would leave this field at 0.
         */
        public int shareTypes;

        @SerializedName("shareTypeName")
        public String shareTypeName;

        @SerializedName("showTime")
        public String showTime;

        @SerializedName("usedNumber")
        public int usedNumber;

        @SerializedName("username")
        public String username;

        /**
         * Because the field name begins with "is", its accessors are isOilDiscount() and
         * setOilDiscount(), while the JSON key keeps the "is" prefix.
         */
        @SerializedName("isOilDiscount")
        public boolean isOilDiscount;

        @SerializedName("myEvaluate")
        public boolean myEvaluate;

        /**
         * Like the other fields it is mapped to a JSON key, here "isChoose", so it is both parsed
         * from JSON and written back to it. Its accessors are isChoose() and setChoose().
         */
        @SerializedName("isChoose")
        public boolean isChoose;

        public boolean isChoose() {
            return isChoose;
        }

        public void setChoose(boolean choose) {
            isChoose = choose;
        }

        public boolean isMyEvaluate() {
            return myEvaluate;
        }

        public void setMyEvaluate(boolean myEvaluate) {
            this.myEvaluate = myEvaluate;
        }

        public boolean isOilDiscount() {
            return isOilDiscount;
        }

        public void setOilDiscount(boolean oilDiscount) {
            isOilDiscount = oilDiscount;
        }

        public String getAddressTag() {
            return addressTag;
        }

        public int getDataSource() {
            return dataSource;
        }

        public int getEvaluate() {
            return evaluate;
        }

        public String getIconPath() {
            return iconPath;
        }

        public String getLimitArea() {
            return limitArea;
        }

        public String getLimitRule() {
            return limitRule;
        }

        public String getLimitTime() {
            return limitTime;
        }

        public String getLogo() {
            return logo;
        }

        public int getNoUsedNumber() {
            return noUsedNumber;
        }

        public List<String> getPictureUrls() {
            return pictureUrls;
        }

        public String getShareDescription() {
            return shareDescription;
        }

        public String getShareId() {
            return shareId;
        }

        public int getShareType() {
            return shareTypes;
        }

        public String getShareTypeName() {
            return shareTypeName;
        }

        public String getShowTime() {
            return showTime;
        }

        public int getUsedNumber() {
            return usedNumber;
        }

        public String getUsername() {
            return username;
        }

        public void setAddressTag(String addressTag) {
            this.addressTag = addressTag;
        }

        public void setDataSource(int dataSource) {
            this.dataSource = dataSource;
        }

        public void setEvaluate(int evaluate) {
            this.evaluate = evaluate;
        }

        public void setIconPath(String iconPath) {
            this.iconPath = iconPath;
        }

        public void setLimitArea(String limitArea) {
            this.limitArea = limitArea;
        }

        public void setLimitRule(String limitRule) {
            this.limitRule = limitRule;
        }

        public void setLimitTime(String limitTime) {
            this.limitTime = limitTime;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setNoUsedNumber(int noUsedNumber) {
            this.noUsedNumber = noUsedNumber;
        }

        public void setPictureUrls(List<String> pictureUrls) {
            this.pictureUrls = pictureUrls;
        }

        public void setShareDescription(String shareDescription) {
            this.shareDescription = shareDescription;
        }

        public void setShareId(String shareId) {
            this.shareId = shareId;
        }

        /**
         * This writes shareTypes, the same field that getShareType reads.
         */
        public void setShareType(int shareType) {
            this.shareTypes = shareType;
        }

        public void setShareTypeName(String shareTypeName) {
            this.shareTypeName = shareTypeName;
        }

        public void setShowTime(String showTime) {
            this.showTime = showTime;
        }

        public void setUsedNumber(int usedNumber) {
            this.usedNumber = usedNumber;
        }

        public void setUsername(String username) {
            this.username = username;
        }

    }
}
