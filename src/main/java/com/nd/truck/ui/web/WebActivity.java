/*
 * Shows a web page in a WebView and connects it to native features. Page scripts call the
 * AndroidNative object with a JSON message, and its type picks an action: send back the stored
 * token, close, copy text, log a share event, pick a location, or choose a photo. Photo requests,
 * whether from that message or from the WebView's file chooser, open a bottom popup whose two
 * options start the camera or the gallery after a runtime permission check. onActivityResult then
 * hands the picked Uri to whichever upload callback is pending. Replies to the page go through
 * sendToh5, which calls the page's sendDataToH5 with an escaped JSON string.
 */
package com.nd.truck.ui.web;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;
import androidx.core.content.FileProvider;

import butterknife.BindView;

import com.amap.api.services.core.PoiItem;
import com.google.gson.Gson;
import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.FileUtils;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ObjectUtil;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.data.network.bean.WebRespose;
import com.nd.truck.ui.location.HelpLocationActivity;
import com.nd.truck.utils.ContentUtils;
import com.nd.truck.widget.ProgressView;

import app.core.common.ui.widget.ToastHelper;
import app.statistics.UmengTracker;
import app.base.BasePresenter2;
import app.ui.popup.DialogPopup;
import com.permissionx.guolindev.PermissionX;
import com.permissionx.guolindev.callback.ExplainReasonCallback;
import com.permissionx.guolindev.callback.ForwardToSettingsCallback;
import com.permissionx.guolindev.callback.RequestCallback;
import com.permissionx.guolindev.request.ExplainScope;
import com.permissionx.guolindev.request.ForwardScope;
import com.permissionx.guolindev.request.PermissionBuilder;

import java.io.File;
import java.util.List;

/**
 * Implements OpenFileChooserCallBack, whose two methods store the WebView's pending upload
 * callback and show the photo popup.
 */
public class WebActivity extends BaseActivity implements OpenFileChooserCallBack {

    @BindView(R.id.webView)
    public WebView webView;

    public static final int TYPE_OIL = 100;
    public String url;
    /**
     * When false the bar is never made visible, though its progress value still updates on each
     * event.
     */
    public boolean isProgressShow = true;
    public ProgressView progressBar;

    //弹窗定位用的父布局
    @BindView(R.id.rl_parent)
    public RelativeLayout rl_parent;
    /**
     * Bottom popup with a camera option and a gallery option; dismissing it answers a
     * still-pending filePathCallback with null.
     */
    public DialogPopup bottomPopWindow;
    /**
     * Output Uri of the last camera capture; onActivityResult uses it when the returned intent
     * carries no data Uri.
     */
    public Uri photoUri;
    /**
     * Main-thread handler for permission requests; onDestroy clears its queue.
     */
    public Handler mainHandler;
    public PoiItem poiItem;

    /**
     * Pending upload callbacks, one taking a single Uri and one an array; each is set by its
     * chooser method and nulled after it receives a value, so it is answered only once.
     */
    public ValueCallback<Uri> mUploadMessage;
    public ValueCallback<Uri[]> filePathCallback;

    /**
     * h5 url
     */
    public static String URL = "url";

    /**
     * type
     */
    public static String TYPE = "type";

    public int type;

    /**
     * Empty file created before each capture, which the camera fills through photoUri.
     */
    public File tempFile;

    @Override
    public BasePresenter2 createPresenter() {
        return new BasePresenter2<>(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public boolean onInitState() {
        // The return value is true only when a url was supplied under URL.
        url = (String) defaultBun.get(URL);
        type = defaultBun.getInt(TYPE, 0);
        return ObjectUtil.notNull(url);
    }

    @Override
    public void initView() {
        super.initView();
        // Reads url again straight from the intent extras under the literal key "url", the same
        // value as URL; getExtras() must be non-null here.
        url = getIntent().getExtras().getString("url");

        bottomPopWindow = new DialogPopup(this);
        bottomPopWindow.titleText.setVisibility(View.GONE);
        bottomPopWindow.setOption1Text("拍照");
        bottomPopWindow.setOption2Text("从相册中选择");
        bottomPopWindow.overlayLayout.setBackgroundColor(getResources().getColor(R.color.dialog_bg));
        // onActivityResult nulls filePathCallback before it calls dismiss, so a successful pick is
        // not replaced by this null answer.
        bottomPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                cancelOperation();
            }
        });
        bottomPopWindow.setListener(new DialogPopup.DialogActionListener() {
            @Override
            public void ButtonTitleClick() {

            }

            @Override
            public void Button1Click() {
                // Option 1 starts the camera through position 0; option 2 starts the gallery
                // through position 1.
                toCamera(0);
            }

            @Override
            public void Button2Click() {
                toCamera(1);
            }

            @Override
            public void Button3Click() {

            }

            @Override
            public void Button4Click() {

            }
        });

