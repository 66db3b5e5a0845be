/*
 * Mutable global flag that some presenters check before toasting non-200 server messages.
 */
package app.car.presenter;

public class AppConfig {

    public static boolean enableToast = true;
}
