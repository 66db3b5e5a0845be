/*
 * Pairs a text label with an integer count, held in two public mutable fields.
 */
package app.tip;

public class TipLabelCount {
    public String label;
    public int count;

  public TipLabelCount(String label, int count) {
     this.label=label;
     this.count=count;
  }

}
