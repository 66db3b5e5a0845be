/*
 * Single-method contract that lets a holder call onDestroy on an implementing object.
 */
package ui.contract;

public interface Destroyable {

    void onDestroy();


}
