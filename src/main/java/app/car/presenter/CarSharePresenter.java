/*
 * Presenter bound to a CarBaseView that declares nothing beyond its constructor.
 */
package app.car.presenter;

import app.base.BasePresenter2;
import app.car.view.CarBaseView;

public class CarSharePresenter extends BasePresenter2<CarBaseView> {

    public CarSharePresenter(CarBaseView view) {
        super(view);
    }
}
