// Stand-in for the customer-service chat SDK launcher (no public package; needs the chat service):
// keeps the user data and starts nothing.
package h.p.a;

import android.app.Activity;

public class a {
    private final Activity activity;
    private final String headImgUrl;

    public a(Activity activity, String headImgUrl) {
        this.activity = activity;
        this.headImgUrl = headImgUrl;
    }

    /** Would open the chat screen for this user; there is no chat service here. */
    public void a(String appKey, String userName, String userId) {
    }
}
