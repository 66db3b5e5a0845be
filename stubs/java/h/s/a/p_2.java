// Stand-in for DialogPlus's ViewHolder under its shrunk name; the served class itself.
package h.s.a;

import com.orhanobut.dialogplus.ViewHolder;

public final class p_2 extends ViewHolder {

    public p_2(int viewResourceId) {
        super(viewResourceId);
    }
}
