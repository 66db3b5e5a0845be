// Stand-in for PermissionX's ForwardScope under its shrunk name; wraps the served ForwardScope.
package h.t.a.e;

import com.permissionx.guolindev.request.ForwardScope;

import java.util.List;

public final class n_2 {

    private final ForwardScope scope;

    n_2(ForwardScope scope) {
        this.scope = scope;
    }

    /** showForwardToSettingsDialog(List, String, String, String) */
    public void a(List<String> permissions, String message, String positiveText, String negativeText) {
        scope.showForwardToSettingsDialog(permissions, message, positiveText, negativeText);
    }
}
