// Stand-in for XPopup 2.x interfaces.OnSelectListener (obfuscated name); XPopup is not served from
// Maven Central.
package h.o.b.d;

public interface e {
    /** onSelect. */
    void a(int position, String text);
}
