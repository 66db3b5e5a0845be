/*
 * Binds a PendingView to the base presenter and sends no requests.
 */
package app.authentication.pending;

import app.base.BasePresenter2;

public class PendingPresenter extends BasePresenter2<PendingView> {

    public PendingPresenter(PendingView view) {
        super(view);
    }


}
