/*
 * Logs OkHttp requests and responses, and passes each readable response body on to an optional
 * listener. intercept uses level to decide what to report and reads the request body before
 * calling chain.proceed. It then times the call and reads the response body through
 * readResponseBody and decodeBody, which handle charsets and gzip or zlib encodings. The static
 * media-type checks decide which bodies count as text, and bodies of other types are never read.
 * Reports go to logger; responseListener receives the decoded body string or null, with the chain
 * and the unchanged response.
 */
package com.nd.truck.utils.net.log;

import android.util.Log;

import androidx.annotation.Nullable;

import app.net.http.ApiCallback;
import app.net.http.GzipUtils;
import app.net.http.NetworkInterceptor;

import java.io.IOException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 请求拦截器
 */
public class RequestInterceptor implements Interceptor {

  /**
   * Chooses what intercept reports: REQUEST only the request, RESPONSE only the response, ALL
   * both, NONE neither.
   */
  public enum Level {
    NONE,
    REQUEST,
    RESPONSE,
    ALL
  }

  /**
   * Has no initial value, and while it is null intercept logs neither requests nor responses,
   * because every comparison in the two flags fails for null.
   */
  public Level level;
  public ApiCallback logger = new DefaultApiCallback();

  /**
   * Reads the body from a rebuilt copy of the request and decodes it with the Content-Type
   * charset, or UTF-8. It then URL-decodes the text, e.g. "a%20b+c" becomes "a b c". Returns an
   * empty string when there is no body.
   */
  public static String readRequestBody(Request request) {
    try {
      RequestBody body = request.newBuilder().build().body();
      if (body == null) {
        return "";
      }
      Buffer buffer = new Buffer();
      body.writeTo(buffer);
      Charset requestCharset = Charset.forName("UTF-8");
      MediaType contentType = body.contentType();
      if (contentType != null) {
        requestCharset = contentType.charset(requestCharset);
      }
      String bodyText = buffer.readString(requestCharset);
      // URLDecoder throws IllegalArgumentException on a malformed escape such as "100%", and the
      // undecoded text is formatted instead. An unknown charset name raises
      // UnsupportedEncodingException, which is an IOException and lands in the outer catch.
      try {
        return BodyUtils.format((URLDecoder.decode(bodyText, extractCharsetName(requestCharset))));
      } catch (IllegalArgumentException e) {
        return BodyUtils.format(bodyText);
      }
    } catch (IOException e) {
      e.printStackTrace();
      // Read failures come back as a small JSON-shaped string instead of being thrown, so an
      // IOException here does not stop the request from going out.
      return "{\"error\": \"" + e.getMessage() + "\"}";
    }
  }

  @Nullable
  public final String readResponseBody(Request request, Response response, boolean logResponse) {
    String responseBody = null;
    try {
      ResponseBody responseBodyCopy = response.newBuilder().build().body();
      BufferedSource source;
      source = responseBodyCopy.source();
      // Makes the source buffer the whole body in memory, so the buffer holds every byte before
      // decoding starts.
      source.request(Long.MAX_VALUE);
      Buffer buffer = source.buffer();
      // Decoding a clone leaves the source's own buffer unread, so the response returned from
      // intercept can still deliver its full body to the caller.
      responseBody = decodeBody(responseBodyCopy, response.headers().get("Content-Encoding"), buffer.clone());

    } catch (IOException e) {
      e.printStackTrace();
      responseBody = "{\"error\": \"" + e.getMessage() + "\"}";
    }
    return responseBody;
  }

  /**
   * Reads and consumes buffer. A Content-Encoding of gzip or zlib, in any case, sends the raw
   * bytes to GzipUtils with the charset name. Any other encoding, or none, is read directly as
   * text in the charset.
   */
  public final String decodeBody(ResponseBody responseBody, String encoding, Buffer buffer) {
    // UTF-8 is used when contentType() returns null; otherwise it is passed to contentType.charset
    // as the fallback.
    Charset responseCharset = Charset.forName("UTF-8");
    MediaType contentType = responseBody.contentType();
    if (contentType != null) {
      responseCharset = contentType.charset(responseCharset);
    }
    if (encoding != null && "gzip".equalsIgnoreCase(encoding)) {
      return GzipUtils.decompressGzip(buffer.readByteArray(), extractCharsetName(responseCharset));
    } else if (encoding != null && "zlib".equalsIgnoreCase(encoding)) {
      return GzipUtils.inflateToString(buffer.readByteArray(), extractCharsetName(responseCharset));
    }
    return buffer.readString(responseCharset);
  }

