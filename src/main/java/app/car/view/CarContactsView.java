/*
 * Contract for a contacts screen: a presenter delivers the loaded contact entries and, separately,
 * the result of cancelling an authorization.
 */
package app.car.view;

import com.nd.truck.ui.personal.car.model.CancelAuthorizedPost;
import com.nd.truck.ui.personal.car.model.ContactsList;

import java.util.List;

import app.base.BaseView;

public interface CarContactsView extends BaseView {
    void showContacts(List<ContactsList.DataBeanX.DataBean> data);

    void showCancelAuthorized(CancelAuthorizedPost cancelAuthorizedPost);

}
