// Stand-in for Glide 4's Transition under its shrunk name; a real Transition.
package h.c.a.p.k;

import com.bumptech.glide.request.transition.Transition;

public interface b<R> extends Transition<R> {

    static <R> b<R> wrap(final Transition<R> transition) {
        if (transition == null || transition instanceof b) {
            return (b<R>) transition;
        }
        return new b<R>() {
            @Override
            public boolean transition(R current, ViewAdapter adapter) {
                return transition.transition(current, adapter);
            }
        };
    }
}
