/*
 * Formats a mileage for display. Values of 10 000 and more are divided by 10 000 and followed by a
 * small grey 万 unit, and smaller values are printed plain. The String overloads parse the text
 * first and return it unchanged when it is empty or not a number.
 */
package app.report;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import java.math.RoundingMode;
import java.text.DecimalFormat;

public class MileageFormatter {
    /**
     * "#.0" always prints one decimal and RoundingMode.DOWN truncates, so 123456 becomes 12.3456
     * and then "12.3".
     */
    public static DecimalFormat formatter = createFormatter();
    public static int wanColor = Color.parseColor("#7F7E80");

    /**
     * 里程达到一万时以“万”为单位显示
     *
     * @param mileage       里程
     * @param includeDecial 是否包含小数点，不包含的话会省略小数点和之后的数字
     */
    public static CharSequence format(float mileage, boolean includeDecial) {
        if (mileage >= 10000f) {
            String foramted = includeDecial ? formatter.format(mileage / 10000f)
                    : String.valueOf((int) (mileage / 10000f));
            SpannableStringBuilder span = new SpannableStringBuilder();
            span.append(foramted);
            span.append(" 万");
            // Both spans cover only the last character, 万 (end − 1 to end), sized 12 dp because
            // dip is true; the space before it keeps the normal style.
            int end = span.length();
            AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(12, true);
            span.setSpan(sizeSpan, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(wanColor);
            span.setSpan(foregroundColorSpan, end - 1, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return span;
        }

        // Below 10 000 the integer option truncates toward zero, so 9999.9 gives "9999"; otherwise
        // Float's own string form is used, so 12.5 gives "12.5".
        return includeDecial ? String.valueOf(mileage) : String.valueOf((int) mileage);
    }

    public static CharSequence format(String mileage) {
        return format(mileage, true);
    }

    /**
     * suffix is passed on as includeDecial. null and "" come back as given, "abc" comes back as
     * "abc", and "25000" becomes "2.5 万".
     */
    public static CharSequence format(String mileage, boolean suffix) {
        try {
            if (TextUtils.isEmpty(mileage)) {
                return mileage;
            }
            float num = Float.parseFloat(mileage);
            return format(num, suffix);
        } catch (NumberFormatException ex) {
            return mileage;
        }
    }

    public static DecimalFormat createFormatter() {
        DecimalFormat f = new DecimalFormat("#.0");
        f.setRoundingMode(RoundingMode.DOWN);
        return f;
    }
}
