/*
 * Callback through which HelpSupplementPresenter hands back the supplement text once the server
 * accepts it.
 */
package app.pellerio.help;

import app.base.BaseView;

public interface HelpSupplementView extends BaseView{

    void showSupplementSaved(String supplement);
}
