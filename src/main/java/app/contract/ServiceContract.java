/*
 * Declares a view contract that adds no methods of its own to LoadingView.
 */
package app.contract;

import ui.contract.LoadingView;

public interface ServiceContract extends LoadingView {
}
