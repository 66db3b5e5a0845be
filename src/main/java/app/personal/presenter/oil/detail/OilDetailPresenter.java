/*
 * Presenter bound to OilDetailView that adds nothing beyond the base class constructor.
 */
package app.personal.presenter.oil.detail;

import app.base.BasePresenter2;

public class OilDetailPresenter extends BasePresenter2<OilDetailView> {

    public OilDetailPresenter(OilDetailView baseView) {
        super(baseView);
    }

}
