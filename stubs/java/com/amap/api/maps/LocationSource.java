// Stand-in for the AMap 3D map SDK's LocationSource: the map SDK needs native rendering and is
// not served.
package com.amap.api.maps;

import android.location.Location;

public interface LocationSource {
    interface OnLocationChangedListener {
        void onLocationChanged(Location location);
    }

    void activate(OnLocationChangedListener listener);

    void deactivate();
}
