/*
 * Holds one shared, mutable Boolean that starts as false.
 */
package app.activity;

public class Flags {

    public static Boolean flag = false;

    static {
        flag = false;
    }

}
