// Stand-in for IndicatorSeekBar 2.1 Builder (obfuscated name); the library is not served from
// Maven Central. Range, progress, thumb and indicator text are applied; the other style options of
// the original are accepted without effect.
package h.z.a;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import com.warkiz.widget.IndicatorSeekBar;

public class a {

    public final Context context;
    public float max = 100;
    public float min = 0;
    public float progress = 0;
    public String indicatorText;
    public Drawable thumbDrawable;

    public a(Context context) {
        this.context = context;
    }

    /** max. */
    public a a(float max) {
        this.max = max;
        return this;
    }

    /** min. */
    public a b(float min) {
        this.min = min;
        return this;
    }

    /** progress. */
    public a c(float progress) {
        this.progress = progress;
        return this;
    }

    /** indicator text. */
    public a a(String text) {
        this.indicatorText = text;
        return this;
    }

    /** thumb drawable. */
    public a a(Drawable drawable) {
        this.thumbDrawable = drawable;
        return this;
    }

    /** style flag, no effect here. */
    public a a(boolean value) {
        return this;
    }

    /** style colours, no effect here. */
    public a a(ColorStateList colors) {
        return this;
    }

    /** style colour, no effect here. */
    public a a(int value) {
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

    /** style option, no effect here. */
    public a d(int value) {
        return this;
    }

    /** style size, no effect here. */
    public a e(int value) {
        return this;
    }

    /** style option, no effect here. */
    public a f(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a g(int value) {
        return this;
    }

    /** style size, no effect here. */
    public a h(int value) {
        return this;
    }

    /** style colour, no effect here. */
    public a i(int value) {
        return this;
    }

    /** style size, no effect here. */
    public a j(int value) {
        return this;
    }

    /** build. */
    public IndicatorSeekBar a() {
        return new IndicatorSeekBar(this);
    }
}
