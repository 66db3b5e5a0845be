/*
 * Receives the server reply once a complaint image is accepted with code 200.
 */
package app.authentication.complaint;

import com.nd.truck.data.network.bean.AuthenticationDisplayResponse;

import app.base.BaseView;

public interface ComplaintView extends BaseView {
    void onComplaintSubmitted(AuthenticationDisplayResponse authenticationDisplayResponse);
}
