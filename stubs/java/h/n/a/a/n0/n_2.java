// Stand-in for PictureSelector 2.x's ToastUtils (the app's 2.x API is not served).
package h.n.a.a.n0;

import android.content.Context;
import android.widget.Toast;

public class n_2 {
    public static void a(Context context, String text) {
        Toast.makeText(context.getApplicationContext(), text, Toast.LENGTH_SHORT).show();
    }
}
