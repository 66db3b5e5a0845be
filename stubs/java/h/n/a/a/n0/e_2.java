// Stand-in for PictureSelector 2.x's DateUtils (the app's 2.x API is not served).
package h.n.a.a.n0;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class e_2 {
    /** prefix followed by the current time, for new file names. */
    public static String a(String prefix) {
        return prefix + new SimpleDateFormat("yyyyMMdd_HHmmssSSS", Locale.US).format(new Date());
    }
}
