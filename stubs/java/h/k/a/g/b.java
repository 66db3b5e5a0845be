// Stand-in for TimePickerDialog 1.0 OnWheelChangedListener (obfuscated name); the library is not
// served from Maven Central.
package h.k.a.g;

import com.jzxiang.pickerview.wheel.WheelView;

public interface b {
    /** onChanged. */
    void a(WheelView wheel, int oldValue, int newValue);
}
