// Stand-in for Android-PickerView 4.1 OnTimeSelectListener (obfuscated name); the library is not
// served from Maven Central.
package h.b.a.d;

import android.view.View;

import java.util.Date;

public interface g {
    /** onTimeSelect. */
    void a(Date date, View v);
}
