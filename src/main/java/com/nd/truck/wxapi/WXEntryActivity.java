/*
 * Receives callbacks from the WeChat open SDK: the activity hands each incoming intent to
 * AppContext.wxApi, which calls back onReq or onResp on this object. Share responses show a toast
 * and post a ShareFinishEvent on RxBus. A successful auth response forwards its code in a "Login"
 * broadcast kept inside this package. Show-message requests parse a JSON extInfo, set RoomManager
 * fields and open the splash, main or fleet-create screen. The callbacks end by calling finish(),
 * so the activity only stays up while an event is handled.
 */
package com.nd.truck.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.RxBus;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.AppContext;
import com.nd.truck.model.ShareFinishEvent;
import com.nd.truck.ui.fleet.create.FleetCreateActivity;
import com.nd.truck.ui.main.MainActivity;
import com.nd.truck.ui.splash.SplashActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.modelmsg.ShowMessageFromWX;
import com.tencent.mm.opensdk.modelmsg.WXAppExtendObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import app.activity.ActivityStackManager;
import app.room.manager.RoomManager;

import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    public static String TAG = "MicroMsg.WXEntryActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        new LoginHandler(this);

        // Exceptions thrown while the SDK dispatches the launching intent are printed and
        // otherwise ignored.
        try {
            Intent intent = this.getIntent();
            AppContext.wxApi.handleIntent(intent, this);
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stores the new intent so later getIntent() calls return it, then lets the SDK dispatch
        // it the same way onCreate does.
        this.setIntent(intent);
        AppContext.wxApi.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {
        // Type 3 calls handleGetMessageRequest and type 4 is cast to ShowMessageFromWX.Req for
        // handleShowMessage; any other request type goes straight to finish().
        switch(req.getType()) {
            case 3:
                this.handleGetMessageRequest();
                break;
            case 4:
                this.handleShowMessage((ShowMessageFromWX.Req)req);
        }

        // Runs after handleShowMessage, which has normally called finish() itself already.
        this.finish();
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtil.i("BaseResp :" + resp.getType());
        String result = "";
        // Type 2 is handled as a share result: errCode 0 shows the success text, -2 sets result to
        // null so no toast appears, and every other code shows the failure text. The
        // ShareFinishEvent is posted whatever the outcome.
        if (resp.getType() == 2) {
            switch(resp.errCode) {
                case -4:
                    result = "分享失败";
                    break;
                case -3:
                case -1:
                default:
                    result = "分享失败";
                    break;
                case -2:
                    result = null;
                    break;
                case 0:
                    result = "分享成功";
                    break;
                case 1:
                    result = "分享失败";
            }

            if (result != null) {
                ToastUtils.showLong(result);
            }

            RxBus.getRxBus().post(new ShareFinishEvent());
        } else {
            // Any other type is handled as an auth response. Only errCode 0 does work: it casts to
            // SendAuth.Resp and returns early, because handleAuthCode finishes the activity
            // itself. All other codes reach the finish() below with no feedback.
            switch(resp.errCode) {
                case -5:
                    break;
                case -4:
                    break;
                case -3:
                case -1:
                default:
                    break;
                case -2:
                    break;
                case 0:
                    this.handleAuthCode(((SendAuth.Resp)resp).code);
                    return;
            }
        }

        this.finish();
    }

    /**
     * Sends the code in an implicit "Login" broadcast that setPackage restricts to this app's own
     * package, so only receivers inside the app get it, then closes the activity.
     */
    public final void handleAuthCode(String code) {
        LogUtil.e("wxcode received");
        Intent intent = new Intent("Login");
        intent.setPackage(this.getPackageName());
        intent.putExtra("code", code);
        this.sendBroadcast(intent);
        this.finish();
    }

    public final void handleGetMessageRequest() {
    }

    /**
     * Casts mediaObject to WXAppExtendObject and reads extInfo as a JSON object with a "type"
     * field that selects the branch below.
     */
    public final void handleShowMessage(ShowMessageFromWX.Req req) {
        WXMediaMessage msg = req.message;
        WXAppExtendObject obj = (WXAppExtendObject)msg.mediaObject;
        LogUtil.e("goToShowMsg: " + (new StringBuffer()).append(msg.description).append("\n").append("extInfo: ").append(obj.extInfo).append("\n").append("filePath: ").append(obj.filePath).toString());

        try {
            JSONObject e = new JSONObject(obj.extInfo);
            // For this type, teamId must be a numeric string; for example "42" sets roomId to 42
            // and marks the room connected. The splash screen opens when MainActivity is not on
            // the activity stack; otherwise MainActivity is brought up.
            if ("同行车队".equals(e.get("type"))) {
                RoomManager.getInstance().connected = true;
                RoomManager.getInstance().roomId = Long.parseLong((String)e.get("teamId"));
                Intent intent;
                if(!ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
                    intent = new Intent(WXEntryActivity.this, SplashActivity.class);
                    startActivity(intent);
                } else{
                    intent = new Intent(WXEntryActivity.this, MainActivity.class);
                    startActivity(intent);
                }
                finish();
            } else if ("导航".equals(e.get("type"))) {
                RoomManager.getInstance().recording = true;
                RoomManager.getInstance().latitude = (Double)e.get("lat");
                RoomManager.getInstance().longitude = (Double)e.get("lng");
                RoomManager.getInstance().roomCode = (String)e.get("addrss");
                if(!ActivityStackManager.getInstance().hasActivity(MainActivity.class)) {
                    Intent intent = new Intent(this, SplashActivity.class);
                    startActivity(intent);
                } else{
                    RoomManager.getInstance().recording = false;
                    Intent intent = new Intent(getApplicationContext(), FleetCreateActivity.class);
                    intent.putExtra("endAddress", (String)e.get("addrss"));
                    intent.putExtra("endLat", ((Double)e.get("lat")).doubleValue());
                    intent.putExtra("endLon", ((Double)e.get("lng")).doubleValue());
                    startActivity(intent);
                }
                finish();
            } else {
                // An unknown type, like a JSON parse failure below, just opens the splash screen.
                Intent intent = new Intent(this, SplashActivity.class);
                startActivity(intent);
                finish();
            }
        } catch (JSONException exception) {
            exception.printStackTrace();
            Intent intent = new Intent(this, SplashActivity.class);
            startActivity(intent);
            finish();
        }
    }

    /**
     * For a message with what == 1, parses the "result" bundle string as token JSON. It
     * rebroadcasts openid, access_token, refresh_token and scope as extras of the same
     * package-local "Login" intent, then finishes the activity. A missing key or malformed JSON is
     * only logged, and the activity stays open.
     */
    public class LoginHandler extends Handler {
        public LoginHandler(WXEntryActivity activity) {
            new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            if(msg.what == 1) {
                Bundle bundle = msg.getData();

                try {
                    JSONObject e = new JSONObject(bundle.getString("result"));
                    String openId = e.getString("openid");
                    String accessToken = e.getString("access_token");
                    String refreshToken = e.getString("refresh_token");
                    String scope = e.getString("scope");
                    Intent intent = new Intent("Login");
                    intent.setPackage(WXEntryActivity.this.getPackageName());
                    intent.putExtra("openId", openId);
                    intent.putExtra("accessToken", accessToken);
                    intent.putExtra("refreshToken", refreshToken);
                    intent.putExtra("scope", scope);
                    WXEntryActivity.this.sendBroadcast(intent);
                    WXEntryActivity.this.finish();
                } catch (JSONException exception) {
                    Log.e(WXEntryActivity.getTag(), exception.getMessage());
                }
            }

        }
    }

    /**
     * Static accessor for TAG, used by LoginHandler when it logs a parse error.
     */
    public static String getTag() {
        return TAG;
    }
}
