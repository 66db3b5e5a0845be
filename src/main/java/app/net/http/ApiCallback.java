package app.net.http;

import java.util.List;

import okhttp3.Request;
import okhttp3.MediaType;

/**
 * Api事件被执行过程中的回调监听
 */
public interface ApiCallback {

    /**
     * 文件上传完成回调
     *
     * @param uId       唯一标识uuid
     * @param isSuccess 是否请求成功
     * @param code      错误码
     * @param msg       错误提示
     * @param url2show  上传成功后可显示的URL
     * @param urlKey    上传成功后URL的Key
     * @param mediaType 上传文件的类型
     */
    void onPayloadSent(long uId, boolean isSuccess, int code, String msg, List<String> url2show, String urlKey, String mediaType);

    /**
     * 文件上传完成回调
     *
     * @param uId         唯一标识uuid
     * @param isSuccess   是否请求成功
     * @param code        错误码
     * @param msg         错误提示
     * @param multipart   上传的文件和参数
     * @param url2show    上传成功后可显示的URL
     * @param urlKey      上传成功后URL的Key
     * @param prefix 上传的文件地址的前缀
     * @param suffix 上传文件的类型
     */
    void onPayloadSentWithFiles(long uId, boolean isSuccess, int code, String msg,
                                MediaType multipart, String url2show,
                                List<String> urlKey, String prefix, String suffix);

    /**
     * Unlike the upload callbacks, these carry no uId or code, and the second adds a message.
     * Between the upload callbacks the list moves: url2show is the list in the first, urlKey in
     * the second.
     */
    void onRequestFailed(Request request);

    void onRequestFailedWithMessage(Request request, String message);
}
