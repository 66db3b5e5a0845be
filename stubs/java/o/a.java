// Stand-in for UpdateAppUtils' UiConfig model (library not served).
package o;

public class a {
    public String uiType = "SIMPLE";
    public int customLayoutId;

    public void a(String uiType) {
        this.uiType = uiType;
    }

    public void a(int layoutId) {
        this.customLayoutId = layoutId;
    }
}
