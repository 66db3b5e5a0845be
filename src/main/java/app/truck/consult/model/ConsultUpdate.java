/*
 * Holds a consult with an action code; the constructor always replaces the -1 default.
 */
package app.truck.consult.model;

import com.nd.truck.data.network.bean.ConsultBean;

public class ConsultUpdate {

    public ConsultBean consult;
    public int action=-1;
    public ConsultUpdate(int action, ConsultBean consult) {
        this.action=action;
        this.consult = consult;
    }
}
