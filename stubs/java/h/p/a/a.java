// Stand-in for the customer-service chat SDK launcher (no public package; needs the chat service):
// keeps the user data and starts nothing; the last launcher opened stays in reach of the host.
package h.p.a;

import android.app.Activity;

public class a {
    /** The launcher last asked to open the chat, or null. */
    public static a opened;

    private final Activity activity;
    private final String headImgUrl;
    public String userName;
    public String userId;

    public a(Activity activity, String headImgUrl) {
        this.activity = activity;
        this.headImgUrl = headImgUrl;
    }

    /** Would open the chat screen for this user; there is no chat service here. */
    public void a(String appKey, String userName, String userId) {
        this.userName = userName;
        this.userId = userId;
        opened = this;
    }
}
