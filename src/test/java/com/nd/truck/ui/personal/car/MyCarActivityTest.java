/*
 * Runs the my-cars flows against the shared stub server, each test with its own phone number. The
 * tests cover a car added on the plate keyboard, listed, edited and deleted; an add form filled
 * from a photographed licence; the older two-sided licence scan; and a car shared with another
 * account by authorisation. Screens are reached through Main's Mine tab and driven by taps. Where
 * one activity returns a result to another, the test delivers it by hand with receiveResult,
 * pairing it with the intent that was started. The package-visible helpers row, ok and text are
 * shared with other tests.
 */
package com.nd.truck.ui.personal.car;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.personal.Mine;
import com.nd.truck.ui.personal.PersonalFrag;
import com.nd.truck.ui.personal.car.addcar.AddCarActivity;
import com.nd.truck.ui.personal.car.addcar.AddCarNewActivity;
import com.nd.truck.ui.personal.car.addcar.AddCarOCRActivity;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import stub.server.StubServer;

/**
 * My cars: add a car on the plate keyboard or from its photographed licence, list and delete it;
 * authorise a person, who then sees it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MyCarActivityTest {

    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    @After
    public void noCamera() {
        // Runs after every test; the field is static, so a value left in it would carry over into
        // later tests.
        h.e.a.a.frame = null;
    }

    /** The Mine tab's "my cars" row, tapped on the main screen. */
    static MyCarActivity myCars(MainActivity main) throws Exception {
        PersonalFrag mine = Mine.open(main);
        Screens.tap(mine.myCarListView);
        MyCarActivity cars = Screens.start(Screens.nextStarted(main));
        // The list loads from the server; once either the empty view or the list's add view is
        // visible, the first load has settled and carList can be read.
        Screens.await(() -> cars.emptyAddView.getVisibility() == View.VISIBLE
                || cars.listAddView.getVisibility() == View.VISIBLE ? true : null);
        return cars;
    }

    static View row(RecyclerView list, int position) {
        // Delegates to the helper of the same name in the pellerio test.
        return com.nd.truck.ui.pellerio.view.PelleRioActivityTest.row(list, position);
    }

    /** Taps the one-button notice ("好的") once the screen shows it. */
    static void ok(Activity screen) throws Exception {
        // clickText throws an AssertionError while the text is not there yet; turning that into
        // null makes await try again until the notice shows.
        Screens.await(() -> {
            try {
                Screens.clickText(screen.getWindow().getDecorView(), "好的");
                return true;
            } catch (AssertionError notYet) {
                return null;
            }
        });
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aCarAddedOnThePlateKeyboardIsListedAndDeleted() throws Exception {
        MyCarActivity cars = myCars(Screens.mainAs(server, "13601400011", "1"));
        // A new account has no cars, so the empty view is shown.
        assertEquals(View.VISIBLE, cars.emptyAddView.getVisibility());
        Screens.shot(cars, "14-cars-empty");

        Screens.tap(cars.findViewById(R.id.tv_add2));
        // Kept so receiveResult can later pair the form's result with this request.
        Intent request = Screens.nextStarted(cars);
        AddCarNewActivity add = Screens.start(request);
        Screens.tap(add.findViewById(R.id.et_detail_lpn));
        View screen = add.getWindow().getDecorView();
        // The plate keyboard's keys are tapped by their text: a province, a letter and four
        // digits, six characters in all.
        for (String key : new String[]{"鲁", "A", "1", "4", "0", "1"}) {
            Screens.clickText(screen, key);
        }
        // The keyboard's confirm button is found through the parent of its delete key, not through
        // the form's own tv_confirm, which has the same id.
        TextView finish = (TextView) ((View) screen.findViewById(R.id.cv_delete).getParent()).findViewById(R.id.tv_confirm);
        assertFalse("six characters are no plate: the keyboard's confirm stays off", finish.isEnabled());
        // A seventh character completes the plate, 鲁A14011, and enables the keyboard's confirm
        // button.
        Screens.clickText(screen, "1");
        assertTrue(finish.isEnabled());
        Screens.pause();
        Screens.clickText(screen, "完成");
        assertEquals("鲁A14011", text(add.getWindow().getDecorView(), R.id.et_detail_lpn));
        ((EditText) add.findViewById(R.id.et_detail_vin)).setText("lfv2a21k5a3014011");
        Screens.pause();
        // The type is picked from a list. With plate, VIN and type filled in, the form's own
        // confirm button becomes enabled.
        Screens.tap(add.findViewById(R.id.et_detail_type));
        Screens.clickText(screen, "重型货车");
        assertTrue(add.findViewById(R.id.tv_confirm).isEnabled());
        Screens.shot(add, "14-cars-add");

        Screens.tap(add.findViewById(R.id.tv_confirm));
        // saved; the car is no platform device, which the app tells before it closes
        ok(add);
        assertTrue(add.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        assertEquals("添加车辆成功", com.nd.truck.ui.pellerio.view.PelleRioActivityTest.appToast());
        // The list reloads only when it receives the form's RESULT_OK for the original request.
        shadowOf(cars).receiveResult(request, Activity.RESULT_OK, null);
        Screens.await(() -> cars.carList.isEmpty() ? null : true);
        View card = row(cars.pullLoadMoreRecyclerView.recyclerView, 0);
        assertEquals("鲁A14011", text(card, R.id.tv_plate));
        // The lower-case VIN typed above comes back upper-cased.
        assertEquals("LFV2A21K5A3014011", text(card, R.id.tv_vin));
        assertEquals("the owner may authorise", "添加授权", text(card, R.id.tv_add_authorization));
        Screens.shot(cars, "14-cars-list");

        // the car's licence tab: an edit of the registration data is saved on the same car
        Screens.tap(card);
        AuthorizationCarActivity manage = Screens.start(Screens.nextStarted(cars));
        com.nd.truck.ui.personal.car.fragment.CarDetailFragment licence = manage.carDetailFragment;
        // Wait until the VIN field is filled, which shows the car's data has loaded before the
        // engine number is changed.
        Screens.await(() -> licence.etCarVin.getText().length() > 0 ? true : null);
        licence.etCarEngine.setText("WP10336E40");
        Screens.tap(licence.btnConfirm);
        ok(manage);
        assertTrue(manage.isFinishing());
        assertEquals("车辆更新成功", com.nd.truck.ui.pellerio.view.PelleRioActivityTest.appToast());
        // onResume is called by hand to reload the list, and the row is looked up again afterwards
        // before it is tapped.
        cars.onResume();
        Screens.idle();
        Screens.tap(card = row(cars.pullLoadMoreRecyclerView.recyclerView, 0));
        AuthorizationCarActivity again = Screens.start(Screens.nextStarted(cars));
        // The engine number edited above has to come back from the server on a freshly opened
        // licence tab.
        Screens.await(() -> again.carDetailFragment.etCarEngine.getText().length() > 0 ? true : null);
        assertEquals("WP10336E40", again.carDetailFragment.etCarEngine.getText().toString());
        assertEquals("still one car", 1, cars.carList.size());

        // The delete icon opens a confirm dialog; its right button deletes the car, after which
        // the list is empty and the empty view is back.
        Screens.tap(card.findViewById(R.id.iv_delete));
        Screens.tap(cars.dialog.rightButton);
        Screens.await(() -> cars.carList.isEmpty() ? true : null);
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, cars.emptyAddView.getVisibility());
    }

    @Test
    public void aPhotographedLicenceFillsTheAddFormAndAPictureItCannotReadIsRefused() throws Exception {
        MyCarActivity cars = myCars(Screens.mainAs(server, "13601400014", "1"));
        Screens.tap(cars.findViewById(R.id.tv_add2));
        AddCarNewActivity add = Screens.start(Screens.nextStarted(cars));
        View form = add.getWindow().getDecorView();

        // No licence is registered on the server for this picture, so recognition fails with a
        // toast and the plate field stays empty.
        Screens.beforeCamera(0xFF808080);
        Screens.tap(add.findViewById(R.id.btn_license));
        Screens.photograph(add);
        Screens.await(() -> "行驶证识别失败，请重新拍摄".equals(com.nd.truck.ui.pellerio.view.PelleRioActivityTest.appToast())
                ? true : null);
        assertEquals("", text(form, R.id.et_detail_lpn));

        // beforeCamera's return value is what the server links this licence to, so the next
        // photograph is recognised with these fields.
        server.addLicence(Screens.beforeCamera(0xFF6FA8DC), Map.of("plateNum", "鲁A14014", "vin", "LFV2A21K5A3014014",
                "engineNum", "WP10336E40", "vehicleType", "重型货车", "owner", "王师傅", "useCharacter", "营运货车",
                "model", "解放牌CA4250"));
        Screens.tap(add.findViewById(R.id.btn_license));
        Screens.photograph(add);
        // Recognition is asynchronous; wait until the plate is filled before checking each field.
        Screens.await(() -> text(form, R.id.et_detail_lpn).isEmpty() ? null : true);
        assertEquals("鲁A14014", text(form, R.id.et_detail_lpn));
        assertEquals("LFV2A21K5A3014014", text(form, R.id.et_detail_vin));
        assertEquals("WP10336E40", text(form, R.id.et_detail_engine_num));
        assertEquals("重型货车", text(form, R.id.et_detail_type));
        assertEquals("王师傅", text(form, R.id.et_detail_owner));
        // The use character goes into et_detail_value and the model into et_detail_banner.
        assertEquals("营运货车", text(form, R.id.et_detail_value));
        assertEquals("解放牌CA4250", text(form, R.id.et_detail_banner));
        // A recognised licence fills every required field, so the form's confirm is enabled
        // without any typing.
        assertTrue(add.findViewById(R.id.tv_confirm).isEnabled());
        Screens.shot(add, "14-cars-add-licence");
    }

    /** The legacy form, which nothing in the app starts, as Android would start it; its licence scan. */
    @Test
    public void theLegacyScanRecognisesTheLicenceOnlyOnceBothSidesArePhotographed() throws Exception {
        MainActivity main = Screens.mainAs(server, "13601400015", "1");
        // Started from Main with an explicit intent, the way Android would start it.
        AddCarActivity add = Screens.start(new Intent(main, AddCarActivity.class));
        Screens.shot(add, "14-cars-add-legacy");
        Screens.tap(add.ivScanLicense);
        Intent scan = Screens.nextStarted(add);
        AddCarOCRActivity ocr = Screens.start(scan);
        assertFalse("confirm waits for both sides", ocr.btnConfirm.isEnabled());

        // Only the first side is linked to a licence on the server; the second photograph uses
        // another colour.
        server.addLicence(Screens.beforeCamera(0xFF6FA8DC), Map.of("plateNum", "鲁A14015", "vin", "LFV2A21K5A3014015",
                "vehicleType", "重型货车"));
        Screens.tap(ocr.iv1);
        Screens.photograph(ocr);
        // One side is not enough to enable confirm.
        assertFalse(ocr.btnConfirm.isEnabled());
        Screens.beforeCamera(0xFFB6D7A8);
        Screens.tap(ocr.iv2);
        Screens.photograph(ocr);
        assertTrue(ocr.btnConfirm.isEnabled());
        Screens.shot(ocr, "14-cars-licence-scan");

        Screens.tap(ocr.btnConfirm);
        Screens.await(() -> ocr.isFinishing() ? true : null);
        // The scan's own result code and intent are passed to the legacy form, which is what
        // Android would deliver when the scan finishes.
        shadowOf(add).receiveResult(scan, shadowOf(ocr).getResultCode(), shadowOf(ocr).getResultIntent());
        Screens.idle();
        // The recognised plate 鲁A14015 is split: the province character goes to tvProvince and the
        // rest to etPlateNumber.
        assertEquals("鲁", add.tvProvince.getText().toString());
        assertEquals("A14015", add.etPlateNumber.getText().toString());
        assertEquals("LFV2A21K5A3014015", add.etVin.getText().toString());
        assertEquals("重型货车", add.tvVehicleType.getText().toString());
    }

    @Test
    public void aPersonAuthorisedByPhoneSeesTheCarUntilTheOwnerCancels() throws Exception {
        // addAccount returns the owner's token, which addCar and addTankGuard use; the device is
        // linked to the car through its plate.
        String ownerToken = server.addAccount("13601400012", "1");
        server.addCar(ownerToken, "鲁A14012");
        server.addTankGuard("TG1400012", "TG-200", "1.0.3", true, ownerToken, "鲁A14012");
        // The person to be authorised needs an account, so the phone number entered on the form
        // matches someone.
        server.addAccount("13601400013", "1");
        MyCarActivity cars = myCars(Screens.mainAs(server, "13601400012", "1"));
        View card = row(cars.pullLoadMoreRecyclerView.recyclerView, 0);
        Screens.tap(card.findViewById(R.id.tv_add_authorization));
        AddAuthorizationActivity authorise = Screens.start(Screens.nextStarted(cars));
        authorise.etName.setText("王师傅");
        authorise.etPhone.setText("13601400013");
        Screens.shot(authorise, "14-cars-authorise");
        Screens.tap(authorise.findViewById(R.id.tv_save));
        Screens.await(() -> authorise.isFinishing() ? true : null);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());

        // Seen by the authorised person, the shared car is marked 已授权 instead of offering to
        // authorise.
        MyCarActivity shared = myCars(Screens.mainAs(server, "13601400013", "1"));
        Screens.await(() -> shared.carList.isEmpty() ? null : true);
        View sharedCard = row(shared.pullLoadMoreRecyclerView.recyclerView, 0);
        assertEquals("鲁A14012", text(sharedCard, R.id.tv_plate));
        assertEquals("已授权", text(sharedCard, R.id.tv_add_authorization));
        Screens.shot(shared, "14-cars-authorised");
        Screens.tap(sharedCard);
        AuthorizedDetailActivity detail = Screens.start(Screens.nextStarted(shared));
        // The detail screen shows the plate as a hint, which is set once the data has loaded.
        Screens.await(() -> detail.plateNumView.getHint() != null ? true : null);
        assertEquals("鲁A14012", detail.plateNumView.getHint().toString());
        Screens.shot(detail, "14-cars-authorised-detail");

        MyCarActivity owner = myCars(Screens.mainAs(server, "13601400012", "1"));
        Screens.tap(row(owner.pullLoadMoreRecyclerView.recyclerView, 0));
        AuthorizationCarActivity manage = Screens.start(Screens.nextStarted(owner));
        Screens.await(() -> manage.carDetailFragment.etCarnoInput.getText().length() > 0 ? true : null);
        assertEquals("the licence tab shows the car", "鲁A14012", manage.carDetailFragment.etCarnoInput.getText().toString());
        Screens.shot(manage, "14-cars-licence");
        // Tab 1 holds the devices; tab 0 is the licence and tab 2 the authorisations.
        manage.tabLayout.getTabAt(1).select();
        Screens.await(() -> manage.deviceInfoFragment.deviceList.isEmpty() ? null : true);
        View device = row(manage.deviceInfoFragment.recyclerView, 0);
        assertEquals("TG-200", text(device, R.id.tv_title));
        Screens.shot(manage, "14-cars-devices");
        // The device's detail action opens a dialog; its right button unbinds the device, the
        // toast confirms this, and the device list is left empty.
        Screens.tap(device.findViewById(R.id.tv_device_detail));
        Screens.tap(manage.deviceInfoFragment.dialog.rightButton);
        Screens.await(() -> "设备已解绑，未查到设备信息!".equals(com.nd.truck.ui.pellerio.view.PelleRioActivityTest.appToast())
                ? true : null);
        assertTrue("the device is unbound", manage.deviceInfoFragment.deviceList.isEmpty());

        manage.tabLayout.getTabAt(2).select();
        Screens.idle();
        Screens.await(() -> manage.authInfoFragment.contacts.isEmpty() ? null : true);
        View contact = row(manage.authInfoFragment.recyclerView, 0);
        assertEquals("王师傅", text(contact, R.id.tv_name));
        assertEquals("13601400013", text(contact, R.id.tv_phone));
        Screens.shot(manage, "14-cars-authorisations");
        // The contact's action and the confirm dialog's right button cancel the authorisation,
        // which empties the contacts list.
        Screens.tap(contact.findViewById(R.id.tv_action));
        Screens.tap(manage.authInfoFragment.confirmDialog.rightButton);
        Screens.await(() -> manage.authInfoFragment.contacts.isEmpty() ? true : null);

        // myCars has already waited for the load, so an empty carList here means the car is gone
        // for the person.
        MyCarActivity after = myCars(Screens.mainAs(server, "13601400013", "1"));
        assertTrue("the car is gone from the person's list", after.carList.isEmpty());
    }
}
