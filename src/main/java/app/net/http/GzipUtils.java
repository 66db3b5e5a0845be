/*
 * Decompresses byte arrays held in memory into bytes or text. decompressGzip reads gzip-framed
 * data through GZIPInputStream. inflate drives a raw Inflater over zlib data, and inflateToString
 * decodes its result with a named charset. Decoding failures are printed and become a null return
 * rather than being thrown, and closeQuietly releases the streams in finally.
 */
package app.net.http;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

/**
 * GZip 工具
 */
public class GzipUtils {

    /**
     * 解压Gzip
     *
     * @param input   待解压的内容
     * @param charset 解压的编码
     * @return 解压后的String
     */
    static public String decompressGzip(byte[] input, String charset) {
        // The input length is used both as the stream's internal buffer size and as the read
        // chunk, so a 1,000-byte input is read back in chunks of at most 1,000 bytes however large
        // the output grows.
        int unzipSize = input.length;
        GZIPInputStream ungzip = null;
        ByteArrayInputStream in = null;
        try {
            in = new ByteArrayInputStream(input);
            ungzip = new GZIPInputStream(in, unzipSize);
            ByteArrayOutputStream uncompressed = new ByteArrayOutputStream();
            byte[] buffer = new byte[unzipSize];
            int offset;
            while ((offset = ungzip.read(buffer)) != -1) {
                uncompressed.write(buffer, 0, offset);
            }
            // Decoding happens once, after the whole payload is gathered, so multi-byte characters
            // split across read chunks stay intact.
            return uncompressed.toString(charset);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The gzip stream is closed first, then the byte stream it wraps; a failed
            // decompression still reaches this block before null is returned.
            closeQuietly(ungzip);
            closeQuietly(in);
        }

        return null;
    }

    /**
     * Closes the argument when it is not null, drops checked exceptions from close and lets
     * RuntimeExceptions propagate to the caller.
     */
    static public void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException r) {
                throw r;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Inflates zlib data in passes of a buffer sized to the input, e.g. 10 compressed bytes
     * expanding to 35 take four passes: 10, 10, 10 and then 5.
     */
    public static byte[] inflate(byte[] bytes) {
        // Decompress the bytes
        Inflater decompresser = new Inflater();
        decompresser.setInput(bytes, 0, bytes.length);
        // Create an expandable byte array to hold the decompressed data
        List<Byte> tmp = new ArrayList<>();
        byte[] result = null;
        try {
            // Each pass inflates up to bytes.length bytes until the inflater is finished.
            while (!decompresser.finished()) {
                byte[] buf = new byte[bytes.length];
                // Decompress the data
                int count = decompresser.inflate(buf);
                // A pass that yields nothing while the inflater wants more input or a preset
                // dictionary cannot progress, so the loop stops and keeps what was gathered;
                // without this check, truncated input would loop forever.
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                // Get the decompressed data
                for (int i = 0; i < count; i++) {
                    tmp.add(buf[i]);
                }
            }
            // The boxed bytes are copied into a plain array. On a DataFormatException this is
            // skipped and null is returned, while end below still frees the inflater's native
            // memory.
            result = new byte[tmp.size()];
            for (int i = 0; i < tmp.size(); i++) {
                result[i] = tmp.get(i);
            }
        } catch (DataFormatException e) {
            e.printStackTrace();
        }
        decompresser.end();

        return result;
    }

    public static String inflateToString(byte[] bytes, String chartsetName) {
        byte[] input = inflate(bytes);
        if (input == null) {
            return null;
        }
        String str;
        try {
            // A null from inflate has already returned null above.
            str = new String(input, 0, input.length, chartsetName);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            str = null;
        }
        return str;
    }

}
