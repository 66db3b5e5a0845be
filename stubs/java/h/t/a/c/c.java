// Stand-in for PermissionX's ForwardToSettingsCallback under its shrunk name (member name kept).
package h.t.a.c;

import java.util.List;

import h.t.a.e.n_2;

public interface c {

    void onForwardToSettings(n_2 scope, List<String> deniedList);
}
