/*
 * Has the same nine fields as DeleteBosPost, but every id, including id, orderId and roleId, is a
 * String, so an unset value is null rather than 0. No constructor is declared, so a new instance
 * has all fields null.
 */
package com.nd.truck.ui.personal.car.model;

public class DeleteCarPost {

    public String carId;
    /**
     * Ids are strings here, so a value such as 12 is passed as "12"; setters neither parse nor
     * validate.
     */
    public String id;
    public String commentId;
    public String contentId;
    public String contentIdStr;
    public String deviceIds;
    public String orderId;
    public String roleId;
    public String topicId;

    public String getCarId() {
        return carId;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getContentId() {
        return contentId;
    }

    public String getContentIdStr() {
        return contentIdStr;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public String getId() {
        return id;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRoleId() {
        return roleId;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setContentIdStr(String contentIdStr) {
        this.contentIdStr = contentIdStr;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRoleId(String roleId) {
        this.roleId = roleId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }
}
