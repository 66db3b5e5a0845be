// Stand-in for RxJava 2's Schedulers under its shrunk name; hands on to io.reactivex.schedulers.Schedulers.
package j.a.b1;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

public final class a {

    private a() {
    }

    /** io() */
    public static Scheduler b() {
        return Schedulers.io();
    }
}
