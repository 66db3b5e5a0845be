/*
 * Drives the help-location picker under Robolectric against the shared test server, whose place
 * search is seeded once with two places near a fixed driver fix. Each test signs in, opens the
 * picker in publish mode and waits until the nearby list shows the restaurant first. It then
 * either searches by keyword or drags the map, and checks what the picker hands back. The static
 * AppContext.lastLocation is set before each test and cleared after it, so a later test never
 * inherits a fix.
 */
package com.nd.truck.ui.location;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;
import com.nd.truck.AppContext;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/** Picking a place for a help request: by keyword, or the centre of the dragged map. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpLocationActivityTest {

    @BeforeClass
    public static void places() throws Exception {
        TestServer.get();
        // Both places lie within about a hundredth of a degree of the fix set in openPicker, and
        // the second shares the keyword prefix typed in the search test.
        Places.add("十号餐厅", "天河区天河路1号", "广州市", 23.1005, 113.3005);
        Places.add("十号加油站", "天河区天河路9号", "广州市", 23.1010, 113.2990);
    }

    private HelpLocationActivity picker;

    /** The driver's last fix, as the location service keeps it, and the picker opened as the help detail does. */
    @Before
    public void openPicker() throws Exception {
        Screens.grantStartPermissions();
        Screens.agreeOnFirstLaunch();
        Screens.signIn(TestServer.get(), "13601000021");
        // The fix is put in AppContext before the activity starts so the picker can read it while
        // being created; if the screen did not pick it up, the same object is passed through its
        // location callback instead.
        AMapLocation fix = new AMapLocation("gps");
        fix.setLatitude(23.10);
        fix.setLongitude(113.30);
        AppContext.lastLocation = fix;
        picker = Screens.start(new Intent(RuntimeEnvironment.getApplication(), HelpLocationActivity.class)
                .putExtra("mode", "helpPublish"));
        // the fix as the location SDK hands it to the screen, where its client can't start here
        if (picker.currentLocation == null) {
            picker.onLocationChanged(fix);
        }
        // Screens.await takes a supplier that returns null to keep waiting and any non-null value
        // to stop; here it waits until the list has the restaurant on top.
        Screens.await(() -> picker.poiAdapter.getItemCount() > 0 && "十号餐厅".equals(picker.poiItems.get(0).getTitle()) ? true : null);
    }

    @org.junit.After
    public void noFix() {
        AppContext.lastLocation = null;
    }

    @Test
    public void aPlaceFoundByKeywordIsReturned() throws Exception {
        assertEquals("十号餐厅", picker.poiItems.get(0).getTitle());
        Screens.shot(picker, "location-picker");
        picker.et_search.requestFocus();
        picker.et_search.setText("十号加");
        Screens.await(() -> Screens.findText(picker.rv_locat, "十号加油站"));
        Screens.shot(picker, "location-picker-tips");
        Screens.clickText(picker.rv_locat, "十号加油站");
        // A row picked from the keyword tips becomes selectedPoi with a distance of 0, which is
        // the value the wait looks for.
        Screens.await(() -> picker.selectedPoi != null && picker.selectedPoi.getDistance() == 0 ? true : null);

        Screens.tap(picker.picture_right);
        // Result code 2, with the chosen PoiItem under the "locat" extra, is what the calling
        // screen reads back.
        assertEquals(2, shadowOf(picker).getResultCode());
        PoiItem place = shadowOf(picker).getResultIntent().getParcelableExtra("locat");
        assertEquals("十号加油站", place.getTitle());
        assertEquals("天河区天河路9号", place.getSnippet());
    }

    /** The user drags the map by that many pixels; returns its new centre once the rows around it show. */
    private LatLng drag(float dx, float dy) throws Exception {
        View map = picker.mapView;
        long now = SystemClock.uptimeMillis();
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        // A down, move and up sequence 50 ms apart, starting at the map's centre; for drag(-20,
        // 30) the finger ends 20 px left of and 30 px below the centre.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
        LatLng centre = picker.aMap.getCameraPosition().target;
        // Only the latitude is compared, so callers must pass a non-zero dy for this check to see
        // the move.
        assertTrue("the map moved", centre.latitude != 23.10);
        // Waits for the lookup around the new centre, which is done once selectedPoi's latitude
        // equals the camera target exactly.
        Screens.await(() -> picker.selectedPoi != null && centre.latitude == picker.selectedPoi.getLatLonPoint().getLatitude() ? true : null);
        return centre;
    }

    @Test
    public void theCentreOfTheDraggedMapIsReturnedWithItsAddress() throws Exception {
        LatLng centre = drag(-20, 30);

        Screens.tap(picker.picture_right);
        PoiItem place = shadowOf(picker).getResultIntent().getParcelableExtra("locat");
        // The returned place keeps the centre's own coordinates, but takes the nearest seeded
        // place's title, with that place's address prefixed by its city as the snippet.
        assertEquals(centre.longitude, place.getLatLonPoint().getLongitude(), 1e-9);
        assertEquals("十号餐厅", place.getTitle());
        assertEquals("广州市天河区天河路1号", place.getSnippet());
    }

    @Test
    public void aCentreFarFromEveryPlaceIsNamedByItsDistrictAndCity() throws Exception {
        // A 400 px downward drag puts the centre far from both seeded places, so the title falls
        // back to the district and the snippet to the city, and that fallback is also the first
        // row of the list.
        drag(0, 400);
        Screens.shot(picker, "location-picker-far");
        assertEquals("天河区", picker.selectedPoi.getTitle());
        assertEquals("广州市", picker.selectedPoi.getSnippet());
        assertEquals(picker.selectedPoi, picker.poiItems.get(0));
    }
}
