// Stand-in for XPopup 2.x interfaces.OnConfirmListener (obfuscated name); XPopup is not served from
// Maven Central.
package h.o.b.d;

public interface c {
    /** onConfirm. */
    void a();
}
