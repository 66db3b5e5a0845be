/*
 * Maps full 128-bit GATT UUID strings to readable names, filled once in a static block. lookup
 * falls back to a name the caller supplies for any UUID not in the map.
 */
package app.startup.device.ble.gatt;

import java.util.HashMap;
import java.util.Map;

/**
 * Names of the standard Bluetooth GATT services and characteristics the app looks at.
 */
public class GattAttributes {

    public static final String HEART_RATE_MEASUREMENT = "00002a37-0000-1000-8000-00805f9b34fb";
    public static final String CLIENT_CHARACTERISTIC_CONFIG = "00002902-0000-1000-8000-00805f9b34fb";

    /**
     * Keys match only when the strings are exactly equal, including lower case, so a UUID given in
     * upper case finds nothing.
     */
    public static final Map<String, String> attributes = new HashMap<>();

    static {
        attributes.put("0000180d-0000-1000-8000-00805f9b34fb", "Heart Rate Service");
        attributes.put("0000180a-0000-1000-8000-00805f9b34fb", "Device Information Service");
        attributes.put(HEART_RATE_MEASUREMENT, "Heart Rate Measurement");
        attributes.put("00002a29-0000-1000-8000-00805f9b34fb", "Manufacturer Name String");
        attributes.put(CLIENT_CHARACTERISTIC_CONFIG, "Client Characteristic Configuration");
    }

    /**
     * Returns defaultName when uuid is absent or null, since no null key is ever put into the map.
     */
    public static String lookup(String uuid, String defaultName) {
        String name = attributes.get(uuid);
        return name == null ? defaultName : name;
    }
}
