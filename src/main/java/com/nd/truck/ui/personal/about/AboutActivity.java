/*
 * Shows the about screen, with the installed version name in a text view and a set of clickable
 * rows. One handler routes every bound click: it closes the screen, opens a titled web page
 * through the app context, or asks the update presenter to check for a new version. The base
 * activity takes the presenter from createPresenter and the layout from getLayoutId.
 */
package com.nd.truck.ui.personal.about;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.nd.truck.AppContext;
import com.nd.truck.R;
import com.nd.truck.base.BaseActivity;
import com.nd.truck.ui.web.CommonWebViewActivity;

import app.update2.AppUpdatePresenter;
import app.update2.AppUpdateView;
import app.util.ClickUtils;

public class AboutActivity extends BaseActivity<AppUpdatePresenter> implements AppUpdateView {

     @BindView(R.id.tv_logo) public TextView tv_logo;

     @BindView(R.id.tv_code) public TextView tv_code;

     @OnClick({R.id.iv_back, R.id.intro_view, R.id.userAgreement_view, R.id.privacy_view, R.id.update_view})
     public void OnClick(View view) {
          // Returns early for a click the utility judges too soon after the previous one, so a
          // double tap does not open two pages or start two update checks.
          if (ClickUtils.isRapidClick()) {
               return;
          }
          // Both start empty; only the web-page cases fill them before calling openWebView, and
          // the back and update cases never read them.
          String loadUrl = "";
          String title = "";
          switch (view.getId()) {
               case R.id.iv_back://返回
                    finish();
                    break;
               case R.id.intro_view://简介
                    loadUrl = "https://portal.example/h5/#/introduction?appType=app";
                    title = "简介";
                    openWebView(loadUrl, title);
                    break;
               case R.id.userAgreement_view://用户协议
                    loadUrl = "https://portal.example/h5/#/userAgreement?appType=app";
                    title = "用户协议";
                    openWebView(loadUrl, title);
                    break;
               case R.id.privacy_view://隐私协议
                    loadUrl = "https://portal.example/h5/#/userConceal?appType=app";
                    title = "隐私协议";
                    openWebView(loadUrl, title);
                    break;
               case R.id.update_view://版本更新
                    // When the presenter is null the update row does nothing.
                    if (presenter != null) {
                         presenter.checkAppUpdate();
                    }
                    break;
          }
     }

     /**
      * The web activity receives the address and title under the keys loadUrl and title, so these
      * key names must match what it reads.
      */
     public final void openWebView(String loadUrl, String title){
          Bundle bundle = new Bundle();
          bundle.putString("loadUrl", loadUrl);
          bundle.putString("title", title);
          appContext.openPage(this, CommonWebViewActivity.class, bundle);
     }

     /**
      * Looks up this app's own package with no extra flags; if the lookup fails, it prints the
      * stack trace and returns null.
      */
     public String getAppVersion(Context context){
          PackageManager pm = context.getPackageManager();// 获取包管理器
          try {
               // 通过当前的包名获取包的信息
               PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);// 获取包对象信息
               return packageInfo.versionName;// 返回版本号
          } catch (PackageManager.NameNotFoundException e) {
               e.printStackTrace();
          }
          return null;
     }

     @Override
     public AppUpdatePresenter createPresenter() {
          return new AppUpdatePresenter(this);
     }

     @Override
     public int getLayoutId() {
          return R.layout.aty_personal_about;
     }

     @Override
     public void initView() {
          super.initView();
          // The version comes from the application-wide context rather than this activity; both
          // report the same package name.
          tv_code.setText("版本 v" + getAppVersion(AppContext.getInstance()));
     }

}
