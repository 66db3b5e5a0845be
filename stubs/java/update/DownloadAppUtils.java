// Stand-in for UpdateAppUtils' DownloadAppUtils (library not served): this stand-in downloads nothing
// itself, so it is never downloading.
package update;

public class DownloadAppUtils {
    public static final DownloadAppUtils a_4 = new DownloadAppUtils();

    private boolean downloading;

    /** Whether a download is running. */
    public boolean h() {
        return downloading;
    }
}
