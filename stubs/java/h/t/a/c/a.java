// Stand-in for PermissionX's ExplainReasonCallback under its shrunk name (member name kept).
package h.t.a.c;

import java.util.List;

import h.t.a.e.m_2;

public interface a {

    void onExplainReason(m_2 scope, List<String> deniedList);
}
