/*
 * Subscription that collects Releasable targets on register and calls release on each of them when
 * releaseAll runs; attach does nothing.
 */
package app.repository.base;

import app.repository.event.Subscription;
import app.repository.event.Target;

import java.util.ArrayList;
import java.util.List;

public class ReleasableHandlerRegistry implements Subscription {


    public List<Releasable> releasables;

    @Override
    public void releaseAll() {
        if (releasables != null) {
            // The list keeps duplicates, so an object registered twice is released twice; null
            // entries are skipped.
            for (Releasable releasable : releasables) {
                if (releasable != null)
                    releasable.release();
            }
        }
    }

    @Override
    public void attach(Target target) {

    }

    @Override
    public void register(Target target) {
        //注册Target
        if (target.getTarget() instanceof Releasable) {
            if (releasables == null) {
                releasables = new ArrayList<>();
            }

            releasables.add((Releasable) target.getTarget());
        }
    }

    @Override
    public boolean accepts(Target target) {
        if (target == null) {
            return false;
        }
        if (target.getTarget() == null) {
            return false;
        }
        // A Class target matches only Releasable.class itself, so a class implementing Releasable
        // is rejected, while an instance of such a class is accepted.
        if (target.getTarget() instanceof Class) {
            //当是Class的时候，判断是不是Releasable
            return target.getTarget() == Releasable.class;
        }

        if (target.getTarget() instanceof Releasable) {
            return true;
        }
        return false;
    }
}
