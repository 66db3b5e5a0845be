/*
 * Limits how many digits can be typed after the decimal point of a text field. Input is trimmed
 * only when the field already holds a dot and the insert position lies after it; text before the
 * dot, and a first dot, pass unchanged.
 */
package app.ui.popup;

import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;

public class DecimalInputFilter implements InputFilter {

    // 保留位数
    public final int decimalPlaces;


    public DecimalInputFilter(int decimalPlaces) {
        if (decimalPlaces < 0) {
            throw new IllegalArgumentException("decimalLength must >= 0");
        }
        this.decimalPlaces = decimalPlaces;
    }


    @Override
    public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd, Spanned destination, int destinationStart, int destinationEnd) {
        String insertStr = source.toString();
        if (TextUtils.isEmpty(insertStr)) {
            return insertStr;
        }
        final String oldValue = destination.toString();
        if (oldValue.contains(".")) {
            int index = oldValue.indexOf(".");
            if (destinationStart > index) {
                // Room left for digits. For "12.3" with 2 places and an append at the end: 2 + 2 +
                // 1 - 4 = 1, so only the first inserted character is kept.
                int length = index + decimalPlaces + 1 - (destination.length() - (destinationEnd - destinationStart));
                if (length > 0) {
                    source = source.subSequence(sourceStart, Math.min(length + sourceStart, sourceEnd));
                } else {
                    source = "";
                }
            }
        }
        return source;
    }
}
