package com.nd.truck.ui.web;

import android.os.Bundle;
import android.widget.TextView;

import com.nd.truck.R;

/**
 * Web page opened with a title: callers pass the address under "loadUrl" and the title under
 * "title"; the page itself is shown as in WebActivity, under a bar with the title and a back arrow.
 */
public class CommonWebViewActivity extends WebActivity {

    public static final String LOAD_URL = "loadUrl";
    public static final String TITLE = "title";

    @Override
    public int getLayoutId() {
        return R.layout.activity_common_web;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // WebActivity reads the address under "url".
        getIntent().putExtra(URL, getIntent().getStringExtra(LOAD_URL));
        super.onCreate(savedInstanceState);
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra(TITLE));
        findViewById(R.id.iv_back).setOnClickListener(v -> finish());
    }
}
