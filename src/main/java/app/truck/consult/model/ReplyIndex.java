/*
 * Pairs a reply id with an integer index, set at construction.
 */
package app.truck.consult.model;

public class ReplyIndex {
    public long replyId;
    public int index;

    public ReplyIndex(long replyId, int index) {
        this.replyId = replyId;
        this.index = index;
    }
}
