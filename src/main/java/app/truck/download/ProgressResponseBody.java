/*
 * Wraps a response body so that every read from its source reports the running byte count,
 * together with the inner body's declared length, to a listener. Content type and length pass
 * through unchanged. The counting source is built on the first source() call and cached, so all
 * reads share one counter.
 */
package app.truck.download;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {
    public ResponseBody responseBody;
    public ProgressListener listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public BufferedSource source() {
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }


    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            public long totalBytes = 0;

            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long readcount = super.read(sink, byteCount);

                // 读取结束时返回 -1，不计入已读字节数
                totalBytes += readcount != -1 ? readcount : 0;
                // This reports after every read, including the final one that returns -1, so the
                // listener sees the last total twice. total is -1 when the length is unknown.
                listener.onProgress(responseBody.contentLength(), totalBytes);

                return readcount;
            }
        };
    }

    public interface ProgressListener {
        void onProgress(long total, long current);
    }
}
