// Stand-in for PermissionX's PermissionX under its shrunk name; hands on to the served
// com.permissionx.guolindev.PermissionX.
package h.t.a;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.permissionx.guolindev.PermissionX;

public final class b {

    private b() {
    }

    /** init(FragmentActivity) */
    public static a a(FragmentActivity activity) {
        return new a(PermissionX.init(activity));
    }

    /** init(Fragment) */
    public static a a(Fragment fragment) {
        return new a(PermissionX.init(fragment));
    }

    /** isGranted(Context, String) */
    public static boolean a(Context context, String permission) {
        return PermissionX.isGranted(context, permission);
    }
}
