/*
 * Static helpers that build intents with extras and start screens from the given context.
 */
package app.startup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.nd.truck.AppContext;
import com.nd.truck.ui.fleet.counsel.detail.FleetCounselDetailActivity;
import com.nd.truck.ui.login.LoginActivity;
import com.nd.truck.ui.report.ReportActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;

/**
 * activity页面跳转管理器
 */
public class IntentNavigator {
  /**
   * 打开举报界面
   */
  public static void openReport(Context context, int iType, long iContentId) {
    // Without a logged-in user the login screen opens instead of the report screen, and no report
    // extras are sent.
    if (AppContext.userInfo == null) {
      Intent intent = new Intent(context, LoginActivity.class);
      context.startActivity(intent);
      return;
    }
    Intent intent = new Intent(context, ReportActivity.class);
    Bundle bundle = new Bundle();
    bundle.putLong("contentId", iContentId);
    bundle.putInt(ReportActivity.impeachTypeKey, iType);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  public static void openConsultDetail(Context context, long imId, int iType, String groupId) {
    // A null context does nothing here, unlike openReport and openWebPage, which have no such
    // check.
    if (context == null) {
      return;
    }
    Intent intent = new Intent(context, FleetCounselDetailActivity.class);
    intent.putExtra("consultId", imId);
    intent.putExtra("position", iType);
    // isGroup is false for a null or empty groupId and true otherwise; groupId itself is passed
    // even when empty.
    intent.putExtra("isGroup", TextUtils.isEmpty(groupId) ? false : true);
    intent.putExtra("groupId", groupId);
    context.startActivity(intent);
  }

  public static void openWebPage(Context context, String url, String title) {
    Intent intent = new Intent(context, CommonWebViewActivity.class);
    Bundle bundle = new Bundle();
    bundle.putString("loadUrl", url);
    bundle.putString("title", title);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

}
