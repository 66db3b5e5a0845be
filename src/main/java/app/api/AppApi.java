/*
 * Marker interface that inherits the view contract and adds no members.
 */
package app.api;

import app.mvp.view.ViewContract;

public interface AppApi extends ViewContract {
}
