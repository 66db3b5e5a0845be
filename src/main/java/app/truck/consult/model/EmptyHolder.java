/*
 * Class with no fields or behavior; instances carry no data.
 */
package app.truck.consult.model;

public class EmptyHolder {
    public EmptyHolder() {
    }
}
