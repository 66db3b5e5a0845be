// Stand-in for Android-PickerView 4.1 OptionsPickerBuilder (obfuscated name); the library is not
// served from Maven Central. Keeps texts, first selection and listeners; colours, sizes and wheel
// styling of the original are accepted without effect.
package h.b.a.b;

import android.content.Context;

import h.b.a.d.d_2;
import h.b.a.d.e_2;

public class a {

    public final Context context;
    public final e_2 selectListener;
    public d_2 selectChangeListener;
    public String submitText;
    public String cancelText;
    public String title;
    public int option1;
    public int option2;

    public a(Context context, e_2 listener) {
        this.context = context;
        this.selectListener = listener;
    }

    /** setSubmitText. */
    public a b(String text) {
        submitText = text;
        return this;
    }

    /** setCancelText. */
    public a a(String text) {
        cancelText = text;
        return this;
    }

    /** setTitleText. */
    public a c(String text) {
        title = text;
        return this;
    }

    /** setSelectOptions. */
    public a a(int option1, int option2) {
        this.option1 = option1;
        this.option2 = option2;
        return this;
    }

    /** setOptionsSelectChangeListener. */
    public a a(d_2 listener) {
        selectChangeListener = listener;
        return this;
    }

    /** style colour, no effect here. */
    public a b(int value) {
        return this;
    }

    /** style size, no effect here. */
    public a c(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a d(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a e(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a f(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a g(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a h(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a a(int value) {
        return this;
    }

    /** line spacing, no effect here. */
    public a a(float value) {
        return this;
    }

    /** style flag, no effect here. */
    public a a(boolean value) {
        return this;
    }

    /** style flag, no effect here. */
    public a b(boolean value) {
        return this;
    }

    /** cyclic wheels, no effect here. */
    public a a(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        return this;
    }

    /** build. */
    public <T> h.b.a.f.b<T> a() {
        return new h.b.a.f.b<>(this);
    }
}
