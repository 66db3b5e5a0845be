// Stand-in for DialogPlus's OnDismissListener under its shrunk name.
package h.s.a;

public interface k_2 {

    /** onDismiss(DialogPlus) */
    void a(a dialog);
}
