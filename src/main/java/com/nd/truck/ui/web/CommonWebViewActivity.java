package com.nd.truck.ui.web;

import android.os.Bundle;

/**
 * Web page opened with a title: callers pass the address under "loadUrl" and the title under
 * "title"; the page itself is shown as in WebActivity.
 */
public class CommonWebViewActivity extends WebActivity {

    public static final String LOAD_URL = "loadUrl";
    public static final String TITLE = "title";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // WebActivity reads the address under "url".
        getIntent().putExtra(URL, getIntent().getStringExtra(LOAD_URL));
        super.onCreate(savedInstanceState);
        setTitle(getIntent().getStringExtra(TITLE));
    }
}
