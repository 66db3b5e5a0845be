package h.q.g.q.event;

import android.util.Log;

/**
 * Writes an event record to the log at its level: 1 debug, 2 info, 3 warning, 4 error.
 */
public class RecordWriter {

    public static void write(int level, String tag, Object value) {
        String text = String.valueOf(value);
        switch (level) {
            case 1:
                Log.d(tag, text);
                break;
            case 3:
                Log.w(tag, text);
                break;
            case 4:
                Log.e(tag, text);
                break;
            default:
                Log.i(tag, text);
                break;
        }
    }
}
