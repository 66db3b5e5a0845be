/*
 * Holds a topic detail reply: a code, a message and a DataBean with the topic title, description,
 * number and three lists of participants, videos and content items. None of the fields carry
 * @SerializedName, so each one is matched by its own field name.
 */
package com.nd.truck.data.network.bean;

import java.util.ArrayList;
import java.util.List;

public class TopicDetail {

    public int code;
    public DataBean data;
    public String msg;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * Static nested class, so it can be built without an enclosing TopicDetail.
     */
    public static class DataBean {

        public String title;
        public String description;
        /**
         * Kept as a String here, while TopicListResponse.TopicItem holds its number as an int.
         */
        public String number;
        /**
         * The three lists start as empty ArrayLists, so on a DataBean built by its constructor the
         * getters return an empty list, not null, until a setter stores another value.
         */
        public List<UserListBean> userList = new ArrayList<>();
        public List<VideoList> videos = new ArrayList<>();
        public List<FlowItem> contentList = new ArrayList<>();

        public List<FlowItem> getContentList() {
            return contentList;
        }

        public String getDescription() {
            return description;
        }

        public String getNumber() {
            return number;
        }

        public String getTitle() {
            return title;
        }

        public List<UserListBean> getUserList() {
            return userList;
        }

        public List<VideoList> getVideos() {
            return videos;
        }

        public void setContentList(List<FlowItem> contentList) {
            this.contentList = contentList;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setUserList(List<UserListBean> userList) {
            this.userList = userList;
        }

        public void setVideos(List<VideoList> videos) {
            this.videos = videos;
        }

        /**
         * Has the same three fields as TopicListResponse.UserItem, but it is a separate static
         * type, so the two are not interchangeable.
         */
        public static class UserListBean {

            public String headImg;
            public String uploadTime;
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
}
