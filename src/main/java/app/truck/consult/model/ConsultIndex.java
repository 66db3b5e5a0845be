/*
 * Pairs a consult id with an integer index, both set in the constructor.
 */
package app.truck.consult.model;

public class ConsultIndex {
    public long consultId;
    public int index;

    public ConsultIndex(long consultId, int index) {
        this.consultId=consultId;
        this.index = index;
    }
}
