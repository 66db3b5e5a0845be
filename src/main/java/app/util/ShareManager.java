/*
 * Shares a web page to WeChat through the app-wide wxApi. share checks that WeChat is installed,
 * builds a webpage message and request, picks the scene and attaches a thumbnail. It then posts to
 * a handler that sends the stored request. The thumbnail comes either from a local drawable at
 * once or from a Glide load of imageUrl, whose callbacks post the same message. The singleton
 * holds the shared state: the last built request and the handler that reads it.
 */
package app.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BaseTarget;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.transition.Transition;
import com.nd.commonlibrary.utils.PictureUtils;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.List;

/**
 * 描述：分享管理类
 */

public class ShareManager {

    /**
     * Input for share; a non-empty imageUrl takes priority over imageRes, and imageRes 0 selects
     * the app logo.
     */
    public static class ShareInfo {
        public String url;//链接
        public String title;//标题
        public String description;
        public String imageUrl;//图片资源链接
        public int imageRes;//图片的资源ID

        public ShareInfo(String url, String title, String description, String imageUrl, int imageRes) {
            this.url = url;
            this.title = title;
            this.description = description;
            this.imageUrl = imageUrl;
            this.imageRes = imageRes;
        }

    }

    /**
     * The handler sends whatever request holds when its message runs, so share calls must
     * not overlap.
     */
    public SendMessageToWX.Req request;
    public static ShareManager instance;

    /**
     * 单例模式
     */
    public static ShareManager getInstance() {
        if (instance == null) {
            synchronized (ShareManager.class) {
                if (instance == null) {
                    instance = new ShareManager();
                }
            }
        }
        return instance;
    }

    /**
     * Built with the no-argument Handler constructor when the instance is created, so it binds to
     * the Looper of the thread that first calls getInstance, and that thread needs a Looper.
     */
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            AppContext.wxApi.sendReq(request);
        }
    };


    /**
     * 分享到微信
     *
     * @param type      1：分享给微信好友    2：分享到朋友圈
     * @param shareInfo 需要分享的数据
     */
    public void share(final int type, ShareManager.ShareInfo shareInfo) {
        // The install check runs before the null check, so a null shareInfo only throws when
        // WeChat is installed.
        if (!isWeChatInstalled(AppContext.getInstance())) {
            ToastUtils.showShort("未安装微信");
            return;
        }
        if (shareInfo == null) {
            throw new RuntimeException("请先设置shareData");
        }
        final WXWebpageObject webPage = new WXWebpageObject();
        webPage.webpageUrl = shareInfo.url;
        final WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = shareInfo.title;
        msg.description = shareInfo.description;

        //初始化请求对象
        request = new SendMessageToWX.Req();
        request.message = msg;
        request.transaction = String.valueOf(System.currentTimeMillis());
        //WXSceneSession：好友    WXSceneTimeline：朋友圈
        switch (type) {
            case 1:
                request.scene = SendMessageToWX.Req.WXSceneSession;
                break;
            case 2:
                request.scene = SendMessageToWX.Req.WXSceneTimeline;
                break;
        }
        if (TextUtils.isEmpty(shareInfo.imageUrl)) {
            //没有图片链接时使用本地图片
            Bitmap thumb;
            if (shareInfo.imageRes == 0) {
                thumb = PictureUtils.drawableToBitmap(AppContext.getInstance().getResources
                        ().getDrawable(R
                        .drawable.logo));
            } else {
                thumb = PictureUtils.drawableToBitmap(AppContext.getInstance().getResources
                        ().getDrawable
                                (shareInfo.imageRes));
            }
            msg.setThumbImage(thumb);
            // On this path the thumbnail is already set, so the send is posted at once.
            handler.sendEmptyMessage(0);
        } else {
            // Glide 加载图片，尺寸固定为 150x150
            Glide.with(AppContext.getInstance())
                    .load(shareInfo.imageUrl)
                    .into(new BaseTarget<Drawable>() {
                        @Override
                        public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                            Bitmap thumb = PictureUtils.drawableToBitmap(resource);
                            msg.setThumbImage(thumb);
                            handler.sendEmptyMessage(0);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            // 图片加载失败时使用本地图片
                            msg.setThumbImage(PictureUtils.drawableToBitmap(AppContext.getInstance()
                                    .getResources().getDrawable(R.drawable.logo)));
                            handler.sendEmptyMessage(0);
                        }

                        @Override
                        public void removeCallback(SizeReadyCallback cb) {
                        }

                        // The size is reported synchronously as 150 by 150, so Glide never waits
                        // for a later callback and removeCallback has nothing to remove.
                        @Override
                        public void getSize(SizeReadyCallback cb) {
                            cb.onSizeReady(150, 150);
                        }
                    });
        }
    }


    /**
     * 判断微信是否存在
     */
    public static boolean isWeChatInstalled(Context context) {
        // Scans every installed package for the WeChat package name; a null list yields false.
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if ("com.tencent.mm".equals(pn)) {
                    return true;
                }
            }
        }
        return false;
    }

}
