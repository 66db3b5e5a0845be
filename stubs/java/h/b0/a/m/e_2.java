// Stand-in for uCrop (served only inside a newer PictureSelector whose API differs from the app's): BitmapLoadUtils' quiet close.
package h.b0.a.m;

import java.io.Closeable;
import java.io.IOException;

public class e_2 {
    public static void a(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
