// Stand-in for the AMap 3D map SDK's marker Animation: the map SDK needs native rendering and is
// not served. It holds the duration; nothing is drawn.
package com.amap.api.maps.model.animation;

public abstract class Animation {
    private long duration;

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
