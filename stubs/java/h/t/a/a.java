// Stand-in for PermissionX's PermissionMediator under a shrunk name; wraps the served one.
package h.t.a;

import com.permissionx.guolindev.PermissionMediator;

import h.t.a.e.o_2;

public final class a {

    private final PermissionMediator mediator;

    a(PermissionMediator mediator) {
        this.mediator = mediator;
    }

    /** permissions(String...) */
    public o_2 a(String... permissions) {
        return new o_2(mediator.permissions(permissions));
    }
}
