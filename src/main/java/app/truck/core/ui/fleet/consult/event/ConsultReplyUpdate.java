package app.truck.core.ui.fleet.consult.event;

/**
 * RxBus event: the reply count of the consult at index in the list is now replyCount.
 */
public class ConsultReplyUpdate {
    public long consultId;
    public int index;
    public int replyCount;

    public ConsultReplyUpdate(long consultId, int index, int replyCount) {
        this.consultId = consultId;
        this.index = index;
        this.replyCount = replyCount;
    }
}
