// Stand-in for Android-PickerView 4.1 CustomListener (obfuscated name); the library is not served
// from Maven Central.
package h.b.a.d;

import android.view.View;

public interface a {
    /** customLayout: binds the custom layout's views. */
    void a(View v);
}
