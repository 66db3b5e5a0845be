/*
 * Titled section holding a list of key–value text pairs.
 */
package app.report.mileage.model;

import java.util.List;

public class MileageSection {
    public String title;
    public List<TextPair> items;
}
