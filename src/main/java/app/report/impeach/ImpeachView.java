/*
 * Screen callbacks for report reasons, an authorization failure and a finished report.
 */
package app.report.impeach;

import app.base.BaseView;

import java.util.ArrayList;

public interface ImpeachView extends BaseView {
    void showReasons(ArrayList reasons);

    void onUnauthorized();

    void onImpeachSuccess();
}
