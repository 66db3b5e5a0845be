/*
 * Callback through which the presenter reports the result of a bind request.
 */
package app.solrano;

import app.base.BaseView;

public interface SolraNoView extends BaseView {
    void onBindResult(boolean result);
}
