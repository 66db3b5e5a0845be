/*
 * Runs a bound Android service that owns one Bluetooth LE GATT connection and reports its events
 * to the rest of the app as broadcast intents. Clients bind through LocalBinder, call initialize
 * to get the adapter, then call connect with a device address. The callback object then reports
 * connection changes, starts service discovery, and turns characteristic reads and notifications
 * into ACTION_DATA_AVAILABLE broadcasts. The bluetoothGatt field is the shared state: connect
 * replaces it, closeGatt and onUnbind clear it, and the three command writers return early without
 * it. Outgoing commands are built as hex text, converted to raw bytes by hexToBytes, kept in
 * mylabel_pin, and written to the ffe2 characteristic of the ffe0 service.
 */
package com.nd.truck.ui.pellerio.view;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.startup.device.ble.gatt.GattAttributes;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

public class BluetoothLeService extends Service {
    public static final String tag = BluetoothLeService.class.getSimpleName();
    /**
     * Holds the bytes of the latest command built by setDevicePassword, setDeviceName or
     * writeCommand. Each of these replaces the array, so the initial 20-byte array is gone after
     * the first command.
     */
    public byte[] mylabel_pin = new byte[20];
    public BluetoothManager bluetoothManager;
    public BluetoothAdapter bluetoothAdapter;
    public BluetoothGatt bluetoothGatt;
    public String bluetoothDeviceAddress;
    /**
     * The GATT callback sets this to 2 on connect and 0 on disconnect, matching
     * BluetoothProfile.STATE_CONNECTED and STATE_DISCONNECTED, which is what isConnected compares
     * against.
     */
    public int connectionState;
    public final IBinder binder2 = new LocalBinder();
    /**
     * GATT events arrive here on a Bluetooth binder thread, not the main thread; the broadcasts it
     * sends are how other components learn of them.
     */
    public final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if(newState == BluetoothProfile.STATE_CONNECTED){
                try {
                    // Blocks the callback thread for 600 ms before the new state is published, so
                    // listeners hear of the connection only after this delay.
                    Thread.sleep(600L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connectionState = 2;
                broadcastAction("com.example.bluetooth.le.ACTION_GATT_CONNECTED");
                Log.i(tag, "Connected to GATT server.");
                // discoverServices only starts discovery; the log shows whether the request was
                // accepted, and the result arrives later in onServicesDiscovered.
                Log.i(tag, "Attempting to start service discovery:" + bluetoothGatt.discoverServices());
                return;
            }
            if(newState == BluetoothProfile.STATE_DISCONNECTED){
                try {
                    Thread.sleep(600L);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                connectionState = 0;
                Log.i(tag, "Disconnected from GATT server.");
                broadcastAction("com.example.bluetooth.le.ACTION_GATT_DISCONNECTED");
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            // A status of 0 is BluetoothGatt.GATT_SUCCESS; only after this broadcast does
            // getSupportedGattServices return the discovered services.
            if(status == 0){
                broadcastAction("com.example.bluetooth.le.ACTION_GATT_SERVICES_DISCOVERED");
                return;
            } else {
                Log.w(tag, "onServicesDiscovered received: " + status);
                return;
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            // Failed reads send no broadcast, so a receiver waiting for data gets nothing back for
            // them.
            if(status == 0)
                broadcastCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            // Notifications reach this method only for characteristics enabled through
            // setNotification. They use the same action as reads, so receivers handle both the
            // same way.
            broadcastCharacteristic("com.example.bluetooth.le.ACTION_DATA_AVAILABLE", characteristic);
        }
    };
    /**
     * broadcastCharacteristic compares against this to decide whether to decode a value as a heart
     * rate measurement or send it as hex.
     */
    public static final UUID heartRateUuid;
    /**
     * The service holding every characteristic that this class writes to or subscribes to;
     * characteristicUuid is the default notify target in setNotification.
     */
    public static String serviceUuid = "0000ffe0-0000-1000-8000-00805f9b34fb";
    public static String characteristicUuid = "0000ffe1-0000-1000-8000-00805f9b34fb";
    static {
        heartRateUuid = UUID.fromString(GattAttributes.HEART_RATE_MEASUREMENT);
    }

    /**
     * Gives clients bound in the same process a direct reference to this service, so they can call
     * its methods without IPC.
     */
    public class LocalBinder extends Binder {
        public BluetoothLeService getService() {
            return BluetoothLeService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder2;
    }

    @Override
    public boolean onUnbind(Intent intent) {
        // Closes the GATT object once clients unbind, so a later connect opens a new connection
        // instead of reusing it.
        closeGatt();
        return super.onUnbind(intent);
    }

    /**
     * Must return true before connect will run, because connect refuses to work while
     * bluetoothAdapter is null. The manager is fetched once and kept, but the adapter is read
     * again on every call.
     */
    public boolean initialize() {
        if(this.bluetoothManager == null && (this.bluetoothManager = (BluetoothManager)getSystemService("bluetooth")) == null){
            Log.e(tag, "Unable to initialize BluetoothManager.");
            return false;
        }
        bluetoothAdapter = bluetoothManager.getAdapter();
        if(bluetoothAdapter == null){
            Log.e(tag, "Unable to obtain a BluetoothAdapter.");
            return false;
        } else{
            return true;
        }
    }

    public boolean isConnected() {
        return connectionState == BluetoothProfile.STATE_CONNECTED;
    }

    /**
     * Reuses the current GATT object, so it works after disconnect but returns false after
     * closeGatt or onUnbind has cleared it. A true result means only that the request was
     * accepted.
     */
    public boolean reconnect() {
        if(bluetoothGatt == null)
            return false;
        return bluetoothGatt.connect();
    }

    /**
     * Builds a NAME/UUID map for each service and each of its characteristics, and returns the
     * total number of characteristics across all services. For example, two services with 3 and 2
     * characteristics return 5, and an empty list returns 0.
     */
    public int collectServiceInfo(List<BluetoothGattService> memetaService) {
        int count =0;
        ArrayList ataService = new ArrayList();
        ArrayList gattCharacteristics = new ArrayList();
        Iterator iterator = memetaService.iterator();
        do {
            BluetoothGattService gattService;
            if(!iterator.hasNext())
                break;
            gattService = (BluetoothGattService)iterator.next();
            HashMap serviceInfo = new HashMap();
            String uuid = gattService.getUuid().toString();

            // UUIDs that GattAttributes does not know get the fixed fallback name passed as the
            // second argument.
            serviceInfo.put("NAME", GattAttributes.lookup(uuid, "\u672a\u77e5\u8bbe\u5907"));
            serviceInfo.put("UUID", uuid);
            ataService.add(serviceInfo);
            ArrayList gattCharacteristics2 = new ArrayList();
            List<BluetoothGattCharacteristic> gattCharacteristics1 = gattService.getCharacteristics();
            ArrayList gattCharacteristic = new ArrayList();
            Iterator characteristicIterator = gattCharacteristics1.iterator();
            while(characteristicIterator.hasNext()) {
                BluetoothGattCharacteristic characteristic = (BluetoothGattCharacteristic)characteristicIterator.next();
                gattCharacteristic.add(characteristic);
                HashMap characteristicInfo = new HashMap();
                String uuidchara = characteristic.getUuid().toString();
                characteristicInfo.put("NAME", GattAttributes.lookup(uuidchara, "\u672a\u77e5\u7279\u5f81"));
                characteristicInfo.put("UUID", uuidchara);
                gattCharacteristics2.add(characteristicInfo);
                count += 1;
            }
            gattCharacteristics.add(gattCharacteristics2);
        } while(true);
        return count;
    }

    /**
     * Releases the GATT client. Setting the field to null is what makes connect open a fresh
     * connection and reconnect return false.
     */
    public void closeGatt() {
        if(bluetoothGatt == null){
            return;
        } else{
            bluetoothGatt.close();
            bluetoothGatt = null;
            return;
        }
    }

    // Encodes the string's bytes as upper-case hex digits.
    public String toHexString(String s) {
        // getBytes uses the platform default charset, so a non-ASCII character can produce more
        // than two digits. For example, "AB" gives bytes 0x41 0x42; the mask and shift pick
        // nibbles 4 and 1 from each byte, which returns "4142".
        char hexDigit[] = "0123456789ABCDEF".toCharArray();
        StringBuffer buffer = new StringBuffer("");
        byte bytes[] = s.getBytes();
        for(int i = 0; i < bytes.length; i++){
            buffer.append(hexDigit[(bytes[i] & 0xf0) >> 4]);
            buffer.append(hexDigit[bytes[i] & 0xf]);
        }

        return buffer.toString();
    }

    /**
     * Returns null until connect has created a GATT object; the list is filled only after
     * ACTION_GATT_SERVICES_DISCOVERED.
     */
    public List<BluetoothGattService> getSupportedGattServices() {
        if(bluetoothGatt == null)
            return null;
        else
            return bluetoothGatt.getServices();
    }

    /**
     * Returns true once a connection attempt has been started, not when it is established. The
     * actual result arrives through gattCallback as a CONNECTED or DISCONNECTED broadcast.
     */
    public boolean connect(String address) {
        if(bluetoothAdapter == null || address == null){
            Log.w(tag, "BluetoothAdapter not initialized or unspecified address.");
            return false;
        }
        // The same address with a live GATT object re-runs connect on that object instead of
        // creating a new one.
        if(bluetoothDeviceAddress != null && address.equals(bluetoothDeviceAddress) && bluetoothGatt != null){
            Log.d(tag, "Trying to use an existing mBluetoothGatt for connection.");
            if(bluetoothGatt.connect())
                return true;
            else
                return false;
        }
        BluetoothDevice device = bluetoothAdapter.getRemoteDevice(address);
        if(device == null){
            Log.w(tag, "Device not found.  Unable to connect.");
            return false;
        }
        // Closes any previous GATT object first, so at most one client connection is held at a
        // time.
        closeGatt();
        // autoConnect is false, which makes this a direct connection attempt to the device.
        bluetoothGatt = device.connectGatt(this, false, gattCallback);
        Log.d(tag, "Trying to create a new connection.");
        bluetoothDeviceAddress = address;
        return true;
    }

    /**
     * Concatenates the two strings, hex-encodes them and adds the E551 prefix. For example, "1"
     * and "2" give "3132", then "E5513132", which hexToBytes turns into bytes E5 51 31 32.
     */
    public void setDevicePassword(String s, String s1) {
        String command = new StringBuilder("E551").append(toHexString((new StringBuilder())
                .append(s).append(s1).toString())).toString();
        Log.i("result", "set_dev_password_new");
        String commandText = command.toString();
        byte pin[] = commandText.getBytes();
        // mylabel_pin is updated even when no connection exists and the method returns below
        // without writing.
        mylabel_pin = hexToBytes(pin);
        if(bluetoothGatt == null)
            return;
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUuid));
        if(service == null)
            return;
        // All three command writers send their bytes to the ffe2 characteristic of the ffe0
        // service; the write runs asynchronously.
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        characteristic.setValue(mylabel_pin);
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    // Parses pairs of ASCII hex digits into bytes.
    public byte[] hexToBytes(byte hexBytes[]) {
        // An odd count cannot form whole bytes, so it throws IllegalArgumentException; a pair that
        // is not hex makes Integer.parseInt throw NumberFormatException.
        if(hexBytes.length % 2 != 0)
            throw new IllegalArgumentException("\u957f\u5ea6\u4e0d\u662f\u5076\u6570");
        byte result[] = new byte[hexBytes.length / 2];
        for(int i = 0; i < hexBytes.length; i += 2){
            String s = new String(hexBytes, i, 2);
            // Each pair of ASCII digits becomes one byte: "E5" gives 229, and the cast stores it
            // as the signed byte -27.
            result[i / 2] = (byte)Integer.parseInt(s, 16);
        }

        return result;
    }

    /**
     * Same framing as setDevicePassword with the E661 prefix. For example, "AB" gives "E6614142"
     * and bytes E6 61 41 42.
     */
    public void setDeviceName(String s) {
        String command = new StringBuilder("E661").append(toHexString(s)).toString();
        Log.i("result", (new StringBuilder()).append("set_dev_name: ").append(command).toString());
        String commandText = command.toString();
        byte commandBytes[] = commandText.getBytes();
        mylabel_pin = hexToBytes(commandBytes);
        if(bluetoothGatt == null)
            return;
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUuid));
        if(service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        characteristic.setValue(mylabel_pin);
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    /**
     * Unlike the other writers, s is not hex-encoded, so it must already be hex digits of even
     * length. For example, "0A" gives bytes E7 0A, while "A" makes "E7A", which is odd and throws.
     */
    public void writeCommand(String s) {
        String command = (new StringBuilder("E7")).append(s).toString();
        String commandText = command.toString();
        byte commandBytes[] = commandText.getBytes();
        mylabel_pin = hexToBytes(commandBytes);
        if(bluetoothGatt == null)
            return;
        BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUuid));
        if(service == null)
            return;
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString("0000ffe2-0000-1000-8000-00805f9b34fb"));
        characteristic.setValue(mylabel_pin);
        bluetoothGatt.writeCharacteristic(characteristic);
    }

