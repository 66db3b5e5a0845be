/*
 * Drives the tank guard's Bluetooth screen end to end under Robolectric, with a scripted GATT peer
 * answering in place of the device. phone() prepares the adapter and binds the app's
 * BluetoothLeService, and the test opens the screen from the tank page and feeds one scan result
 * into the picker. Once the app connects, TankGuardPeer is placed between the shadow and the app's
 * GATT callback, so each write is logged as hex and answered through onCharacteristicChanged. The
 * test checks that a refused password is not stored, that the right one is, that an alarm can be
 * switched on, and that a changed password reaches the device.
 */
package com.nd.truck.ui.pellerio.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import com.nd.truck.R;
import com.nd.truck.Screens;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowBluetoothGatt;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import app.storage.local.util.prefs.SharedPrefs;

/** Bluetooth control of a tank guard: the password is checked by the device before it takes commands. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewBluetoothStateActivityTest {

    /**
     * Expands a 16-bit Bluetooth id into a full UUID by placing it in the Bluetooth base UUID; for
     * example, ffe2 becomes 0000ffe2-0000-1000-8000-00805f9b34fb.
     */
    static UUID uuid(String shortId) {
        return UUID.fromString("0000" + shortId + "-0000-1000-8000-00805f9b34fb");
    }

    /**
     * The tank guard as a Bluetooth LE peer: its GATT service ffe0 with the characteristics ffe1 to
     * ffe4 (ffe2 takes commands and notifies answers). It answers each command written to ffe2: E5 51
     * (password: checked when given twice, changed when given once), E7 F6 (state of its two alarms),
     * E7 F1/F2 xx (alarm on or off), as the app's BluetoothLeService reads the answers.
     */
    static final class TankGuardPeer extends BluetoothGattCallback {
        /**
         * The app's own callback, taken from the shadow before it is replaced, so the peer can
         * pass events on and deliver its answers to it.
         */
        final BluetoothGattCallback app;
        /**
         * The ffe2 characteristic; each answer is written into its value before the app is
         * notified.
         */
        final BluetoothGattCharacteristic commands;
        /**
         * The device's current password, replaced whenever an E5 51 command carries a password
         * given once.
         */
        String password;
        boolean alarm1;
        boolean alarm2;
        /**
         * Each written command as upper-case hex, in arrival order, so the test can assert what
         * the app sent.
         */
        final List<String> received = new ArrayList<>();

        TankGuardPeer(BluetoothGatt gatt, String password) {
            this.password = password;
            ShadowBluetoothGatt shadow = shadowOf(gatt);
            app = shadow.getGattCallback();
            // All four characteristics are writable and notifying and carry a 2902 descriptor, the
            // client configuration descriptor written to turn notifications on.
            BluetoothGattService service = new BluetoothGattService(uuid("ffe0"), BluetoothGattService.SERVICE_TYPE_PRIMARY);
            BluetoothGattCharacteristic commands = null;
            for (String id : new String[]{"ffe1", "ffe2", "ffe3", "ffe4"}) {
                BluetoothGattCharacteristic characteristic = new BluetoothGattCharacteristic(uuid(id),
                        BluetoothGattCharacteristic.PROPERTY_WRITE | BluetoothGattCharacteristic.PROPERTY_NOTIFY,
                        BluetoothGattCharacteristic.PERMISSION_WRITE);
                characteristic.addDescriptor(new BluetoothGattDescriptor(uuid("2902"),
                        BluetoothGattDescriptor.PERMISSION_WRITE));
                service.addCharacteristic(characteristic);
                if (id.equals("ffe2")) {
                    commands = characteristic;
                }
            }
            this.commands = commands;
            // The service is made discoverable and ffe2 is allowed to notify before the callback
            // is swapped, so the discovery and notification setup the app starts can go through.
            shadow.addDiscoverableService(service);
            shadow.allowCharacteristicNotification(commands);
            // From here the shadow reports to this peer, which forwards connection and discovery
            // events unchanged and handles writes itself.
            shadow.setGattCallback(this);
        }

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            app.onConnectionStateChange(gatt, status, newState);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            app.onServicesDiscovered(gatt, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Each write is recorded before it is parsed, so commands that get no answer still
            // appear in received.
            byte[] in = characteristic.getValue();
            StringBuilder hex = new StringBuilder();
            for (byte b : in) {
                hex.append(String.format("%02X", b));
            }
            received.add(hex.toString());
            byte[] answer = null;
            // The first byte is masked because 0xE5 does not fit a signed byte; 0x51 does, so the
            // second is compared directly.
            if ((in[0] & 0xFF) == 0xE5 && in[1] == 0x51) {
                // The bytes after the command pair are the password text. If its two halves are
                // equal it is a check: a 12-character text is split 6 and 6, and the first half
                // compared with the stored password gives 51 01 on a match and 51 00 otherwise.
                // Any other text is a change and is always answered 51 01.
                String given = new String(in, 2, in.length - 2);
                boolean twice = given.length() % 2 == 0
                        && given.substring(0, given.length() / 2).equals(given.substring(given.length() / 2));
                if (twice) {
                    answer = new byte[]{0x51, (byte) (given.substring(0, given.length() / 2).equals(password) ? 1 : 0)};
                } else {
                    password = given;
                    answer = new byte[]{0x51, 1};
                }
            } else if ((in[0] & 0xFF) == 0xE7 && (in[1] & 0xFF) == 0xF6) {
                // The state answer is F6, then one byte per alarm, then two zero bytes.
                answer = new byte[]{(byte) 0xF6, (byte) (alarm1 ? 1 : 0), (byte) (alarm2 ? 1 : 0), 0, 0};
            } else if ((in[0] & 0xFF) == 0xE7 && (in[1] & 0xFF) == 0xF1) {
                // The on and off commands only set the flag and send no answer; the app reads the
                // new state with a separate E7 F6, as the received list below shows.
                alarm1 = in[2] == 1;
            } else if ((in[0] & 0xFF) == 0xE7 && (in[1] & 0xFF) == 0xF2) {
                alarm2 = in[2] == 1;
            }
            if (answer != null) {
                // The answer replaces ffe2's value and is delivered to the app as a notification
                // from the device.
                commands.setValue(answer);
                app.onCharacteristicChanged(gatt, commands);
            }
        }
    }

    /** The phone: Bluetooth LE on, location granted, the app's GATT service bound as Android binds it. */
    static BluetoothAdapter phone() {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
        shadowOf(adapter).setEnabled(true);
        // The service is created by Robolectric and its binder registered, so a bindService call
        // from the activity receives this instance.
        BluetoothLeService service = Robolectric.buildService(BluetoothLeService.class).create().get();
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(app, BluetoothLeService.class), service.onBind(null));
        return adapter;
    }

    @Test
    public void aWrongPasswordIsRefusedAndTheRightOneLetsTheAlarmBeSwitchedOn() throws Exception {
        BluetoothAdapter adapter = phone();
        PelleRioActivity tank = PelleRioActivityTest.openAs("13601400005");
        Screens.tap(tank.cv_tank_addBluetooth);
        NewBluetoothStateActivity control = Screens.start(Screens.nextStarted(tank));
        // dialog is a static field, so the picker is read from the class, not from the activity.
        assertTrue("the picker shows and the screen stays", NewBluetoothStateActivity.dialog.isShowing());
        assertFalse(control.isFinishing());

        BluetoothDevice device = adapter.getRemoteDevice("0C:61:CF:14:00:05");
        shadowOf(device).setName("TG1400005");
        // One scan result goes through the LE scan callback the app registered; idling lets the
        // picker list add its row.
        shadowOf(adapter).getSingleLeScanCallback().onLeScan(device, -52, new byte[0]);
        Screens.idle();
        View row = PelleRioActivityTest.row(
                NewBluetoothStateActivity.dialog.getContentView().findViewById(R.id.list_version), 0);
        assertEquals("设备TG1400005", ((TextView) row.findViewById(R.id.tv_bluetooth_name)).getText().toString());
        Screens.tap(row);
        assertEquals("设备TG1400005", control.deviceLabel.getText().toString());
        Screens.shot(NewBluetoothStateActivity.dialog.dialog, "14-tank-bluetooth-picker");

        control.pwdInput.setText("654321");
        Screens.tap(control.confirmButton);
        // The app opens the GATT connection after confirm; await returns the list once the device
        // holds one.
        List<BluetoothGatt> gatts = Screens.await(() -> shadowOf(device).getBluetoothGatts().isEmpty()
                ? null : shadowOf(device).getBluetoothGatts());
        // The peer wraps the gatt before the connection is reported, so every event from then on
        // passes through it; the device holds 123456, not the 654321 typed.
        TankGuardPeer peer = new TankGuardPeer(gatts.get(0), "123456");
        shadowOf(gatts.get(0)).notifyConnection(device.getAddress());
        // Stops on the expected password check or once more than two commands have arrived, so a
        // wrong sequence fails the next assert instead of waiting.
        Screens.await(() -> peer.received.contains("E55136353433323136353433323100") || peer.received.size() > 2 ? true : null);
        assertEquals("the app asks the state, then checks the password",
                List.of("E7F6", "E551" + "363534333231" + "363534333231"), peer.received);
        // One second of main-looper time lets the refusal update the picker row and show the list
        // again.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        row = PelleRioActivityTest.row(NewBluetoothStateActivity.dialog.getContentView().findViewById(R.id.list_version), 0);
        assertEquals("密码验证失败,请重试", ((TextView) row.findViewById(R.id.tv_bluetooth_state)).getText().toString());
        assertEquals("the list shows again", View.VISIBLE, control.cardTop.getVisibility());
        // The password is stored under the device label, and after a refusal it reads back empty.
        assertEquals("the refused password is not kept", "",
                SharedPrefs.getInstance("设备TG1400005").getString("bluetoothPwd"));

        control.pwdInput.setText("123456");
        Screens.tap(control.confirmButton);
        // Waits until the picker dialog closes, which happens once the device accepts the
        // password.
        Screens.await(() -> NewBluetoothStateActivity.dialog.isShowing() ? null : true);
        assertEquals("密码验证成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("123456", SharedPrefs.getInstance("设备TG1400005").getString("bluetoothPwd"));

        Screens.tap(control.ivAlarm1);
        Screens.idle();
        assertTrue("the device took the command", peer.alarm1);
        // The switch-on command E7 F1 01 is followed by a state query, and its answer, now
        // reporting alarm 1 on, sets the label and the selected icon.
        assertEquals(List.of("E7F101", "E7F6"), peer.received.subList(peer.received.size() - 2, peer.received.size()));
        assertEquals("已打开", control.tvAlarm1.getText().toString());
        assertTrue(control.ivAlarm1.isSelected());
        Screens.shot(control, "14-tank-bluetooth");

        Screens.tap(control.rlModifyPwd);
        Intent change = Screens.nextStarted(control);
        ModifyBluetoothActivity modify = Screens.start(change);
        // The two parts are joined in order into the new password the device receives.
        modify.etPwdPart1.setText("6543");
        modify.etPwdPart2.setText("21");
        Screens.shot(modify, "14-tank-bluetooth-password");
        Screens.tap(modify.cvSave);
        assertTrue(modify.isFinishing());
        // Robolectric delivers the finished screen's result only through receiveResult; the app
        // then sends the new password once, which the peer takes as a change.
        shadowOf(control).receiveResult(change, shadowOf(modify).getResultCode(), shadowOf(modify).getResultIntent());
        Screens.idle();
        assertEquals("the device took the new password", "654321", peer.password);
        assertEquals("密码修改成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }
}
