/*
 * Drives road creation under Robolectric against the shared stub backend. The places registered
 * once in @BeforeClass are what the search tips and the map find, and each test signs in its own
 * phone number before walking the three pager steps by tapping views and waiting on the main
 * looper. Those steps are picking the start and end, placing a via point on the map, and writing a
 * remark. The first test checks that the finished road comes back in My roads with its points and
 * remark. The second checks that back moves one step at a time and that leaving the draw step
 * needs a confirmation.
 */
package com.nd.truck.roadcreate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.core.Places;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.roadcreate.first.FirstCreateFragment;
import com.nd.truck.roadcreate.myroad.MyRoadActivity;
import com.nd.truck.roadcreate.myroad.MyRoadEntity;
import com.nd.truck.roadcreate.second.SecondDrawFragment;
import com.nd.truck.roadcreate.third.ThirdMessageFragment;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import stub.server.StubServer;

/** Drawing a road in three steps from My roads. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoadCreateActivityTest {

    /**
     * Set once per class by backend() and shared by both tests, so anything a test adds to it
     * stays for the other.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        // Must run before the application builds its network layer, since TestServer.get is what
        // points the app at this server.
        server = TestServer.get();
        // The via place sits at the mean of the two ends: (22.60 + 22.80) / 2 = 22.70 and (113.90
        // + 113.60) / 2 = 113.75, so a tap on the centre of the draw step's map lands on it.
        Places.add("十号物流园", "宝安大道1号", "深圳市", 22.60, 113.90);
        Places.add("十号港口", "港前路8号", "广州市", 22.80, 113.60);
        // halfway, where the draw step's map is centred
        Places.add("十号服务区", "广深高速K30", "东莞市", 22.70, 113.75);
    }

    @Before
    public void signIn() throws Exception {
        // Runs before every test, so each one starts from a first launch with permissions granted
        // and the privacy terms agreed.
        Screens.grantStartPermissions();
        Screens.agreeOnFirstLaunch();
    }

    @Test
    public void aRoadDrawnInThreeStepsWithAViaPointIsListedInMyRoadsWithItsPoints() throws Exception {
        // A phone number of its own keeps the other test's roads out of this account's list, which
        // the empty-list check below relies on.
        Screens.signIn(server, "13601000001");
        MyRoadActivity myRoads = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                MyRoadActivity.class).putExtra("requestCode", 12358));
        // The lambda yields null until the empty view is visible and VISIBLE once it is, so the
        // await returns only after the list has loaded with no roads.
        assertEquals(View.VISIBLE, Screens.await(() ->
                myRoads.findViewById(R.id.ll_empty).getVisibility() == View.VISIBLE ? View.VISIBLE : null).intValue());
        Screens.tap(myRoads.findViewById(R.id.tv_drawRoad));
        // The intent that the tap asked My roads to start is launched here as the create screen.
        RoadCreateActivity create = Screens.start(Screens.nextStarted(myRoads));

        View first = fragment(create, FirstCreateFragment.class).getView();
        pick(first, R.id.et_start, "十号物流", "十号物流园");
        View next = first.findViewById(R.id.tv_next);
        // With only a start picked, the next button stays disabled, and it is enabled only once
        // both ends are set.
        assertFalse("no end point yet", next.isEnabled());
        pick(first, R.id.et_end, "十号港", "十号港口");
        Screens.shot(create, "road-create-1");
        assertTrue(next.isEnabled());
        Screens.tap(next);
        // Pager item 1 is the draw step, item 2 the remark step.
        assertEquals(1, create.getViewPager().getCurrentItem());
        // The map must be laid out at its final place before tapMiddle reads its width and height.
        settle();

        SecondDrawFragment draw = fragment(create, SecondDrawFragment.class);
        tapMiddle(draw.mapView);
        DialogFragment choose = Screens.await(() -> (DialogFragment) draw.getChildFragmentManager().findFragmentByTag("choose"));
        Dialog sheet = choose.getDialog();
        assertEquals("十号服务区", ((TextView) sheet.findViewById(R.id.tv_title)).getText().toString());
        Screens.shot(sheet, "road-create-2-via");
        Screens.tap(sheet.findViewById(R.id.btn_confirm));
        // Three markers: start, end and the via point just confirmed.
        assertEquals(3, draw.mapView.getMap().getMapScreenMarkers().size());
        // a tap on the via point offers to take it out, and it can be added again
        tapMiddle(draw.mapView);
        // Tapping the existing via point opens a different sheet, tagged "pass", whose tail button
        // removes the point and leaves only the two ends.
        DialogFragment pass = Screens.await(() -> (DialogFragment) draw.getChildFragmentManager().findFragmentByTag("pass"));
        Screens.tap(pass.getDialog().findViewById(R.id.btn_tail));
        assertEquals(2, draw.mapView.getMap().getMapScreenMarkers().size());
        tapMiddle(draw.mapView);
        DialogFragment again = Screens.await(() -> {
            DialogFragment shown = (DialogFragment) draw.getChildFragmentManager().findFragmentByTag("choose");
            // The earlier "choose" fragment may still be found under the tag, so only a new
            // instance counts as the sheet for this tap.
            return shown != choose ? shown : null;
        });
        Screens.tap(again.getDialog().findViewById(R.id.btn_confirm));
        assertEquals(3, draw.mapView.getMap().getMapScreenMarkers().size());
        Screens.shot(create, "road-create-2");
        Screens.tap(draw.getView().findViewById(R.id.tv_next));
        assertEquals(2, create.getViewPager().getCurrentItem());
        settle();

        View third = fragment(create, ThirdMessageFragment.class).getView();
        EditText remark = third.findViewById(R.id.et_message);
        // Spaces only, which the complete button treats as no remark.
        remark.setText("   ");
        Screens.tap(third.findViewById(R.id.tv_complete));
        assertEquals("a blank remark is refused", "请输入备注信息", Screens.lastToast());
        // The refusal keeps the activity open rather than saving.
        assertFalse(create.isFinishing());
        // a remark of the full 150 characters pasted over the blank one replaces it
        String full = new String(new char[150]).replace('\0', '路');
        // Replacing the whole text in one edit stands for a paste, and the following assert shows
        // all 150 characters are kept.
        remark.getText().replace(0, remark.length(), full);
        assertEquals(full, remark.getText().toString());
        remark.setText("夜间限行，走外环");
        Screens.shot(create, "road-create-3");
        Screens.tap(third.findViewById(R.id.tv_complete));
        // Completing saves the road and closes the create screen.
        assertTrue(Screens.await(() -> create.isFinishing() ? true : null));

        RecyclerView list = myRoads.findViewById(R.id.ryv);
        // My roads reloads once the create screen is gone, and exactly one road is expected for
        // this account.
        Screens.await(() -> list.getAdapter().getItemCount() == 1 ? true : null);
        Screens.idle();
        Screens.shot(myRoads, "my-roads");
        MyRoadEntity road = ((com.nd.truck.roadcreate.myroad.MyRoadAdapter) list.getAdapter()).getItem(0);
        // The row shows the two ends' cities, from the registered places, joined by tabs around
        // the word between them.
        assertEquals("深圳市\t到\t广州市", ((TextView) list.getChildAt(0).findViewById(R.id.tv_my_route)).getText().toString());
        assertEquals("十号物流园", road.getStartAddressTag());
        assertEquals("十号港口", road.getEndAddressTag());
        assertEquals("十号服务区", road.getWayPoints().get(0).getWayPointAddressTagName());
        assertEquals("夜间限行，走外环", road.getRemark());
    }

    @Test
    public void backGoesOneStepAndLeavingTheDrawStepIsConfirmed() throws Exception {
        Screens.signIn(server, "13601000002");
        // Started directly rather than from My roads, so no request code extra is passed.
        RoadCreateActivity create = Screens.start(new Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                RoadCreateActivity.class));
        View first = fragment(create, FirstCreateFragment.class).getView();
        pick(first, R.id.et_start, "十号物流", "十号物流园");
        pick(first, R.id.et_end, "十号港", "十号港口");
        Screens.tap(first.findViewById(R.id.tv_next));
        // The draw step can be left without adding a via point.
        Screens.tap(fragment(create, SecondDrawFragment.class).getView().findViewById(R.id.tv_next));
        assertEquals(2, create.getViewPager().getCurrentItem());

        // Back from the remark step just returns to the draw step.
        create.onBackPressed();
        assertEquals(1, create.getViewPager().getCurrentItem());
        // Back from the draw step shows a confirmation dialog instead of moving, and the pager
        // stays on item 1 until it is confirmed.
        create.onBackPressed();
        Screens.idle();
        View confirm = Screens.await(() -> create.getWindow().getDecorView().findViewById(R.id.tv_confirm));
        assertEquals("still drawing until confirmed", 1, create.getViewPager().getCurrentItem());
        Screens.shot(create, "road-create-leave-draw");
        Screens.tap(confirm);
        assertEquals(0, create.getViewPager().getCurrentItem());
        // At the first step back closes the screen.
        create.onBackPressed();
        assertTrue(create.isFinishing());
    }

    /**
     * Returns the first fragment of the given type in the activity's fragment manager, and fails
     * the test if none is attached.
     */
    private static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Types part of a name into the field and taps the tip of that name. */
    private static void pick(View page, int field, String typed, String name) throws Exception {
        EditText editText = page.findViewById(field);
        editText.requestFocus();
        editText.setText(typed);
        RecyclerView tips = page.findViewById(R.id.ryv);
        // Waits until the tip list holds an entry with the full name, since tips arrive after the
        // typed text is searched.
        Screens.await(() -> Screens.findText(tips, name));
        Screens.pause();
        Screens.clickText(tips, name);
        // Tapping the tip replaces the typed part with the full name.
        assertEquals(name, editText.getText().toString());
        Screens.pause();
    }

    /** Lets the pager's scroll to the next step run to its end. */
    private static void settle() {
        // Advances the main looper's clock by one second, running every frame and callback posted
        // within it, so the scroll finishes.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    private static void tapMiddle(View map) {
        long now = SystemClock.uptimeMillis();
        // The centre of the view in its own coordinates; a 1080-pixel-wide map gives x = 540.
        float x = map.getWidth() / 2f;
        float y = map.getHeight() / 2f;
        // Down and up at the same point, 50 ms apart, so the map reads it as a tap and not a drag
        // or long press.
        map.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the callbacks the tap posted, such as showing a sheet.
        Screens.idle();
    }
}
