/*
 * Small static checks and conversions for string and BigDecimal values.
 */
package app.util;

import com.nd.commonlibrary.utils.StringUtils;

import java.math.BigDecimal;

/**
 * des：param参数校验工具类
 */
public class ValueChecker {
    /**
     * des:判断参数值是否为空（null、空白或"null"）
     */
    public static boolean isEmpty(String value) {
        return StringUtils.isNullStr(value);
    }

    /**
     * des:判断Bigdecimal 的值是否为0
     */
    public static boolean isZeroValue(BigDecimal value) {
        // compareTo ignores scale, so 0.00 counts as zero; a null value throws.
        return value.compareTo(BigDecimal.ZERO) == 0;
    }

    /**
     * 将米转化成千米
     *
     */
    public static BigDecimal toKilometer(BigDecimal value) {
        BigDecimal newValue;
        // A null value concatenates to "null", which isNullStr treats as empty, giving 0. For
        // example, 1234 m becomes 1.234 and rounds half up to 1.23.
        if (StringUtils.isNullStr(value + "")) {
            newValue = new BigDecimal(0);
        } else {
            newValue = value.divide(new BigDecimal(1000));
        }
        return newValue.setScale(2, BigDecimal.ROUND_HALF_UP);
    }
}
