/*
 * Follows the same pattern as ReleasableHandlerRegistry but for UseCaseContract targets: register
 * stores use-case instances, and releaseAll calls release on each, which for BaseUseCase
 * unregisters its subscriptions.
 */
package app.repository.base;

import app.repository.event.Subscription;
import app.repository.event.Target;

import java.util.ArrayList;
import java.util.List;

public class ReleasableRegistry implements Subscription {


    public List<UseCaseContract> releasables;

    @Override
    public void releaseAll() {
        if (releasables != null) {
            // Releases in registration order; a duplicate entry is released again.
            for (UseCaseContract releasable : releasables) {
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
        if (target == null) {
            // A null target, or one whose object is not a UseCaseContract, adds nothing.
            return;
        }
        if (target.getTarget() instanceof UseCaseContract) {
            if (releasables == null) {
                releasables = new ArrayList<>();
            }

            releasables.add((UseCaseContract) target.getTarget());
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
        // Only the UseCaseContract interface class itself matches as a Class target; for example,
        // BaseUseCase.class returns false.
        if (target.getTarget() instanceof Class) {
            //当是Class的时候，判断是不是UseCaseContract
            return target.getTarget() == UseCaseContract.class;
        }

        if (target.getTarget() instanceof UseCaseContract) {
            return true;
        }
        return false;
    }
}
