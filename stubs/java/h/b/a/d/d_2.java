// Stand-in for Android-PickerView 4.1 OnOptionsSelectChangeListener (obfuscated name); the library
// is not served from Maven Central.
package h.b.a.d;

public interface d_2 {
    /** onOptionsSelectChanged. */
    void a(int options1, int options2, int options3);
}
