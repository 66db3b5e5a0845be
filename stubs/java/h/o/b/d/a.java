// Stand-in for XPopup 2.x interfaces.OnCancelListener (obfuscated name); XPopup is not served from
// Maven Central.
package h.o.b.d;

public interface a {
    void onCancel();
}
