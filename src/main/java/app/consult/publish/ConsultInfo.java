/*
 * Plain holder of a consult item's type, label and text.
 */
package app.consult.publish;

public class ConsultInfo {
    public int type;
    public String label;
    public String text;
}
