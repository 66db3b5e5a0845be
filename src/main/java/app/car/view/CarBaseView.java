/*
 * Empty car view type that adds nothing to the base view contract.
 */
package app.car.view;

import app.base.BaseView;

public interface CarBaseView extends BaseView {
}
