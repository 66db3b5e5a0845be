/*
 * Callbacks a screen provides for loading indicators and error reporting.
 */
package app.base;

import com.nd.truck.base.BaseModel;

public interface BaseView {
    void showLoading();

    void showLoadings(String string);

    void hideLoadings();

    void hideLoading();

    void showError(String msg);

    void onErrorCode(BaseModel model);
}
