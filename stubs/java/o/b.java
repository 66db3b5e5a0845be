// Stand-in for UpdateAppUtils' UpdateConfig model (library not served).
package o;

public class b {
    public int themeId;
    public boolean force;
    public Boolean checkLog = false;

    public void a(int themeId) {
        this.themeId = themeId;
    }

    public void a(boolean force) {
        this.force = force;
    }

    /** Whether update checks are logged. */
    public Boolean m() {
        return checkLog;
    }
}
