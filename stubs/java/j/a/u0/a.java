// Stand-in for RxJava 2's functions.Action under its shrunk name.
package j.a.u0;

import io.reactivex.functions.Action;

public interface a extends Action {
}
