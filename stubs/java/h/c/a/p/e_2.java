// Stand-in for Glide 4's RequestFutureTarget under its shrunk name; the served class, whose
// onResourceReady hands on to the shrunk a(resource, transition).
package h.c.a.p;

import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.transition.Transition;

import h.c.a.p.k.b;

public class e_2<R> extends RequestFutureTarget<R> {

    public e_2(int width, int height) {
        super(width, height);
    }

    @Override
    public synchronized void onResourceReady(R resource, Transition<? super R> transition) {
        a(resource, b.wrap(transition));
    }

    /** onResourceReady(resource, transition) */
    public synchronized void a(R resource, b<? super R> transition) {
        super.onResourceReady(resource, transition);
    }
}
