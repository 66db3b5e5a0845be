// Stand-in for PermissionX's RequestCallback under its shrunk name (member name kept).
package h.t.a.c;

import java.util.List;

public interface d_2 {

    void onResult(boolean allGranted, List<String> grantedList, List<String> deniedList);
}
