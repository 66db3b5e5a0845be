/*
 * Plain holder for a record's title, description and id, with no behavior.
 */
package app.truck.share;

public class ShareRecord {
    public String title;
    public String description;
    public long recordId;
}
