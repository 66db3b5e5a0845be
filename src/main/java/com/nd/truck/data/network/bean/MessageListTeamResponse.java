/*
 * Its data holds two lists of MessageList rows, dealing and dealDone, and either list is null when
 * the answer leaves that key out.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

/**
 * Team messages split into pending and handled ones.
 */
public class MessageListTeamResponse extends BaseResponse {

    public TeamMessages data;

    public TeamMessages getData() {
        return data;
    }

    public static class TeamMessages {
        public List<MessageList> dealing;
        public List<MessageList> dealDone;

        public List<MessageList> getDealing() {
            return dealing;
        }

        public List<MessageList> getDealDone() {
            return dealDone;
        }
    }
}