  /**
   * Gives a charset name for APIs that take a String. When toString() contains '[', it returns the
   * text between that bracket and the last character, e.g. "X[UTF-8]" gives "UTF-8"; otherwise it
   * returns the whole string.
   */
  public static String extractCharsetName(Charset charset) {
    String rs = charset.toString();
    int startIndex = rs.indexOf("[");
    if (startIndex == -1) {
      return rs;
    } else {
      return rs.substring(startIndex + 1, rs.length() - 1);
    }
  }

  /**
   * 是否为文本类型数据
   */
  public static boolean isReadableMediaType(MediaType mediaType) {
    // Null gives false in every check. The subtype checks match lowercase substrings, so
    // "application/vnd.api+json" counts as JSON and "application/xhtml+xml" matches both HTML and
    // XML.
    return isTextType(mediaType) || isPlainText(mediaType) || isJson(mediaType)
        || isFormEncoded(mediaType) || isHtml(mediaType) || isXml(mediaType);
  }

  public static boolean isXml(MediaType mediaType) {
    return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("xml");
  }

  public static boolean isHtml(MediaType mediaType) {
    return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("html");
  }

  public static boolean isFormEncoded(MediaType mediaType) {
    return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("x-www-form-urlencoded");
  }

  public static boolean isJson(MediaType mediaType) {
    return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("json");
  }

  public static boolean isPlainText(MediaType mediaType) {
    return mediaType != null && mediaType.subtype() != null && mediaType.subtype().toLowerCase().contains("plain");
  }

  public static boolean isTextType(MediaType mediaType) {
    // Unlike the other checks, this one compares type() to "text" exactly and is case-sensitive.
    return mediaType != null && mediaType.type() != null && TEXT_TYPE_SUBTYPE.equals(mediaType.type());
  }

  private static final String TEXT_TYPE_SUBTYPE = "text";

  /**
   * Called at the end of every intercept that gets a response, whatever level is.
   */
  @Nullable
  public NetworkInterceptor responseListener;

  @Override
  public Response intercept(Interceptor.Chain chain) throws IOException {
    Request originRequest = chain.request();

    boolean logRequest = level == Level.ALL || (level != Level.NONE && level == Level.REQUEST);
    boolean logResponse = level == Level.ALL || (level != Level.NONE && level == Level.RESPONSE);

    if (logRequest) {
      // A request with no body(), or with an unreadable media type, is reported without its
      // body.
      if (originRequest.body() == null || !isReadableMediaType(originRequest.body().contentType())) {
        logger.onRequestFailed(originRequest);
      } else {
        logger.onRequestFailedWithMessage(originRequest, readRequestBody(originRequest));
      }
    }
    Response originResponse = null;
    long localStartTime = 0;
    // The start time is taken only when the response will be logged; otherwise both times stay 0.
    if (logResponse) {
      localStartTime = System.nanoTime();
    }
    try {
      originResponse = chain.proceed(originRequest);
    } catch (Exception e) {
      Log.w("RequestInterceptor", "Http Error: " + e);
      throw e;
    }
    long tookMs = 0L;

    if (logResponse) {
      // Taken before the body is read below, so the reported duration leaves out body reading;
      // e.g. a start of 1,000,000,000 ns and an end of 1,250,000,000 ns reports 250 ms.
      tookMs = System.nanoTime();
    }
    ResponseBody responseBody = originResponse.body();
    String responseBodyStr = null;
    // The body is read whenever it is readable, even when responses are not logged, because
    // responseListener receives responseBodyStr; otherwise the string stays null.
    if (responseBody != null && isReadableMediaType(responseBody.contentType())) {
      responseBodyStr = readResponseBody(originRequest, originResponse, logResponse);
    }
    if (logResponse) {
      List<String> segmentList = originRequest.url().pathSegments();
      String responseHeaders = originResponse.headers().toString();
      int statusCode = originResponse.code();
      boolean success = originResponse.isSuccessful();
      String responseMessage = originResponse.message();
      String url = originResponse.request().url().toString();
      // Readable bodies are reported with their content type and decoded text; other responses get
      // headers, status and timing only.
      if (responseBody != null && isReadableMediaType(responseBody.contentType())) {
        logger.onPayloadSentWithFiles(
            TimeUnit.NANOSECONDS.toMillis(tookMs - localStartTime),
            success,
            statusCode,
            responseHeaders,
            responseBody.contentType(),
            responseBodyStr,
            segmentList,
            responseMessage,
            url);
      } else {
        logger.onPayloadSent(TimeUnit.NANOSECONDS.toMillis(tookMs - localStartTime), success, statusCode,
            responseHeaders, segmentList, responseMessage, url);
      }
    }

    // The listener gets null as the body string when the response body is missing or not a
    // readable type.
    if (responseListener != null) {
      responseListener.intercept(responseBodyStr, chain, originResponse);
    }
    // Returned as received; the reading above decoded a clone of the buffered body.
    return originResponse;
  }
}
