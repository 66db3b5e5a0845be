/*
 * Holds a paged topic list reply. The outer "data" object is a TopicList with a remainCount and
 * its own nested "data" array of TopicItem, so the JSON nests one data key inside another. Each
 * TopicItem carries a topic's id, text, counts and a list of UserItem participants. Every class
 * here implements Serializable.
 */
package com.nd.truck.data.network.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Serializing this object also serializes its TopicList, TopicItem and UserItem members, and each
 * of those implements Serializable.
 */
public class TopicListResponse implements Serializable {

    @SerializedName("code")
    public int code;
    @SerializedName("data")
    public TopicList data;
    @SerializedName("msg")
    public String msg;

    public int getCode() {
        return code;
    }

    public TopicList getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(TopicList data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Inner classes hold a reference to their enclosing TopicListResponse. Java serialization of
     * an instance writes that reference along with it when one is attached.
     */
    public class TopicList implements Serializable{
        /**
         * remainCount sits beside the list at the same level, not inside each item.
         */
        @SerializedName("remainCount")
        public int remainCount;
        @SerializedName("data")
        public List<TopicItem> topicData = new ArrayList<>();

        public int getRemainCount() {
            return remainCount;
        }

        public List<TopicItem> getTopicData() {
            return topicData;
        }

        public void setRemainCount(int remainCount) {
            this.remainCount = remainCount;
        }

        public void setTopicData(List<TopicItem> topicData) {
            this.topicData = topicData;
        }
    }

    public class TopicItem implements Serializable{
        @SerializedName("id")
        public long id;
        @SerializedName("title")
        public String title;
        @SerializedName("description")
        public String description;
        @SerializedName("number")
        public int number;
        public int status;
        @SerializedName("uploadTime")
        public String uploadTime;
        @SerializedName("userList")
        public List<UserItem> userList;

        public String getDescription() {
            return description;
        }

        public long getId() {
            return id;
        }

        public int getNumber() {
            return number;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public List<UserItem> getUserList() {
            return userList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        /**
         * Takes an int and widens it into the long id, so ids beyond the int range cannot be set
         * through this method.
         */
        public void setId(int id) {
            this.id = id;
        }

        public void setNumber(int number) {
            this.number = number;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUserList(List<UserItem> userList) {
            this.userList = userList;
        }
    }

    public class UserItem implements Serializable{
        @SerializedName("headImg")
        public String headImg;
        @SerializedName("uploadTime")
        public String uploadTime;
        @SerializedName("username")
        public String username;

        public String getHeadImg() {
            return headImg;
        }

        public String getUploadTime() {
            return uploadTime;
        }

        public String getUsername() {
            return username;
        }

        public void setHeadImg(String headImg) {
            this.headImg = headImg;
        }

        public void setUploadTime(String uploadTime) {
            this.uploadTime = uploadTime;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
