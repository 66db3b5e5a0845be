// Stand-in for the AMap 3D map SDK's AMap controller: the real one renders natively, which can't
// run here. It keeps the camera, overlays and listeners in memory, works the camera out with the
// Web Mercator projection and calls the listeners where the SDK would. It draws its polylines and
// markers (their icons, anchored and turned) over the MapView's plain background.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AMap {

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        void onPolylineClick(Polyline polyline);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);

        void onCameraChangeFinish(CameraPosition position);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);

        View getInfoContents(Marker marker);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);

        void onMapScreenShot(Bitmap bitmap, int status);
    }

    private static final float TAP_RADIUS_DP = 24f;

    private final View view;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Object> overlays = Collections.synchronizedList(new ArrayList<>());
    private final List<OnCameraChangeListener> cameraListeners = new CopyOnWriteArrayList<>();
    private int nextOverlayId;

    private CameraPosition camera = new CameraPosition(new LatLng(39.90923, 116.397428), 10f, 0f, 0f);
    private CameraUpdate pendingUpdate;

    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnPolylineClickListener polylineClickListener;
    private InfoWindowAdapter infoWindowAdapter;

    private LocationSource locationSource;
    private boolean myLocationEnabled;
    private boolean locationActive;
    private MyLocationStyle myLocationStyle = new MyLocationStyle();
    private Location myLocation;
    private boolean locatedOnce;
    private boolean buildingsEnabled = true;

    private final LocationSource.OnLocationChangedListener locationListener =
            new LocationSource.OnLocationChangedListener() {
                @Override
                public void onLocationChanged(Location location) {
                    onMyLocation(location);
                }
            };

    AMap(View view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    // ---- overlays ----

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker("Marker" + nextId(), options, overlays);
        overlays.add(marker);
        view.postInvalidate();
        return marker;
    }

    public Polyline addPolyline(PolylineOptions options) {
        Polyline polyline = new Polyline("Polyline" + nextId(), options, overlays);
        overlays.add(polyline);
        view.postInvalidate();
        return polyline;
    }

    /**
     * Polygons are only kept: draw never paints one and adding one asks for no redraw, unlike the
     * SDK, which renders them.
     */
    public Polygon addPolygon(PolygonOptions options) {
        Polygon polygon = new Polygon("Polygon" + nextId(), options, overlays);
        overlays.add(polygon);
        return polygon;
    }

    private synchronized int nextId() {
        return ++nextOverlayId;
    }

    /**
     * Removes every marker, polyline and polygon. The my-location layer is not an overlay here, so
     * it stays either way.
     */
    public void clear() {
        clear(false);
    }

    public void clear(boolean isKeepMyLocationOverlay) {
        List<Object> copy;
        synchronized (overlays) {
            copy = new ArrayList<>(overlays);
        }
        for (Object overlay : copy) {
            if (overlay instanceof Marker) {
                ((Marker) overlay).remove();
            } else if (overlay instanceof Polyline) {
                ((Polyline) overlay).remove();
            } else if (overlay instanceof Polygon) {
                ((Polygon) overlay).remove();
            }
        }
    }

    /**
     * In the SDK this deletes the map's cached data; here it only drops a camera update that is
     * waiting for the view to get a size.
     */
    public void removecache() {
        pendingUpdate = null;
    }

    /**
     * Stored only: draw shows no buildings, whether the flag is on or off.
     */
    public void showBuildings(boolean enabled) {
        buildingsEnabled = enabled;
    }

    /**
     * Stored only: nothing in this class reads the adapter, while the SDK builds marker info
     * windows from it.
     */
    public void setInfoWindowAdapter(InfoWindowAdapter adapter) {
        infoWindowAdapter = adapter;
    }

    // ---- camera ----

    public CameraPosition getCameraPosition() {
        return camera;
    }

    public void moveCamera(CameraUpdate update) {
        if (update.needsViewSize() && (view.getWidth() == 0 || view.getHeight() == 0)) {
            // Applied once the view has a size, as the SDK does before the first layout.
            pendingUpdate = update;
            return;
        }
        pendingUpdate = null;
        setCamera(update.apply(camera, view.getWidth(), view.getHeight(), density()), true);
    }

    /**
     * The camera jumps to its end position; there is no animation to draw.
     */
    public void animateCamera(CameraUpdate update) {
        moveCamera(update);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.clear();
        if (listener != null) {
            cameraListeners.add(listener);
        }
    }

    public void removeOnCameraChangeListener(OnCameraChangeListener listener) {
        cameraListeners.remove(listener);
    }

    private void setCamera(final CameraPosition position, final boolean finished) {
        camera = position;
        view.postInvalidate();
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (OnCameraChangeListener listener : cameraListeners) {
                    listener.onCameraChange(position);
                    if (finished) {
                        listener.onCameraChangeFinish(position);
                    }
                }
            }
        });
    }

    void onViewSizeChanged() {
        CameraUpdate update = pendingUpdate;
        pendingUpdate = null;
        if (update != null) {
            moveCamera(update);
        }
    }

    // ---- what is on the map, and drawing it ----

    /** The markers on the map that are shown. */
    public List<Marker> getMapScreenMarkers() {
        List<Marker> markers = new ArrayList<>();
        for (Object overlay : snapshot()) {
            if (overlay instanceof Marker && ((Marker) overlay).isVisible()) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** The polylines on the map (the stand-in's own accessor: the SDK draws them natively). */
    public List<Polyline> getPolylines() {
        List<Polyline> polylines = new ArrayList<>();
        for (Object overlay : snapshot()) {
            if (overlay instanceof Polyline) {
                polylines.add((Polyline) overlay);
            }
        }
        return polylines;
    }

    private List<Object> snapshot() {
        synchronized (overlays) {
            return new ArrayList<>(overlays);
        }
    }

    /** Polylines first (in their colour, or their texture's), then the markers' icons. */
    void draw(Canvas canvas) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        for (Polyline polyline : getPolylines()) {
            List<LatLng> points = polyline.getOptions().getPoints();
            Path path = new Path();
            for (int i = 0; i < points.size(); i++) {
                double[] p = toScreen(points.get(i));
                if (i == 0) {
                    path.moveTo((float) p[0], (float) p[1]);
                } else {
                    path.lineTo((float) p[0], (float) p[1]);
                }
            }
            // A texture only lends the colour of its centre pixel here, where the SDK lays the
            // texture itself along the line.
            Bitmap texture = bitmap(polyline.getOptions().getCustomTexture());
            paint.setColor(texture != null ? texture.getPixel(texture.getWidth() / 2, texture.getHeight() / 2)
                    : polyline.getOptions().getColor());
            // Drawn at half the set width, and at least 2 px, where the SDK draws the full width.
            paint.setStrokeWidth(Math.max(2f, polyline.getOptions().getWidth() / 2));
            canvas.drawPath(path, paint);
        }
        for (Marker marker : getMapScreenMarkers()) {
            Bitmap icon = bitmap(marker.getIcon());
            if (marker.getPosition() == null) {
                continue;
            }
            double[] p = toScreen(marker.getPosition());
            canvas.save();
            canvas.rotate(-marker.getRotateAngle(), (float) p[0], (float) p[1]);
            if (icon != null) {
                canvas.drawBitmap(icon, (float) p[0] - marker.getAnchorU() * icon.getWidth(),
                        (float) p[1] - marker.getAnchorV() * icon.getHeight(), null);
            } else {
                Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
                dot.setColor(0xFF1F6FEB);
                canvas.drawCircle((float) p[0], (float) p[1], 8 * density(), dot);
            }
            canvas.restore();
        }
    }

    private Bitmap bitmap(BitmapDescriptor descriptor) {
        if (descriptor == null) {
            return null;
        }
        return descriptor.bitmap != null ? descriptor.bitmap
                : BitmapFactory.decodeResource(view.getResources(), descriptor.resourceId);
    }

    // ---- projection and touch ----

    private float density() {
        return view.getResources().getDisplayMetrics().density;
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    /**
     * Tilt and bearing are left out of this projection, so points are placed as on a flat,
     * north-up map even when the camera is turned or tilted, unlike the SDK.
     */
    double[] toScreen(LatLng latLng) {
        double world = CameraUpdate.worldSize(camera.zoom, density());
        double dx = CameraUpdate.unitX(latLng.longitude) - CameraUpdate.unitX(camera.target.longitude);
        if (dx > 0.5) {
            dx -= 1;
        } else if (dx < -0.5) {
            dx += 1;
        }
        double dy = CameraUpdate.unitY(latLng.latitude) - CameraUpdate.unitY(camera.target.latitude);
        return new double[]{view.getWidth() / 2.0 + dx * world, view.getHeight() / 2.0 + dy * world};
    }

    LatLng fromScreen(float x, float y) {
        double world = CameraUpdate.worldSize(camera.zoom, density());
        double ux = CameraUpdate.unitX(camera.target.longitude) + (x - view.getWidth() / 2.0) / world;
        double uy = CameraUpdate.unitY(camera.target.latitude) + (y - view.getHeight() / 2.0) / world;
        return new LatLng(CameraUpdate.latitudeOf(uy), CameraUpdate.longitudeOf(ux));
    }

    /**
     * Moves the camera by a drag of (dx, dy) pixels; the finish callback follows in endDrag.
     */
    void dragBy(float dx, float dy) {
        if (!uiSettings.scrollGesturesEnabled) {
            return;
        }
        LatLng target = fromScreen(view.getWidth() / 2f - dx, view.getHeight() / 2f - dy);
        setCamera(new CameraPosition(target, camera.zoom, camera.tilt, camera.bearing), false);
    }

    void endDrag() {
        if (uiSettings.scrollGesturesEnabled) {
            setCamera(camera, true);
        }
    }

    /**
     * A tap goes to the topmost visible marker within reach, else to any polyline within reach and then to
     * the map itself, as with the SDK.
     */
    void tap(float x, float y) {
        float radius = TAP_RADIUS_DP * density();
        List<Object> copy;
        synchronized (overlays) {
            copy = new ArrayList<>(overlays);
        }
        for (int i = copy.size() - 1; i >= 0; i--) {
            if (copy.get(i) instanceof Marker && ((Marker) copy.get(i)).isVisible()
                    && ((Marker) copy.get(i)).getPosition() != null) {
                Marker marker = (Marker) copy.get(i);
                double[] p = toScreen(marker.getPosition());
                if (Math.hypot(p[0] - x, p[1] - y) <= radius) {
                    if (markerClickListener == null || !markerClickListener.onMarkerClick(marker)) {
                        marker.showInfoWindow();
                    }
                    return;
                }
            }
        }
        if (polylineClickListener != null) {
            for (int i = copy.size() - 1; i >= 0; i--) {
                if (copy.get(i) instanceof Polyline && nearLine((Polyline) copy.get(i), x, y, radius / 2)) {
                    polylineClickListener.onPolylineClick((Polyline) copy.get(i));
                    break;
                }
            }
        }
        if (mapClickListener != null) {
            mapClickListener.onMapClick(fromScreen(x, y));
        }
    }

    private boolean nearLine(Polyline polyline, float x, float y, float radius) {
        List<LatLng> points = polyline.getOptions().getPoints();
        for (int i = 1; i < points.size(); i++) {
            double[] a = toScreen(points.get(i - 1));
            double[] b = toScreen(points.get(i));
            double vx = b[0] - a[0];
            double vy = b[1] - a[1];
            double len = vx * vx + vy * vy;
            double t = len == 0 ? 0 : Math.max(0, Math.min(1, ((x - a[0]) * vx + (y - a[1]) * vy) / len));
            if (Math.hypot(a[0] + t * vx - x, a[1] + t * vy - y) <= radius) {
                return true;
            }
        }
        return false;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnPolylineClickListener(OnPolylineClickListener listener) {
        polylineClickListener = listener;
    }

    // ---- my location ----

    public void setLocationSource(LocationSource source) {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
            locationActive = false;
        }
        locationSource = source;
        updateLocationSource();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        updateLocationSource();
    }

    public boolean isMyLocationEnabled() {
        return myLocationEnabled;
    }

    public void setMyLocationStyle(MyLocationStyle style) {
        myLocationStyle = style;
        locatedOnce = false;
    }

    private void updateLocationSource() {
        if (locationSource == null) {
            return;
        }
        if (myLocationEnabled && !locationActive) {
            locationActive = true;
            locationSource.activate(locationListener);
        } else if (!myLocationEnabled && locationActive) {
            locationActive = false;
            locationSource.deactivate();
        }
    }

    /**
     * Style types 1 to 4 centre the map on the location: 1 only on the first fix, 2 to 4 on every
     * fix. The other types only show the location.
     */
    private void onMyLocation(Location location) {
        if (!myLocationEnabled || location == null) {
            return;
        }
        // The fix is only stored: draw paints no my-location marker, which the SDK's my-location
        // layer would show.
        myLocation = location;
        int type = myLocationStyle == null ? 1 : myLocationStyle.getMyLocationType();
        if ((type == 1 && !locatedOnce) || (type >= 2 && type <= 4)) {
            locatedOnce = true;
            moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(location.getLatitude(), location.getLongitude())));
        }
    }

    void destroy() {
        if (locationActive && locationSource != null) {
            locationSource.deactivate();
        }
        locationActive = false;
        locationSource = null;
        cameraListeners.clear();
        mapClickListener = null;
        markerClickListener = null;
        polylineClickListener = null;
        infoWindowAdapter = null;
        clear();
    }

    // ---- screenshot ----

    /**
     * Draws the map view into a bitmap; status 1 means the map was fully drawn. A view that has no
     * size yet gives a null bitmap and status 0.
     */
    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = null;
                if (view.getWidth() > 0 && view.getHeight() > 0) {
                    bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    // The shot holds only the view's plain background and the overlays, not the
                    // map imagery that the SDK captures.
                    view.draw(new Canvas(bitmap));
                }
                listener.onMapScreenShot(bitmap);
                listener.onMapScreenShot(bitmap, bitmap == null ? 0 : 1);
            }
        });
    }
}