    public void setNotification(boolean enable, int characteristicIndex) {
        try {
            String uuidString = BluetoothLeService.characteristicUuid;
            // Indexes 0 to 11 select a characteristic UUID in the ffe0 service; any other index
            // keeps the ffe1 default.
            switch (characteristicIndex) {
                case 0: {
                    uuidString = BluetoothLeService.characteristicUuid;
                    break;
                }
                case 1: {
                    uuidString = "0000ffe2-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 2: {
                    uuidString = "0000ffe3-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 3: {
                    uuidString = "0000ffe4-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 4: {
                    uuidString = "0000ffe5-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 5: {
                    uuidString = "0000ffe6-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 6: {
                    uuidString = "0000ffe7-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 7: {
                    uuidString = "0000ffe2-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 8: {
                    uuidString = "0000ffe9-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 9: {
                    uuidString = "0000ffea-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 10: {
                    uuidString = "0000ffeb-0000-1000-8000-00805f9b34fb";
                    break;
                }
                case 11: {
                    uuidString = "0000ffec-0000-1000-8000-00805f9b34fb";
                    break;
                }
            }
            if (enable) {
                BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUuid));
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuidString));
                // Turns on local delivery to onCharacteristicChanged first; the descriptor write
                // that follows asks the remote device to start sending.
                boolean notificationSet = bluetoothGatt.setCharacteristicNotification(characteristic, true);
                Log.d(BluetoothLeService.tag, (new StringBuilder()).append(" setnotification = ").append(notificationSet).toString());
                // Client characteristic configuration descriptor: enable notifications
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                descriptor.setValue(new byte[]{1, 0});
                notificationSet = bluetoothGatt.writeDescriptor(descriptor);
                Log.d(BluetoothLeService.tag, (new StringBuilder()).append("writing enabledescriptor:").append(notificationSet).toString());
            } else {
                BluetoothGattService service = bluetoothGatt.getService(UUID.fromString(serviceUuid));
                BluetoothGattCharacteristic characteristic = service.getCharacteristic(UUID.fromString(uuidString));
                boolean notificationSet = bluetoothGatt.setCharacteristicNotification(characteristic, false);
                Log.d(BluetoothLeService.tag, (new StringBuilder()).append(" setnotification = ").append(notificationSet).toString());
                BluetoothGattDescriptor descriptor = characteristic.getDescriptor(UUID.fromString("00002902-0000-1000-8000-00805f9b34fb"));
                // Writing 0 0 to the configuration descriptor turns the device's notifications
                // off, matching the local disable above.
                descriptor.setValue(new byte[]{0, 0});
                boolean isSuccess = bluetoothGatt.writeDescriptor(descriptor);
                Log.d(BluetoothLeService.tag, (new StringBuilder()).append("writing enabledescriptor:").append(isSuccess).toString());
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
    }

    /**
     * Keeps the GATT object, so connect with the same address or reconnect can reuse it. The
     * disconnect is reported later through gattCallback.
     */
    public void disconnect() {
        if(bluetoothAdapter == null || bluetoothGatt == null) {
            Log.w(tag, "BluetoothAdapter not initialized");
            return;
        } else{
            bluetoothGatt.disconnect();
            return;
        }
    }

    /**
     * Adds EXTRA_DATA as a decimal heart rate string for the heart rate characteristic, or as
     * upper-case hex for any other characteristic, then sends the intent with action s.
     */
    public final void broadcastCharacteristic(String s, BluetoothGattCharacteristic characteristic) {
        Intent intent = new Intent(s);
        if(heartRateUuid.equals(characteristic.getUuid())){
            int format;
            // Bit 0 of the flags selects the heart rate value format
            if((characteristic.getIntValue(BluetoothGattCharacteristic.FORMAT_UINT8, 0) & 1) != 0){
                // 18 and 17 are BluetoothGattCharacteristic.FORMAT_UINT16 and FORMAT_UINT8.
                format = 18;
                Log.d(tag, "Heart rate format UINT16.");
            } else {
                format = 17;
                Log.d(tag, "Heart rate format UINT8.");
            }
            // The value starts after the flags byte. For example, bytes 00 48 read as UINT8 give
            // 72, and bytes 01 48 00 read as little-endian UINT16 also give 72.
            int heartRate = characteristic.getIntValue(format, 1);
            Log.d(tag, String.format("Received heart rate: %d", new Object[] {
                    Integer.valueOf(heartRate)
            }));
            intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", String.valueOf(heartRate));
        } else {
            byte value[] = characteristic.getValue();
            // A null or empty value still sends the intent, but without EXTRA_DATA.
            if(value != null && value.length > 0){
                StringBuilder builder = new StringBuilder(value.length);
                int length = value.length;
                for(int k = 0; k < length; k++){
                    // %02X prints a Byte as unsigned, so (byte)0xFF gives "FF" and 0x0A gives
                    // "0A"; bytes 0A FF become "0AFF".
                    builder.append(String.format("%02X", new Object[] {
                            Byte.valueOf(value[k])
                    }));
                }
                intent.putExtra("com.example.bluetooth.le.EXTRA_DATA", builder.toString());
            }
        }
        sendBroadcast(intent);
    }

    /**
     * Sends an intent with no extras; receivers act on the action string alone.
     */
    public final void broadcastAction(String s) {
        sendBroadcast(new Intent(s));
    }
}
