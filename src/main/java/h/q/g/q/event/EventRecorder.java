/*
 * Forwards each log call to RecordWriter.write with a fixed level number per method: 1 for debug,
 * 2 for info, 3 for warning and 4 for error, each with a long and a String overload. The
 * constructor does not keep its context.
 */
package h.q.g.q.event;

import android.content.Context;

import h.g.b.c.a;

public class EventRecorder extends a {

    public EventRecorder(Context context){
    }

    public void recordInfo(String tag, long value) {
        RecordWriter.write(2, tag, value);
    }

    public void recordInfo(String tag, String value) {
        RecordWriter.write(2, tag, value);
    }

    public void recordDebug(String tag, long value) {
        RecordWriter.write(1, tag, value);
    }

    public void recordDebug(String tag, String value) {
        RecordWriter.write(1, tag, value);
    }

    public void recordError(String tag, long value) {
        RecordWriter.write(4, tag, value);
    }

    public void recordError(String tag, String value) {
        RecordWriter.write(4, tag, value);
    }

    public void recordWarning(String tag, long value) {
        RecordWriter.write(3, tag, value);
    }

    public void recordWarning(String tag, String value) {
        RecordWriter.write(3, tag, value);
    }
}
