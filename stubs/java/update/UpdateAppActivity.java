// Stand-in for UpdateAppUtils' update screen (library not served): shows the offer in the app's
// custom layout (ids btn_update_sure, btn_update_cancel, tv_update_title, tv_update_content), a
// forced update without the cancel button; "update" downloads with its progress, then installs.
package update;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import java.io.File;

import o.c;

public class UpdateAppActivity extends Activity implements DownloadAppUtils.Listener {

    private c info;
    private TextView sure;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        info = UpdateAppUtils.a.f();
        if (info.config.themeId != 0) {
            setTheme(info.config.themeId);
        }
        super.onCreate(savedInstanceState);
        // Always uses the custom layout, whatever info.uiConfig.uiType says; UpdateAppUtils also
        // has built-in layouts for its other UI types.
        setContentView(info.uiConfig.customLayoutId);
        setFinishOnTouchOutside(false);
        TextView title = view("tv_update_title");
        if (title != null) {
            title.setText("发现新版本 " + info.versionName);
        }
        TextView content = view("tv_update_content");
        if (content != null) {
            content.setText(info.content);
        }
        View cancel = view("btn_update_cancel");
        cancel.setVisibility(info.config.force ? View.GONE : View.VISIBLE);
        cancel.setOnClickListener(v -> finish());
        sure = view("btn_update_sure");
        sure.setOnClickListener(v -> {
            sure.setText("下载中 0%");
            DownloadAppUtils.a_4.download(this, info.apkUrl, this);
        });
    }

    @SuppressWarnings("unchecked")
    private <T extends View> T view(String name) {
        return (T) findViewById(getResources().getIdentifier(name, "id", getPackageName()));
    }

    @Override
    public void onBackPressed() {
        if (!info.config.force) {
            super.onBackPressed();
        }
    }

    @Override
    public void onProgress(int percent) {
        sure.setText("下载中 " + percent + "%");
    }

    @Override
    public void onDone(File apk) {
        sure.setText("安装");
        sure.setOnClickListener(v -> DownloadAppUtils.install(this, apk));
        DownloadAppUtils.install(this, apk);
    }

    @Override
    public void onError(String msg) {
        sure.setText("下载出错，点击重试");
    }
}
