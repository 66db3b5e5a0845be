/*
 * Hosts a CaptureFragment in a translucent layout, adds a light toggle and a back button, and
 * finishes with a result Bundle once the fragment's callback fires. Both callback methods return
 * RESULT_OK, so the caller tells them apart by "result_type". Type 1 comes with the text passed to
 * the callback, and type 2 comes with none.
 */
package com.nd.truck.ui.pellerio.view;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.nd.commonlibrary.utils.StatusBarUtil;
import com.nd.truck.R;
import com.uuzuche.lib_zxing.activity.CaptureFragment;

import h.y.a.b.a;

public class SweepCodeActivity extends AppCompatActivity {
    /**
     * Starts true. Each tap passes the current value to h.y.a.b.a.a before flipping it, so the
     * calls alternate true, false, true.
     */
    public Boolean lightOn = true;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        StatusBarUtil.setTranslucent(this);
        setContentView(R.layout.activity_new_sweep_code);

        CaptureFragment captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        h.y.a.b.a.a(captureFragment, R.layout.layout_camera);
        captureFragment.a(scanCallback);
        // The fragment replaces whatever is in fl_my_container, so the layout must supply that id.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();
        // init runs after setContentView, since it looks up views in that layout.
        init();
    }

    public final void init() {
        ImageView ivLight = findViewById(R.id.iv_light);
        TextView tvLight = findViewById(R.id.tv_light);
        LinearLayout llLight = findViewById(R.id.ll_light);
        llLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (lightOn) {
                    h.y.a.b.a.a(lightOn);
                    ivLight.setImageResource(R.mipmap.oil_button_guan);
                    tvLight.setText("轻触关闭");
                    lightOn = false;
                } else {
                    ivLight.setImageResource(R.mipmap.oil_button_open);
                    tvLight.setText("轻触照亮");
                    h.y.a.b.a.a(lightOn);
                    lightOn = true;
                }
            }
        });
        // The back icon finishes without setResult, so the caller gets RESULT_CANCELED.
        ImageView llBack = findViewById(R.id.iv_back);
        llBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * 二维码解析回调函数
     */
    public a.a_2 scanCallback = new a.a_2() {
        @Override
        public void a(Bitmap bitmap, String result) {
            // The bitmap is ignored. Only the result string is returned, under "result_string"
            // with type 1.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 1);
            bundle.putString("result_string", result);
            resultIntent.putExtras(bundle);
            SweepCodeActivity.this.setResult(RESULT_OK, resultIntent);
            SweepCodeActivity.this.finish();
        }

        @Override
        public void a() {
            // The no-argument callback returns type 2 and an empty "result_string", still with
            // RESULT_OK.
            Intent resultIntent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putInt("result_type", 2);
            bundle.putString("result_string", "");
            resultIntent.putExtras(bundle);
            SweepCodeActivity.this.setResult(RESULT_OK, resultIntent);
            SweepCodeActivity.this.finish();
        }
    };
}
