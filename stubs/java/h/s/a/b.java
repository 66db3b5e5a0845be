// Stand-in for DialogPlus's DialogPlusBuilder under its shrunk name; wraps the served builder.
package h.s.a;

import com.orhanobut.dialogplus.DialogPlus;
import com.orhanobut.dialogplus.DialogPlusBuilder;
import com.orhanobut.dialogplus.Holder;
import com.orhanobut.dialogplus.OnDismissListener;

public final class b {

    private final DialogPlusBuilder builder;
    private a created;

    b(DialogPlusBuilder builder) {
        this.builder = builder;
    }

    /** setContentHolder(Holder) */
    public b a(Holder holder) {
        builder.setContentHolder(holder);
        return this;
    }

    /** setContentBackgroundResource(int) */
    public b a(int resourceId) {
        builder.setContentBackgroundResource(resourceId);
        return this;
    }

    /** setMargin(int, int, int, int) */
    public b a(int left, int top, int right, int bottom) {
        builder.setMargin(left, top, right, bottom);
        return this;
    }

    /** setGravity(int) */
    public b b(int gravity) {
        builder.setGravity(gravity);
        return this;
    }

    /** setCancelable(boolean) */
    public b a(boolean cancelable) {
        builder.setCancelable(cancelable);
        return this;
    }

    /** setOnDismissListener(OnDismissListener) */
    public b a(final k_2 listener) {
        builder.setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogPlus dialog) {
                listener.a(created);
            }
        });
        return this;
    }

    /** create() */
    public a a() {
        created = new a(builder.create());
        return created;
    }
}
