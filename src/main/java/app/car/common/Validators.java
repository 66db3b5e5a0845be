/*
 * Static format checks on entered codes: null or empty text fails, and the whole string must then
 * be ASCII letters and digits.
 */
package app.car.common;

import android.text.TextUtils;

public class Validators {
    /**
     * 判断字符串是否为数字和字母的组合
     */
    public static boolean isAlphanumericCode(String code) {
        if (TextUtils.isEmpty(code)) {
            return false;
        }
        // "ab12cd" passes, while "ab12c" and "ab-12cd" fail.
        return code.matches("^[a-zA-Z0-9]{6,}$");
    }
    /**
     * 判断字符串是否为vin号
     */
    public static boolean isVinNumber(String content) {
        if (TextUtils.isEmpty(content)) {
            return false;
        }
        return content.matches("^[a-zA-Z0-9]{17}$");
    }
}
