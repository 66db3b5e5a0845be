// Stand-in for Android-PickerView 4.1 OnOptionsSelectListener (obfuscated name); the library is not
// served from Maven Central.
package h.b.a.d;

import android.view.View;

public interface e_2 {
    /** onOptionsSelect. */
    void a(int options1, int options2, int options3, View v);
}
