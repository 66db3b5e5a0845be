/*
 * Named, labelled group of MileageView.LineData points that stores the list it is given.
 */
package app.report.mileage.model;

import com.nd.truck.widget.MileageView;

import java.util.List;

public class MileageGroup {

    public List<MileageView.LineData> items;
    public String name;
    public String label;

    public MileageGroup(String name, String label, List<MileageView.LineData> items) {

        this.name = name;
        this.label = label;
        this.items = items;
    }
}
