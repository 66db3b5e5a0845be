// Stand-in for UpdateAppUtils' UpdateInfo model (library not served): what one update offers.
package o;

public class c {
    public String apkUrl = "";
    public CharSequence content = "";
    public String versionName = "";
    public a uiConfig = new a();
    public b config = new b();

    public b b() {
        return config;
    }
}
