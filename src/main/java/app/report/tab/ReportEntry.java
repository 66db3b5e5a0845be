/*
 * Data holder for one report entry with key, title, subtitle, tag and position; the constructor
 * takes key first, unlike the field order.
 */
package app.report.tab;

public class ReportEntry {
    public String title;
    public String subtitle;
    public String tag;
    public int position;
    public String key;

    public ReportEntry(String key, String title, String subtitle, String tag, int position) {
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
        this.position = position;
        this.key = key;
    }
}
