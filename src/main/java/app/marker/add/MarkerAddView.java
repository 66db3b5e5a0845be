/*
 * Callback through which the add-marker presenter delivers the created marker's details.
 */
package app.marker.add;

import com.nd.truck.data.network.bean.MarkerDetails;

import app.base.BaseView;

public interface MarkerAddView extends BaseView {
    void showMarker(MarkerDetails details);
}
