// Stand-in for uCrop (served only inside a newer PictureSelector whose API differs from the app's): UCrop's result reader.
package h.b0.a;

import android.content.Intent;
import android.net.Uri;

public class g_2 {
    /** The cropped image's URI from a crop result. */
    public static Uri a(Intent intent) {
        return intent.getParcelableExtra("com.yalantis.ucrop.OutputUri");
    }
}
