/*
 * Response model whose data wraps two lists of users, each entry holding only a user id and a real
 * name. The getters return the fields unchanged.
 */
package com.nd.truck.ui.pellerio.model;

import com.nd.truck.data.network.bean.BaseResponse;

import java.util.List;

/**
 * Users authorized and not authorized for a car's tank data.
 */
public class AuthorizationData extends BaseResponse {

    public DataBean data;

    public DataBean getData() {
        return data;
    }

    /**
     * Holds the two lists side by side; either may be null if the response left it out.
     */
    public static class DataBean {
        public List<AuthorizedBean> authorized;
        public List<UnAuthorizedBean> unAuthorized;

        public List<AuthorizedBean> getAuthorized() {
            return authorized;
        }

        public List<UnAuthorizedBean> getUnAuthorized() {
            return unAuthorized;
        }

        /**
         * AuthorizedBean and UnAuthorizedBean have the same two fields but are separate types, so
         * a list of one cannot be passed where a list of the other is expected.
         */
        public static class AuthorizedBean {
            public String userId;
            public String realName;

            public String getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }
        }

        public static class UnAuthorizedBean {
            public String userId;
            public String realName;

            public String getUserId() {
                return userId;
            }

            public String getRealName() {
                return realName;
            }
        }
    }
}
