/*
 * Maps the login answer: data is a User holding the profile in UserInfo, the role code, the
 * session token, the team id and a first-login flag.
 */
package com.nd.truck.data.network.bean;

/**
 * Answer of the login calls: data holds the logged-in user and its token.
 */
public class LoginResponse extends BaseResponse {

    public User data;

    public User getData() {
        return data;
    }

    public static class User {
        public UserInfo userInfo;
        /**
         * "0"/"1" are drivers, "2"/"4" fleet managers; other values mean no role chosen yet.
         */
        public String role;
        public String token;
        /**
         * teamId is a primitive long, so an answer without it reads as 0 rather than null.
         */
        public long teamId;
        /**
         * firstLogin is false when the answer leaves it out.
         */
        public boolean firstLogin;

        public UserInfo getUserInfo() {
            return userInfo;
        }

        public String getRole() {
            return role;
        }

        public String getToken() {
            return token;
        }

        public long getTeamId() {
            return teamId;
        }

        public boolean isFirstLogin() {
            return firstLogin;
        }
    }

    public static class UserInfo {
        public String id;
        public String phone;
        public String username;
        public String headImg;

        public String getId() {
            return id;
        }

        public String getPhone() {
            return phone;
        }

        public String getUsername() {
            return username;
        }

        public String getHeadImg() {
            return headImg;
        }
    }
}
