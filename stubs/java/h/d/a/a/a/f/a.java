// Stand-in for BaseRecyclerViewAdapterHelper 2.x util.MultiTypeDelegate (obfuscated name); the
// 2.x library is not served from Maven Central. Maps an item to a view type and a type to a layout.
package h.d.a.a.a.f;

import android.util.SparseIntArray;

import java.util.List;

public abstract class a<T> {

    private final SparseIntArray layouts = new SparseIntArray();

    /** View type of one item. */
    public abstract int a(T t);

    /** Registers the layout of a view type. */
    public a<T> b(int type, int layoutResId) {
        layouts.put(type, layoutResId);
        return this;
    }

    public final int getDefItemViewType(List<T> data, int position) {
        T item = data.get(position);
        return item != null ? a(item) : -255;
    }

    public final int getLayoutId(int viewType) {
        return layouts.get(viewType, 0);
    }
}
