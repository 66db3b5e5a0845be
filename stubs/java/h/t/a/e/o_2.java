// Stand-in for PermissionX's PermissionBuilder under its shrunk name; wraps the served
// PermissionBuilder and adapts the shrunk callbacks.
package h.t.a.e;

import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.util.List;

public final class o_2 {

    private final PermissionBuilder builder;

    public o_2(PermissionBuilder builder) {
        this.builder = builder;
    }

    /** explainReasonBeforeRequest() */
    public o_2 a() {
        builder.explainReasonBeforeRequest();
        return this;
    }

    /** onExplainRequestReason(ExplainReasonCallback) */
    public o_2 a(final h.t.a.c.a callback) {
        builder.onExplainRequestReason(new ExplainReasonCallback() {
            @Override
            public void onExplainReason(ExplainScope scope, List<String> deniedList) {
                callback.onExplainReason(new m_2(scope), deniedList);
            }
        });
        return this;
    }

    /** onForwardToSettings(ForwardToSettingsCallback) */
    public o_2 a(final h.t.a.c.c callback) {
        builder.onForwardToSettings(new ForwardToSettingsCallback() {
            @Override
            public void onForwardToSettings(ForwardScope scope, List<String> deniedList) {
                callback.onForwardToSettings(new n_2(scope), deniedList);
            }
        });
        return this;
    }

    /** request(RequestCallback) */
    public void a(final h.t.a.c.d_2 callback) {
        builder.request(new RequestCallback() {
            @Override
            public void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList) {
                callback.onResult(allGranted, grantedList, deniedList);
            }
        });
    }
}
