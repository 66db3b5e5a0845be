package common.log;

import com.nd.commonlibrary.utils.LogUtil;

/**
 * One-line debug log, kept in the app log of LogUtil.
 */
public class Logger {

    public static void log(String msg) {
        LogUtil.d(msg);
    }
}
