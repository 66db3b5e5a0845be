package app.util;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number rounding.
 */
public class NumberUtils {

    /**
     * Rounds half up to the given number of decimals, e.g. round(6.25, 1) gives 6.3.
     */
    public static double round(double value, int scale) {
        return BigDecimal.valueOf(value).setScale(scale, RoundingMode.HALF_UP).doubleValue();
    }
}
