/*
 * Binds a BlankView to the base presenter and sends no requests.
 */
package app.blank;

import app.base.BasePresenter2;

public class BlankPresenter extends BasePresenter2<BlankView> {

    public BlankPresenter(BlankView view) {
        super(view);
    }


}
