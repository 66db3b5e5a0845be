/*
 * Turns a list of single-entry maps, each mapping a label to a value, into MileageView.LineData
 * points in source order. Null maps and maps without exactly one entry are skipped. For type 2
 * most labels are replaced by ""; any other type keeps every label.
 */
package app.report.mileage;

import com.nd.truck.widget.MileageView;

import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MileageListBuilder {


    public static List<MileageView.LineData> buildMileageList(List<Map<String, Double>> source, int type) {
        LinkedList<MileageView.LineData> retlist = new LinkedList<>();
        // A null or empty source yields an empty LinkedList, never null.
        if (source != null && source.size() > 0) {
            for (Map<String, Double> itemData : source) {
                if (itemData == null) {
                    continue;
                }
                Set<String> values = itemData.keySet();
                // A skipped map also shifts the type-2 label positions, because that rule counts
                // retlist.size(), not the source index.
                if (values.size() != 1) {
                    continue;
                }
                for (String key : values) {
                    // Type 1 and every type other than 2 build the same labelled point.
                    if (type == 1) {
                        MileageView.LineData data = new MileageView.LineData(key, itemData.get(key), null);
                        retlist.add(data);
                    } else {
                        // For example, with 10 source maps and none skipped, labels stay at
                        // positions 0, 7 and 9 (source.size() − 1), while positions 1–6 and 8 get
                        // "".
                        if (type == 2) {
                            // For type 2, only points at list positions 0, 7, 14, … and the point
                            // at the last source position keep their key as label, and the rest
                            // get "".
                            if (retlist.size() % 7 == 0 || retlist.size() == (source.size() - 1)) {
                                MileageView.LineData data = new MileageView.LineData(key, itemData.get(key), null);
                                retlist.add(data);
                            } else {
                                MileageView.LineData data = new MileageView.LineData("", itemData.get(key), null);
                                retlist.add(data);
                            }
                        } else {
                            MileageView.LineData data = new MileageView.LineData(key, itemData.get(key), null);
                            retlist.add(data);
                        }
                    }
                }
            }
        }

        return retlist;
    }
}
