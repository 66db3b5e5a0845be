// Stand-in for RxAndroid 2's AndroidSchedulers under its shrunk name; hands on to the served RxAndroid.
package j.a.q0.c;

import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class a {

    private a() {
    }

    /** mainThread() */
    public static Scheduler a() {
        return AndroidSchedulers.mainThread();
    }
}
