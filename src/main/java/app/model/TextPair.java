/*
 * Holds two strings, which are returned as a user id and a username.
 */
package app.model;

public class TextPair {
    public String first;
    public String second;

    // The middle argument is not stored.
    public TextPair(String first, String center, String second) {
        this.first = first;
        this.second = second;
    }

    /**
     * getUserId returns first, and getUsername returns second.
     */
    public String getUserId() {
        return first;
    }

    public String getUsername() {
        return second;
    }

}
