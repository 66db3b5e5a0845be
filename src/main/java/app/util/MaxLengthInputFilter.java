package app.util;

import android.text.InputFilter;
import android.text.Spanned;

import com.nd.truck.utils.ContentUtils;

import common.log.Logger;

public final class MaxLengthInputFilter implements InputFilter {

    public final int maxLength;

    public MaxLengthInputFilter(int maxLength) {
        this.maxLength = maxLength;
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart,
            int dend) {
        Logger.log(source + ": source, " + start + ": start, " + end + ": end, " + dest + ": dest, " + dstart + ": dstart, " + dend + ": dend");
        CharSequence charSequence = null;
        // end > 0 means text is being inserted, so deletions pass through. Returning null keeps
        // the input as typed; "" rejects it.
        if (end > 0) {
            int dLength = ContentUtils.INSTANCE.getDisplayWidth(dest)
                    - ContentUtils.INSTANCE.getDisplayWidth(dest.subSequence(dstart, dend));
            int sLength = ContentUtils.INSTANCE.getDisplayWidth(source.subSequence(start, end));
            // Widths come from getDisplayWidth, not char count. dest is measured without the replaced
            // range, and an insertion that would exceed maxLength is dropped entirely rather than trimmed.
            int keep = maxLength - (dLength + sLength);
            Logger.log(keep + ": keep");
            if (keep < 0) {
                charSequence = "";
            }
        }
        return charSequence;
    }
}
