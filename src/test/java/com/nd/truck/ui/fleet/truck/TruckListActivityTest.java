/*
 * Drives the truck list and truck details screens, both from the route screen and on their own,
 * against the stub server. The main test opens the list from the route screen, edits the existing
 * truck's options and sizes, hands each screen's result back to its caller, and checks that the
 * route screen's truck and a reopened list both carry the new values. The other tests check how
 * the details screen refuses a form whose sizes are all zero or not a number, how a prefilled size
 * is typed over, and what the list returns when confirmed unedited. Each screen is started by hand
 * from the intent its caller fired, so results travel back only through returnTo.
 */
package com.nd.truck.ui.fleet.truck;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.data.network.bean.CarInfoRequest;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.fleet.create.FleetCreateActivityTest;
import com.nd.truck.ui.fleet.truck.detalis.TruckDetailsActivity;
import com.nd.truck.ui.fleet.truck.list.TruckListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.StubServer;

/** The truck that route planning uses, its routing data edited and kept. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TruckListActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** Fills a new truck's form: its plate, options, then total weight, load, length, width and height. */
    private static void fill(TruckDetailsActivity details, String plate, String... sizes) {
        details.tv_province.setText("京");
        details.et_plate.setText(plate);
        pick(details, details.et_type, "重型货车");
        pick(details, details.et_power_type, "柴油");
        pick(details, details.et_num_axes, "3轴");
        pick(details, details.et_emission_standards, "国六");
        pick(details, details.et_plate_color, "蓝牌");
        TextView[] fields = {details.et_total_weight, details.et_approved_load, details.et_car_length,
                details.et_car_width, details.et_car_height};
        // Pairs sizes with fields by position (total weight, load, length, width, height), so
        // sizes needs five entries; a shorter array throws out of bounds.
        for (int i = 0; i < fields.length; i++) {
            fields[i].setText(sizes[i]);
        }
    }

    /** Picks an item of the details screen's option list for the field. */
    private static void pick(TruckDetailsActivity details, TextView field, String item) {
        // Tapping the field opens the screen's option popup; its content view is then searched for
        // the item's text and clicked, as a user would pick it.
        Screens.tap(field);
        Screens.clickText(details.optionPopup.getContentView(), item);
    }

    /** Hands what the finished screen returns to the screen that started it. */
    private static void returnTo(android.app.Activity caller, Intent request, android.app.Activity finished) {
        // The result code and intent set when the screen finished are passed by hand to the
        // caller's result handler; idle then runs any work that handler posts.
        ShadowActivity result = shadowOf(finished);
        shadowOf(caller).receiveResult(request, result.getResultCode(), result.getResultIntent());
        Screens.idle();
    }

    @Test
    public void aDriverEditsTheTrucksRoutingDataWhichIsKeptAndUsedForPlanning() throws Exception {
        Screens.newDriverAtMain(server, "13600900001");
        FleetCreateActivity create = FleetCreateActivityTest.addNewRoute();
        // Waits for the route screen to show its current truck's plate, which loads after the
        // screen opens.
        assertEquals("鲁 B77889", Screens.await(() -> create.tv_plate.getText().length() > 0 ? create.tv_plate.getText().toString() : null));

        Screens.tap(create.rl_truck);
        Intent listRequest = Screens.nextStarted(create);
        // nextStarted only yields the intent the tap fired; starting it here opens the list, and
        // the same request is later used to route its result back.
        TruckListActivity trucks = Screens.start(listRequest);
        Screens.await(() -> trucks.rv_truck.getChildCount() == 1 ? true : null);
        Screens.shot(trucks, "trucks");
        Screens.clickText(trucks.rv_truck, "编辑");
        Intent detailsRequest = Screens.nextStarted(trucks);
        TruckDetailsActivity details = Screens.start(detailsRequest);
        // The details screen opens prefilled with the existing truck; its type is left as is while
        // the other fields are changed.
        assertEquals("中型货车", details.et_type.getText().toString());

        pick(details, details.et_power_type, "柴油");
        pick(details, details.et_num_axes, "6轴");
        pick(details, details.et_emission_standards, "国五");
        pick(details, details.et_plate_color, "黄牌");
        details.et_total_weight.setText("18");
        details.et_approved_load.setText("10");
        details.et_car_length.setText("9.6");
        details.et_car_width.setText("2.5");
        details.et_car_height.setText("3.8");
        // With every option picked and every size entered, the save button must be enabled.
        assertTrue(details.tv_right.isEnabled());
        Screens.shot(details, "truck-details");
        Screens.tap(details.tv_right);
        // The details screen finishes only once the save is done, so its result is ready to hand
        // back.
        Screens.await(() -> details.isFinishing() ? true : null);
        returnTo(trucks, detailsRequest, details);
        // The list row shows the new sizes, so it reloaded after the result came back.
        Screens.await(() -> Screens.findText(trucks.rv_truck, "车长:9.6米; 车宽:2.5米; 车高:3.8米"));

        Screens.tap(trucks.findViewById(R.id.tv_confirm));
        returnTo(create, listRequest, trucks);
        // The route screen's truck now carries the edited axles and length, the data route
        // planning uses.
        CarInfoRequest chosen = create.carInfoRequest;
        assertEquals("6轴", chosen.getAxleNumber());
        assertEquals(9.6, chosen.getCarLength(), 0.001);

        // kept: the list opened again shows the edited truck
        Screens.tap(create.rl_truck);
        // Reopened from the route screen, the list loads again, so gross mass 18 and the yellow
        // plate show the edit was stored, not only passed back.
        TruckListActivity again = Screens.start(Screens.nextStarted(create));
        Screens.await(() -> again.rv_truck.getChildCount() == 1 ? true : null);
        assertEquals(18.0, again.truckAdapter.getCarList().get(0).getGrossMass(), 0.001);
        assertEquals("黄牌", again.truckAdapter.getCarList().get(0).getPlateColor());
    }

    @Test
    public void aTruckWithoutItsSizesIsRefusedWithTheServersWords() throws Exception {
        android.app.Application app = Screens.newDriverAtMain(server, "13600900002").getApplication();
        TruckDetailsActivity details = Screens.start(new Intent(app, TruckDetailsActivity.class));
        // All five sizes are zero: a valid number to the screen, but refused by the server, whose
        // message is shown.
        fill(details, "A12345", "0", "0", "0", "0", "0");
        // Clears earlier toasts so the awaited one is the reply to this tap.
        ShadowToast.reset();
        Screens.tap(details.tv_right);
        assertEquals("请输入正确的车辆尺寸和重量", Screens.await(Screens::lastToast));
        assertFalse(details.isFinishing());
    }

    @Test
    public void aSelectedDecimalOfAPrefilledSizeIsTypedOver() throws Exception {
        android.app.Application app = Screens.newDriverAtMain(server, "13600900003").getApplication();
        CarInfoRequest truck = new CarInfoRequest();
        truck.setCarLength(9.5);
        TruckDetailsActivity details = Screens.start(new Intent(app, TruckDetailsActivity.class).putExtra("carInfo", truck));
        // With the prefilled length shown as the three characters 9.5, replacing index 2 (the 5)
        // with 6 gives 9.6, as selecting the decimal and typing would.
        details.et_car_length.getText().replace(2, 3, "6");
        assertEquals("9.6", details.et_car_length.getText().toString());
    }

    @Test
    public void confirmingTheListUneditedReturnsTheStartingTruck() throws Exception {
        Screens.newDriverAtMain(server, "13600900005");
        FleetCreateActivity create = FleetCreateActivityTest.addNewRoute();
        Screens.await(() -> create.tv_plate.getText().length() > 0 ? true : null);
        Screens.tap(create.rl_truck);
        TruckListActivity trucks = Screens.start(Screens.nextStarted(create));
        Screens.await(() -> trucks.rv_truck.getChildCount() == 1 ? true : null);
        Screens.tap(trucks.findViewById(R.id.tv_confirm));
        // Confirming returns code 1 with the chosen truck in the carInfo extra, even without any
        // edit.
        assertEquals(1, shadowOf(trucks).getResultCode());
        CarInfoRequest chosen = (CarInfoRequest) shadowOf(trucks).getResultIntent().getSerializableExtra("carInfo");
        // The returned truck is the one the route screen already had.
        assertEquals(create.carInfoRequest.getId(), chosen.getId());
    }

    @Test
    public void aSizeThatIsNotANumberIsRefusedOnTheScreen() throws Exception {
        android.app.Application app = Screens.newDriverAtMain(server, "13600900004").getApplication();
        TruckDetailsActivity details = Screens.start(new Intent(app, TruckDetailsActivity.class));
        // A height of a lone dot is not a number; the toast is read right after the tap without
        // waiting, because this refusal comes from the screen itself, not from the server.
        fill(details, "A12346", "5", "5", "5", "5", ".");
        Screens.tap(details.tv_right);
        assertEquals("请输入有效的数字", ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());
    }
}