        mainHandler = new Handler(Looper.getMainLooper());
        progressBar = new ProgressView(this);
        // A 7-pixel-high bar across the WebView's width, starting at 3 and hidden until a load
        // reports progress.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 7));
        progressBar.setColor(Color.parseColor("#1fa1ff"));
        progressBar.setProgress(3);
        webView.addView(progressBar);
        progressBar.setVisibility(View.GONE);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        WebSettings webSetting = webView.getSettings();
        webSetting.setUseWideViewPort(true);
        webSetting.setLoadWithOverviewMode(true);
        //是否允许JS执行
        webSetting.setJavaScriptEnabled(true);
        //设置在文件系统中是否允许访问文件
        webSetting.setAllowFileAccess(false);

        webView.setWebChromeClient(new MyWebChromeClient(this) {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);
                Log.e(TAG, "onProgressChanged: " + newProgress);
                // At 100 the bar hides. Any lower value shows it if isProgressShow allows, and
                // sets the value; for example 40 shows the bar at 40.
                if (newProgress == 100) {
                    progressBar.setVisibility(View.GONE);
                } else {
                    if (isProgressShow && progressBar.getVisibility() == View.GONE) {
                        progressBar.setVisibility(View.VISIBLE);
                    }
                    progressBar.setProgress(newProgress);
                }
            }
        });
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // Links with the listed schemes go to other apps through ACTION_VIEW, and when no app
        // handles one, startActivity throws and a toast appears. Every other url loads in this
        // same WebView. True is returned in all cases, so the WebView never navigates on its own.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (url == null) return false;
                try {
                    if (url.startsWith("weixin://") //微信
                            || url.startsWith("alipays://") //支付宝
                            || url.startsWith("mailto://") //邮箱
                            || url.startsWith("tel://")//电话
                            || url.startsWith("tel:")//电话
                    ) {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    ToastHelper.show("未安装对应应用");
                    return true;
                }
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // Each message is parsed into WebRespose, and its type is compared with every branch in
        // turn; Gson throws on malformed JSON.
        MyJavascriptInterface myJavascriptInterface = new MyJavascriptInterface(new MyJavascriptInterface.Callback() {
            @Override
            public void sendDataToNative(String s) {
                WebRespose webRespose = new Gson().fromJson(s, WebRespose.class);
                String type = webRespose.getType();
                WebRespose.ValueData data = webRespose.getData();
                // WebView methods must run on the UI thread, so getUrl is read inside post. The
                // token is sent only when the shown page's host equals the host of the url this
                // activity opened with; after moving to a page on another host the request is
                // ignored.
                if ("noToken".equals(type)) {
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            Uri current = Uri.parse(String.valueOf(webView.getUrl()));
                            if (!TextUtils.equals(current.getHost(), Uri.parse(WebActivity.this.url).getHost())) return;
                            WebRespose.ValueData data1 = new WebRespose.ValueData();
                            // The token defaults to an empty string when none is stored.
                            data1.setToken((String) AppSharePreferenceUtil.get(WebActivity.this, "token", ""));

                            WebRespose webRespose1 = new WebRespose();
                            webRespose1.setData(data1);
                            webRespose1.setType("noToken");
                            sendToh5(new Gson().toJson(webRespose1));
                        }
                    });
                }
                if ("closeWeb".equals(type)) {
                    WebActivity.this.finish();
                }
                if ("copyWx".equals(type)) {
                    // Copies the string form of the data object to the clipboard.
                    ContentUtils.INSTANCE.copyToClipboard(WebActivity.this, data.toString());
                    ToastHelper.show("微信号复制完成!");
                }
                if ("tokenInvalid".equals(type)) {//token失效
                    WebActivity.this.finish();
                }
                // shareType "1" logs a traffic event and "2" a discount event, any other non-empty
                // value logs the other event, and an empty or null value logs nothing. The
                // activity closes in every case.
                if ("addSuccess".equals(type)) {
                    if (!TextUtils.isEmpty(webRespose.getData().getShareType()))
                        if (webRespose.getData().getShareType().equals("1")) {
                            UmengTracker.getInstance().releaseTrafficAccess(webRespose.getData().getId(), webRespose.getData().getType());
                        } else if (webRespose.getData().getShareType().equals("2")) {
                            UmengTracker.getInstance().releaseDiscountAccess(webRespose.getData().getId(), webRespose.getData().getType());
                        } else {
                            UmengTracker.getInstance().releaseOtherAccess(webRespose.getData().getId());
                        }
                    WebActivity.this.finish();
                }

                if ("getAddress".equals(type)) {
                    // Opens the location picker, centred on the page's coordinates when both are
                    // given; the choice returns through request code 102.
                    toGetAdress(webRespose.getData().getLatitude(), webRespose.getData().getLongitude());
                }

                if ("getPhoto".equals(type)) {
                    // Shows the same camera and gallery popup that the file chooser opens.
                    bottomPopWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);

                }
            }
        });

        // Makes the bridge reachable from page scripts as window.AndroidNative.
        webView.addJavascriptInterface(myJavascriptInterface, "AndroidNative");


    }

    /**
     * Only the array callback is answered with null here; mUploadMessage is left as it is.
     */
    private void cancelOperation() {
        if (filePathCallback != null) {
            filePathCallback.onReceiveValue(null);
            filePathCallback = null;
        }
    }

    public void toCamera(int position) {
        // Position 1 opens the gallery; any other value opens the camera.
        if (position == 1) {
            openAublm();
        } else {
            openCamera();
        }
    }


    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mainHandler != null) {
            // Drops queued permission-request runnables that have not run yet.
            mainHandler.removeCallbacksAndMessages(null);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.i("onActivityResult:" + resultCode);
        // Request code 1 (gallery) and 2 (camera) share this path.
        if (requestCode == 2 || requestCode == 1) {
            // Returns early when no upload callback is waiting for an answer.
            if (null == mUploadMessage && null == filePathCallback) return;
            // A cancel answers each pending callback with null; result codes other than cancel and
            // OK leave both callbacks pending.
            if (resultCode == android.app.Activity.RESULT_CANCELED) {
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(null);
                    mUploadMessage = null;
                }
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(null);
                    filePathCallback = null;
                }
            } else if (resultCode == android.app.Activity.RESULT_OK) {
                Uri result;
                if (data == null || data.getData() == null) {
                    result = null;
                } else {
                    result = data.getData();
                }
                // A gallery pick returns its Uri in data, while a camera capture written to
                // EXTRA_OUTPUT usually returns none, so photoUri is used then.
                if (result == null) {
                    if (photoUri != null) {
                        result = photoUri;
                    }
                }
                // The array holds one entry, which is null when neither the intent nor photoUri
                // gave a Uri.
                Uri[] results = new Uri[]{result};
                LogUtil.i("uri:" + results[0]);
                //设置返回
                //小于4.4
                if (mUploadMessage != null) {
                    mUploadMessage.onReceiveValue(result);
                    mUploadMessage = null;
                }
                //大于4.4
                if (filePathCallback != null) {
                    filePathCallback.onReceiveValue(results);
                    filePathCallback = null;
                }
                //选择之后弹出关闭
                bottomPopWindow.dismiss();
            }
        } else if (requestCode == 102) {
            // The picker reports a place with result code 2 and a PoiItem under "locat"; its title
            // and coordinates go to the page as a getAddress message.
            if (resultCode == 2) {
                poiItem = data.getExtras().getParcelable("locat");
                WebRespose.ValueData data1 = new WebRespose.ValueData();
                data1.setAddress(poiItem.getTitle());
                data1.setLatitude(String.valueOf(poiItem.getLatLonPoint().getLatitude()));
                data1.setLongitude(String.valueOf(poiItem.getLatLonPoint().getLongitude()));

                WebRespose webRespose1 = new WebRespose();
                webRespose1.setData(data1);
                webRespose1.setType("getAddress");
                sendToh5(new Gson().toJson(webRespose1));
            }
        }
    }

    /**
     * Posts to the UI thread, so callers on any thread can use it. If the WebView is null the
     * message is dropped.
     */
    public void sendToh5(String s) {
        LogUtil.i("sendToh5");
        if (webView != null) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    // 转义后再放入 JS 单引号字符串，避免破坏脚本
                    String escaped = s == null ? null : s.replace("\\", "\\\\").replace("'", "\\'")
                            .replace("\n", "\\n").replace("\r", "\\r");
                    // Backslashes are escaped before quotes, so the backslash added to each quote
                    // is not doubled: a'b\c becomes a\'b\\c. A null s yields the text null inside
                    // the quotes.
                    String format = "javascript:sendDataToH5('" + escaped + "')";
                    loadJs(format);
                }
            });
        }
    }

    /**
     * Puts the mode "webAddress" in the bundle, and lat/lon only when both strings are non-empty;
     * Double.valueOf throws NumberFormatException on non-numeric text.
     */
    public void toGetAdress(String latitude, String longtitude) {
        Intent intent = new Intent(this, HelpLocationActivity.class);
        Bundle bun = new Bundle();
        bun.putString("mode", "webAddress");
        if (!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longtitude)) {
            bun.putDouble("lat", Double.valueOf(latitude));
            bun.putDouble("lon", Double.valueOf(longtitude));
        }

        intent.putExtras(bun);
        startActivityForResult(intent, 102);
    }

    private void loadJs(String s) {
        // evaluateJavascript exists from API 19; older versions run the javascript: url through
        // loadUrl.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4
            webView.evaluateJavascript(s, null);
        } else {
            webView.loadUrl(s);
        }
    }

    @Override
    public void openFileChooser5CallBack(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        Log.e("devtag", "openFileChooser5CallBack");
        this.filePathCallback = filePathCallback;
        bottomPopWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);

    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> filePathCallback, String acceptType) {
        Log.e("devtag", "openFileChooserCallBack");
        this.mUploadMessage = filePathCallback;
        bottomPopWindow.showAtLocation(rl_parent, Gravity.BOTTOM, 0, 0);
    }

    //从相册获取图片
    private void openAublm() {
        // Asks for WRITE_EXTERNAL_STORAGE, with a reason dialog first and a settings dialog when
        // PermissionX reports it can no longer ask. Once granted, it opens a picker with request
        // code 1: ACTION_GET_CONTENT below API 19, ACTION_PICK on external images otherwise. If
        // denied, no picker opens and the pending callback is not answered here.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionX.init(WebActivity.this).permissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope shouldRequest, List<String> permission) {
                                shouldRequest.showRequestReasonDialog(permission,
                                        WebActivity.this.getResources().getString(R.string.permission_rewite),
                                        "确定"
                                );
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope backToSettings, List<String> permission) {
                                backToSettings.showForwardToSettingsDialog(permission,
                                        WebActivity.this.getResources().getString(R.string.permission_installation),
                                        "设置",
                                        "取消");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean isOk, List<String> result, List<String> denied) {
                                if (isOk) {
                                    Intent i;
                                    i = new Intent();
                                    if (Build.VERSION.SDK_INT < 19) {
                                        i.setAction(Intent.ACTION_GET_CONTENT);
                                        i.setType("image/*");
                                    } else {
                                        i = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                        i.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
                                    }
                                    startActivityForResult(i, 1);
                                }
                            }
                        });
            }
        });
    }

    //调用照相机
    private void openCamera() {
        // Same flow as openAublm for the CAMERA permission; when it is granted, gotoCamera starts
        // the capture.
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                PermissionX.init(WebActivity.this).permissions(Manifest.permission.CAMERA)
                        .explainReasonBeforeRequest()
                        .onExplainRequestReason(new ExplainReasonCallback() {
                            @Override
                            public void onExplainReason(ExplainScope shouldRequest, List<String> permission) {
                                shouldRequest.showRequestReasonDialog(permission,
                                        WebActivity.this.getResources().getString(R.string.permission_picture),
                                        "确定"
                                );
                            }
                        })
                        .onForwardToSettings(new ForwardToSettingsCallback() {
                            @Override
                            public void onForwardToSettings(ForwardScope backToSettings, List<String> permission) {
                                backToSettings.showForwardToSettingsDialog(permission,
                                        WebActivity.this.getResources().getString(R.string.permission_camera),
                                        "设置",
                                        "取消");
                            }
                        })
                        .request(new RequestCallback() {
                            @Override
                            public void onResult(boolean isOk, List<String> result, List<String> denied) {
                                if (isOk) {
                                    gotoCamera();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Creates an empty .png named by FileUtils.getPhotoFileName and has the camera write into it
     * through EXTRA_OUTPUT, with result code 2.
     */
    private void gotoCamera() {
        Log.d("gotoCamera()", "*****************打开相机********************");
        String fileName = FileUtils.getPhotoFileName() + ".png";
        tempFile = FileUtils.createFile(FileUtils.PATH.ETC_PHOTO, fileName);
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // 需要 FileProvider 适配
        if (Build.VERSION.SDK_INT >= 23) {
            // 通过 FileProvider 创建一个 content 类型的 Uri
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            // The authority string must match a FileProvider registered for this app, or
            // getUriForFile throws.
            photoUri = FileProvider.getUriForFile(this, "com.nd.truck.fierier", tempFile);
        } else {
            // Below API 23 a plain file Uri points at tempFile.
            photoUri = Uri.fromFile(tempFile);
        }
        intent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        startActivityForResult(intent, 2);
    }

}
