// Stand-in for PermissionX's ExplainScope under its shrunk name; wraps the served ExplainScope.
package h.t.a.e;

import com.permissionx.guolindev.request.ExplainScope;

import java.util.List;

public final class m_2 {

    private final ExplainScope scope;

    m_2(ExplainScope scope) {
        this.scope = scope;
    }

    /** showRequestReasonDialog(List, String, String) */
    public void a(List<String> permissions, String message, String positiveText) {
        scope.showRequestReasonDialog(permissions, message, positiveText);
    }
}
