/*
 * Drives the tank guard screens through whole user journeys against the stub backend: binding a
 * seeded device by scanning its QR code, reading and switching its alarm, browsing alarm history
 * and filing feedback with a picture, asking for and granting use of another owner's device, and
 * power and firmware changes. Each test seeds the shared server with its own accounts and devices,
 * so tests do not depend on one another's data. The static helpers open the overview, build the
 * scanned text and camera frame, lay out list rows and read the toast, and the tests chain them
 * screen by screen.
 */
package com.nd.truck.ui.pellerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.nd.truck.R;
import com.nd.truck.Screens;
import com.nd.truck.TestServer;
import com.nd.truck.enums.CacheDirEnum;
import com.nd.truck.ui.camera.CameraAblumActivity;
import com.nd.truck.ui.ucrop.ImageUcropActivity;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import stub.server.StubServer;

/** The tank guard: devices bound by their QR code, their state and switches, alarms, authorisations. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PelleRioActivityTest {

    /**
     * One stub backend for the whole class; each test seeds distinct phone numbers and device ids
     * on it.
     */
    private static StubServer server;

    @BeforeClass
    public static void backend() throws Exception {
        server = TestServer.get();
    }

    /** The tank guard overview as the Mine tab opens it, for a driver who logged in before. */
    static PelleRioActivity openAs(String phone) throws Exception {
        Screens.platformPermissions();
        // Main must exist first, since the overview is started from it, as the Mine tab does.
        Activity main = Screens.mainAs(TestServer.get(), phone, "1");
        return Screens.start(new Intent(main, PelleRioActivity.class));
    }

    /**
     * The text of the last toast the app's toast helper showed (it keeps the application of the
     * test that started it first, so the host's toast record of a later test misses it).
     */
    public static String appToast() {
        android.widget.Toast toast = app.core.common.ui.widget.ToastHelper.current;
        // Null when no toast has been shown yet; otherwise the toast's own view is taken to be a
        // TextView.
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    /** What the QR code on a device says: the app's scheme, the device number, a slash. */
    static String deviceCode(String deviceId) {
        // The fourth element of the path split on slashes; a leading slash makes the first element
        // empty, so for a path such as "/x/y/z" this is "z".
        String scheme = CacheDirEnum.CACHE_APP.getPath().split("/")[3];
        // For device TG1400001 this yields that scheme, a colon, "TG1400001/1".
        return scheme + ":" + deviceId + "/1";
    }

    /** The add screen's scan: the scanner's camera sees the device's QR code; the scan's result goes back. */
    static void scan(AddEquipmentActivity add, String text) throws Exception {
        Screens.tap(add.llEquipmentSm);
        Intent request = Screens.nextStarted(add);
        // The add screen must start the scanner and nothing else; a different target fails here
        // before the scanner is driven.
        assertEquals(SweepCodeActivity.class.getName(), request.getComponent().getClassName());
        SweepCodeActivity scanner = Screens.start(request);
        CaptureFragment capture = (CaptureFragment) scanner.getSupportFragmentManager()
                .findFragmentById(R.id.fl_my_container);
        Screens.shot(scanner, "14-tank-scan");
        // Feeding one synthetic frame through the shadow camera makes the capture fragment decode
        // it exactly as it would a real preview.
        shadowOf(capture.camera).invokePreviewCallback(frame(text, capture.camera.getParameters().getPreviewSize()));
        assertTrue(scanner.isFinishing());
        // The scanner's result is handed back by hand, since finishing it does not deliver it to
        // the add screen under Robolectric.
        shadowOf(add).receiveResult(request, shadowOf(scanner).getResultCode(), shadowOf(scanner).getResultIntent());
        // The lambda yields null until the scan state row is shown, and true once it is.
        Screens.await(() -> add.llEquipmentSmState.getVisibility() == View.VISIBLE ? true : null);
    }

    /** A camera preview frame (NV21) that shows the QR code of the text on a white ground. */
    static byte[] frame(String text, android.hardware.Camera.Size size) throws Exception {
        // The matrix's own size is used below, so placement follows whatever size the writer
        // returns.
        BitMatrix code = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        // NV21 holds a full-size luminance plane followed by interleaved chroma at a quarter size
        // each, so a 640 by 480 preview needs 460,800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        // Luminance 255 makes the whole picture white before the dark modules are drawn.
        java.util.Arrays.fill(frame, (byte) 255);
        // Chroma 128 is neutral, so the frame carries no colour.
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // Centring: a 640 by 480 preview and a 300 by 300 code give left 170 and top 90; a preview
        // smaller than the code would give negative offsets and index outside the frame.
        int left = (size.width - code.getWidth()) / 2;
        int top = (size.height - code.getHeight()) / 2;
        for (int y = 0; y < code.getHeight(); y++) {
            for (int x = 0; x < code.getWidth(); x++) {
                if (code.get(x, y)) {
                    // Only the luminance plane is written; a dark module becomes black.
                    frame[(top + y) * size.width + left + x] = 0;
                }
            }
        }
        return frame;
    }

    /** The row of a list at a position, laid out at the list's width (the screen's, before the list is laid out). */
    public static View row(RecyclerView list, int position) {
        // A list not laid out yet has width 0, so 320 stands in for the screen width.
        int width = list.getWidth() > 0 ? list.getWidth() : 320;
        list.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.AT_MOST));
        // Measuring and laying out here makes the RecyclerView bind its rows, without which no
        // holder exists for the position.
        list.layout(list.getLeft(), list.getTop(), list.getLeft() + width, list.getTop() + list.getMeasuredHeight());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        // A position beyond what fits in the 470-pixel height has no bound holder, so it fails
        // here rather than later with a null view.
        assertNotNull("row " + position, holder);
        return holder.itemView;
    }

    @Test
    public void aSeededDeviceFoundByItsQrCodeIsBoundAndItsAlarmSwitchedOff() throws Exception {
        // Scanning opens the camera, which the scanner needs permission for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String token = server.addAccount("13601400001", "1");
        server.addCar(token, "鲁A14001");
        // Seeded with no owner and no plate, so the scan finds it free to bind.
        server.addTankGuard("TG1400001", "TG-200", "1.0.3", true, null, null);
        PelleRioActivity tank = openAs("13601400001");
        // The add card shows only while the account has no device, so the list starts empty.
        Screens.await(() -> tank.cv_tank_addequipment.getVisibility() == View.VISIBLE ? true : null);
        Screens.shot(tank, "14-tank-empty");

        Screens.tap(tank.cv_tank_addequipment);
        AddEquipmentActivity add = Screens.start(Screens.nextStarted(tank));
        // The car list arrives asynchronously; an empty list means it has not loaded yet.
        Screens.await(() -> add.carList.isEmpty() ? null : true);
        assertEquals("鲁A14001", add.carList.get(0).getPlateNum());
        assertTrue("the only car is picked", add.carList.get(0).isChoosed());
        Screens.shot(add, "14-tank-add-car");
        Screens.tap(add.cvEquipmentNext);
        scan(add, deviceCode("TG1400001"));
        assertEquals("可绑定", add.tvEquipmentSmState.getText().toString());
        assertEquals("TG-200", add.tlEquipmentSmName.getText().toString());
        Screens.tap(add.cvEquipmentNext);
        Screens.await(() -> add.tvEquipmentCompletePlate.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("鲁A14001", add.tvEquipmentCompletePlate.getText().toString());
        Screens.shot(add, "14-tank-bound");
        Screens.tap(add.cvEquipmentNext);
        assertTrue(add.isFinishing());

        // The finished add screen does not resume the overview under Robolectric, so resuming it
        // by hand makes it reload its device list.
        tank.onResume();
        Screens.await(() -> tank.tankList.isEmpty() ? null : true);
        View card = row(tank.rl_tank_data.recyclerView, 0);
        assertEquals("正常", ((TextView) card.findViewById(R.id.tv_item_tank_Message)).getText().toString());
        Screens.shot(tank, "14-tank-list");
        Screens.tap(card.findViewById(R.id.iv_item_tank_color));
        EquipmentStateActivity state = Screens.start(Screens.nextStarted(tank));
        // The state screen fills in once the device's state arrives; the radar text is the sign it
        // has loaded with the alarm on.
        Screens.await(() -> "已打开".contentEquals(state.tvRadar.getText()) ? true : null);
        assertEquals("鲁A14001", state.tvEquipmentStateTitle.getText().toString());
        Screens.shot(state, "14-tank-state");

        Screens.tap(state.switchRadarAlarm);
        Screens.await(() -> "已关闭".contentEquals(state.tvRadar.getText()) ? true : null);
        // Read through the toast helper, since the platform's toast record for this test can miss
        // it.
        assertEquals("雷达震动警报已关闭", appToast());
        assertEquals("已关闭", state.tvRadar.getText().toString());
        // Resuming the overview again reloads the card, whose message must now reflect the alarm
        // turned off.
        tank.onResume();
        Screens.await(() -> "报警已关闭".contentEquals(((TextView) row(tank.rl_tank_data.recyclerView, 0)
                .findViewById(R.id.tv_item_tank_Message)).getText()) ? true : null);
    }

    /** The state screen of the first device in the owner's list. */
    static EquipmentStateActivity stateOfFirst(PelleRioActivity tank) throws Exception {
        Screens.await(() -> tank.tankList.isEmpty() ? null : true);
        Screens.tap(row(tank.rl_tank_data.recyclerView, 0).findViewById(R.id.iv_item_tank_color));
        EquipmentStateActivity state = Screens.start(Screens.nextStarted(tank));
        // The title fills in once the device data arrives, so the returned screen is ready to
        // read.
        Screens.await(() -> state.tvEquipmentStateTitle.getText().length() > 0 ? true : null);
        return state;
    }

    @Test
    public void theAlarmHistoryListsTheSeededAlarmsAndAFalseAlarmFeedbackIsKeptWithItsPicture() throws Exception {
        // Storage permissions let the album list and read the picture added for the feedback.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        String token = server.addAccount("13601400002", "1");
        server.addTankGuard("TG1400002", "TG-200", "1.0.3", false, token, "鲁A14002");
        // One day in milliseconds: 86,400,000.
        long day = 24 * 3600_000L;
        long now = System.currentTimeMillis();
        // The older alarm starts two days ago and lasts 90 seconds; the newer starts one day ago
        // and lasts 60.
        String older = server.reportTankGuardAlarm("TG1400002", 4, "可疑人员逗留", now - 2 * day, now - 2 * day + 90_000,
                36.66, 117.01, "济南市历下区解放路");
        String newest = server.reportTankGuardAlarm("TG1400002", 3, "主油箱油位异常", now - day, now - day + 60_000,
                36.65, 117.02, "济南市历下区经十路");
        EquipmentStateActivity state = stateOfFirst(openAs("13601400002"));

        Screens.tap(state.llEquipmentStateRecord);
        AlarmHistoryActivity history = Screens.start(Screens.nextStarted(state));
        Screens.await(() -> history.alarms.size() == 2 ? true : null);
        // The history lists the newest alarm first, whatever order the alarms were reported in.
        assertEquals(newest, history.alarms.get(0).id);
        assertEquals(older, history.alarms.get(1).id);
        View first = row(history.rcAlarmList.recyclerView, 0);
        assertEquals("主油箱油位异常", ((TextView) first.findViewById(R.id.tv_desc)).getText().toString());
        Screens.shot(history, "14-tank-alarms");

        Screens.tap(first.findViewById(R.id.ll));
        AlarmDetailActivity detail = Screens.start(Screens.nextStarted(history));
        Screens.await(() -> detail.mTvAddress.getText().length() > 0 ? true : null);
        assertEquals("济南市历下区经十路", detail.mTvAddress.getText().toString());
        Screens.shot(detail, "14-tank-alarm-detail");
        Screens.tap(detail.mRlFeedback);
        AlarmFeedbackActivity feedback = Screens.start(Screens.nextStarted(detail));
        assertEquals("主油箱油位异常", feedback.mTvDesc.getText().toString());
        Screens.tap(feedback.mBtnSubmit); // an empty feedback is refused: the screen says so and stays
        Screens.await(() -> "提交失败".equals(appToast()) ? true : null);
        assertFalse(feedback.isFinishing());
        // Null shows the refused submit stored nothing on the server.
        assertEquals(null, server.tankGuardFeedback(newest));
        feedback.mEtDesc.setText("加油站正常加油");
        // The counter shows the typed length over the limit: the seven characters just set give
        // "7/150".
        assertEquals("7/150", feedback.mTvNum.getText().toString());

        // The photo is registered with the device's media so the album has exactly one picture to
        // show.
        com.nd.truck.DeviceMedia media = com.nd.truck.DeviceMedia.onDevice();
        java.io.File photo = new java.io.File(feedback.getExternalFilesDir(null), "receipt.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            out.write(Screens.png(80, 60, 0xFF3A7BD5));
        }
        media.add(photo);
        Screens.tap(feedback.mIvAddImg);
        Intent pick = Screens.nextStarted(feedback);
        CameraAblumActivity camera = Screens.start(pick);
        Screens.tap(camera.findViewById(R.id.ll_post_album));
        // One item means the album has loaded and holds only the photo written above.
        Screens.await(() -> camera.albumFragment.gridAdapter.getItemCount() == 1 ? true : null);
        Screens.tap(camera.albumFragment.recyclerView.getChildAt(0));
        // The album starts the cropper for a result, so that start is taken from the camera
        // screen's shadow.
        Intent crop = shadowOf(camera).getNextStartedActivityForResult().intent;
        ImageUcropActivity cropper = Screens.start(crop);
        Screens.tap(cropper.findViewById(R.id.actionConfirmCrop));
        // The crop result is delivered by hand to the camera screen, which then finishes with the
        // picture.
        shadowOf(camera).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        assertTrue("the cropped picture goes back", camera.isFinishing());
        // The camera screen's result goes on to the feedback screen, which then shows the picture
        // with its delete button.
        shadowOf(feedback).receiveResult(pick, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        assertEquals(View.VISIBLE, feedback.ivDelete.getVisibility());
        Screens.idle();
        Screens.shot(feedback, "14-tank-feedback");
        Screens.tap(feedback.mBtnSubmit);

        Screens.await(() -> feedback.isFinishing() ? true : null);
        assertEquals("反馈成功，感谢您的反馈", appToast());
        String kept = server.tankGuardFeedback(newest);
        // The kept feedback is the text, a space, then the uploaded picture's path; the message
        // shows the whole value if it fails.
        assertTrue(kept, kept.startsWith("加油站正常加油 ") && kept.contains("/upload/"));
    }

    @Test
    public void aDeviceOfAnotherOwnerAsksForAuthorisationWhichTheOwnerGrants() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        String owner = server.addAccount("13601400003", "1");
        // Bound to the first account with its plate, so for anyone else the scan finds it taken.
        server.addTankGuard("TG1400003", "TG-200", "1.0.3", true, owner, "鲁A14003");
        // The second account gets a car so the add screen has one to pick.
        server.addCar(server.addAccount("13601400004", "1"), "鲁A14004");
        PelleRioActivity tank = openAs("13601400004");
        Screens.await(() -> tank.cv_tank_addequipment.getVisibility() == View.VISIBLE ? true : null);
        Screens.tap(tank.iv_tank_add);
        AddEquipmentActivity add = Screens.start(Screens.nextStarted(tank));
        Screens.await(() -> add.carList.isEmpty() ? null : true);
        Screens.tap(add.cvEquipmentNext);
        scan(add, deviceCode("TG1400003"));
        assertEquals("设备已被绑定", add.tvEquipmentSmState.getText().toString());
        assertEquals("申请使用授权", add.tvEquipmentNext.getText().toString());
        Screens.tap(add.cvEquipmentNext);
        // The confirmation dialog opens once the application request has been answered.
        Screens.await(() -> add.dialog.dialog.isShowing() ? true : null);
        assertEquals("已申请使用授权\n请耐心等待", add.dialog.titleView.getText().toString());

        EquipmentStateActivity state = stateOfFirst(openAs("13601400003"));
        // The count on the owner's state screen is the number of pending applications.
        assertEquals("one application waits", "1", state.tvEquipmentStateEquipment.getText().toString());
        Screens.tap(state.rlEquipmentStateEquipment);
        AuthorizationDataActivity auth = Screens.start(Screens.nextStarted(state));
        Screens.await(() -> auth.unauthorizedList.isEmpty() ? null : true);
        assertEquals("卡友0004", auth.unauthorizedList.get(0).getRealName());
        Screens.shot(auth, "14-tank-authorisations");
        Screens.tap(row(auth.rcv_auth_dsq, 0).findViewById(R.id.rl_authorization_item));
        // Tapping the pending row opens a dialog whose right button grants the authorisation.
        Screens.tap(auth.dialog.rightButton);
        Screens.await(() -> auth.authorizedList.isEmpty() ? null : true);
        assertEquals("卡友0004", auth.authorizedList.get(0).getRealName());
        // The pending list hides once its only application has been granted.
        assertEquals(View.GONE, auth.rcv_auth_dsq.getVisibility());

        // Opening as the applicant again shows the shared device in that account's list.
        PelleRioActivity shared = openAs("13601400004");
        Screens.await(() -> shared.tankList.isEmpty() ? null : true);
        assertEquals("鲁A14003", shared.tankList.get(0).getPlateNum());
        // Zero marks a device the account uses by authorisation, not one it owns.
        assertEquals("not the owner", 0, shared.tankList.get(0).getAuthorization());
    }

    @Test
    public void aPowerCycleAndAFirmwareUpgradeShowTheStateTheDeviceReports() throws Exception {
        String token = server.addAccount("13601400006", "1");
        server.addTankGuard("TG1400006", "TG-300", "1.0.3", true, token, "鲁A14006");
        // A newer firmware for the device's model makes the upgrade screen offer it over the
        // installed 1.0.3.
        server.publishTankGuardFirmware("TG-300", "1.1.0");
        EquipmentStateActivity state = stateOfFirst(openAs("13601400006"));

        Screens.tap(state.ivEquipmentStateOnOff);
        Screens.await(() -> "已关机".contentEquals(state.tvAlarmState.getText()) ? true : null);
        assertEquals(View.VISIBLE, state.cardBoot.getVisibility());
        // The delete action is offered only while the device is off.
        assertEquals("a device that is off can be deleted", View.VISIBLE, state.tvEquipmentStateDelet.getVisibility());
        Screens.tap(state.ivEquipmentStateOnBoot);
        Screens.await(() -> "正常".contentEquals(state.tvAlarmState.getText()) ? true : null);
        assertEquals(View.VISIBLE, state.cardOff.getVisibility());

        Screens.tap(state.rlEquipmentStateUpgrade);
        // The upgrade screen starts only after the check answers, so the start itself is awaited.
        AlarmUpdateActivity update = Screens.start(Screens.await(() -> Screens.nextStarted(state)));
        assertEquals("发现最新版本1.1.0", update.tvNewVersion.getText().toString());
        Screens.tap(update.btn);
        Screens.await(() -> update.llStep2.getVisibility() == View.VISIBLE ? true : null);
        // The button stays disabled while the upgrade runs, until a result arrives.
        assertFalse("the upgrade runs", update.btn.isEnabled());
        assertEquals("1.0.3升级为1.1.0", update.tvVersion2.getText().toString());
        Screens.shot(update, "14-tank-upgrade");

        server.reportTankGuardUpgrade("TG1400006", true);
        // The device's upgrade result is stored first, then announced by the broadcast the upgrade
        // screen listens for.
        update.sendBroadcast(new Intent("equipmentUpdate").putExtra("success", true));
        Screens.idle();
        assertTrue(update.btn.isEnabled());
        Screens.tap(update.btn);
        assertTrue(update.isFinishing());
        // Resuming by hand makes the state screen reload and pick up the new version.
        state.onResume();
        Screens.await(() -> "1.1.0".contentEquals(state.tvEquipmentStateUpgrade.getText()) ? true : null);
        assertEquals("1.1.0", state.tvEquipmentStateUpgrade.getText().toString());

        // the device reports its main tank's level falling; the push tells the app, which reloads
        server.reportTankGuardState("TG1400006", 3, "油位异常下降", "正常");
        // The broadcast makes the state screen reload and show the reported level fault.
        state.sendBroadcast(new Intent("equipmentBoot"));
        Screens.await(() -> "油箱异常".contentEquals(state.tvAlarmState.getText()) ? true : null);
        assertEquals("油位异常下降", state.tvEquipmentState1.getText().toString());
        Screens.shot(state, "14-tank-abnormal");
    }
}
