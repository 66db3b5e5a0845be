/*
 * Holds a reply publish response with an action code; the constructor always replaces the -1
 * default of action.
 */
package app.truck.consult.model;

import com.nd.truck.data.network.bean.ConsultReplyPublishResponse;

public class ReplyPublishResult {
    public ConsultReplyPublishResponse response;
    public int action=-1;

    public ReplyPublishResult(int action,ConsultReplyPublishResponse response) {
        this.action=action;
        this.response = response;
    }
}
