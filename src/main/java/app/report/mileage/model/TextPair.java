/*
 * Mutable pair of two strings, key and value.
 */
package app.report.mileage.model;

public class TextPair {
    public String key;
    public String value;

    public TextPair(String key, String value) {
        this.key = key;
        this.value = value;
    }
}
