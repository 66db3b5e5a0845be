/*
 * Has the same nine fields and accessor types as DeleteBosPost, but is built from a carId. The
 * constructor sets only carId, leaving deviceIds and contentIdStr null and every int id at 0 until
 * setters fill them.
 */
package com.nd.truck.ui.personal.car.model;

public class DeleteByOwnerPost {

    public String carId;
    public int id;
    public int commentId;
    public int contentId;
    public String contentIdStr;
    public String deviceIds;
    public int orderId;
    public int roleId;
    public int topicId;

    /**
     * The only constructor, so every instance needs a carId argument; null is stored as given.
     */
    public DeleteByOwnerPost(String carId) {
        this.carId = carId;
    }

    public String getCarId() {
        return carId;
    }

    public int getCommentId() {
        return commentId;
    }

    public int getContentId() {
        return contentId;
    }

    public String getContentIdStr() {
        return contentIdStr;
    }

    public String getDeviceIds() {
        return deviceIds;
    }

    public int getId() {
        return id;
    }

    public int getOrderId() {
        return orderId;
    }

    public int getRoleId() {
        return roleId;
    }

    public int getTopicId() {
        return topicId;
    }

    public void setCarId(String carId) {
        this.carId = carId;
    }

    public void setCommentId(int commentId) {
        this.commentId = commentId;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    public void setContentIdStr(String contentIdStr) {
        this.contentIdStr = contentIdStr;
    }

    public void setDeviceIds(String deviceIds) {
        this.deviceIds = deviceIds;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setRoleId(int roleId) {
        this.roleId = roleId;
    }

    public void setTopicId(int topicId) {
        this.topicId = topicId;
    }
}
