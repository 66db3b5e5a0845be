/*
 * Request body holding one field, carId, set from the constructor's orgId argument.
 */
package app.pellerio.presenter;

public class AuthorizationRequest {
    public AuthorizationRequest(long equipId, String orgId){
        this.carId = orgId;
    }
    public String carId;
}
