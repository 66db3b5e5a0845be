package app.util;

import android.annotation.SuppressLint;

public class DistanceFormat {
    /**
     * m 转換千米
     */
    @SuppressLint("DefaultLocale")
    public static String formatDistance(double distance) {
        // At 1000 or more this prints one decimal in km (1234 gives "1.2km"). Below that it prints
        // the raw double (500 gives "500.0m").
        if (distance >= 1000) {
            return (String.format("%.1f", distance / 1000.0))
                    + "km";
        }
        return distance + "m";
    }

    public static String formatDistanceInt(int distance) {
        return formatDistance(Double.valueOf(distance));
    }

}
