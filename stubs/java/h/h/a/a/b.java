// Stand-in for FlycoTabLayout's OnTabSelectListener under its shrunk name; a real listener whose
// callbacks hand on to the shrunk ones (the app's b(int) moves the pager, so b is onTabSelect).
package h.h.a.a;

import com.flyco.tablayout.listener.OnTabSelectListener;

public interface b extends OnTabSelectListener {

    /** onTabReselect(int) */
    void a(int position);

    /** onTabSelect(int) */
    void b(int position);

    @Override
    default void onTabSelect(int position) {
        b(position);
    }

    @Override
    default void onTabReselect(int position) {
        a(position);
    }
}
