// Stand-in for Android-PickerView 4.1 OptionsPickerView (obfuscated name); the library is not
// served from Maven Central. Holds the options a builder configured.
package h.b.a.f;

import java.util.ArrayList;
import java.util.List;

public class b<T> {

    public final h.b.a.b.a builder;
    private final List<T> options = new ArrayList<>();

    public b(h.b.a.b.a builder) {
        this.builder = builder;
    }

    /** setPicker. */
    public void a(List<T> options) {
        this.options.clear();
        if (options != null) {
            this.options.addAll(options);
        }
    }

    public List<T> getOptions() {
        return options;
    }
}
