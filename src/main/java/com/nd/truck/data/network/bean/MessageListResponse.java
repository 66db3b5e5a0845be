/*
 * Answer whose data is a list of message rows, read through getMessageListList.
 */
package com.nd.truck.data.network.bean;

import java.util.List;

public class MessageListResponse extends BaseResponse {

    public List<MessageList> data;

    public List<MessageList> getMessageListList() {
        return data;
    }
}
