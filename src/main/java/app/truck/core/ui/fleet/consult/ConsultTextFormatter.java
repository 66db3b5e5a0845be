package app.truck.core.ui.fleet.consult;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

/**
 * Text of a consult: the mark type as a coloured "#type#" label before the consult text. A help
 * request (mark code 17) is labelled in orange, any other mark in blue.
 */
public class ConsultTextFormatter {

    public static CharSequence format(Context context, String consultText, String markTypeName, boolean isHelp) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(markTypeName)) {
            String label = "#" + markTypeName + "# ";
            builder.append(label);
            int color = isHelp ? Color.parseColor("#FF6642") : Color.parseColor("#3B98F5");
            builder.setSpan(new ForegroundColorSpan(color), 0, label.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (consultText != null) {
            builder.append(consultText);
        }
        return builder;
    }
}
