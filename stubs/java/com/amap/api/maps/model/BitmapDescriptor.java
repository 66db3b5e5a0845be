// Stand-in for the AMap 3D map SDK's BitmapDescriptor: the map SDK needs native rendering and is
// not served. It holds the icon bitmap, or the resource id it is to be decoded from.
package com.amap.api.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;

    BitmapDescriptor(Bitmap bitmap, int resourceId) {
        this.bitmap = bitmap;
        this.resourceId = resourceId;
    }
}
