/*
 * Defines a class with no fields; its constructor takes three values and keeps none of them.
 */
package app.timer;

public class TimeSpan {

    public TimeSpan(long milliseconds, int hours, int minutes) {
    }

}
