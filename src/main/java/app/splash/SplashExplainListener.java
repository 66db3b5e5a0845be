package app.splash;

import com.nd.truck.ui.splash.SplashActivity;

import h.t.a.c.a;
import h.t.a.e.m_2;

import java.util.List;

public class SplashExplainListener implements a {

    public final SplashActivity activity;

    public SplashExplainListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onExplainReason(m_2 builder, List<String> deniedList) {
        // Same shape as the settings prompt, but with a single confirm label.
        String message = activity.getResources().getString(2131820717);
        builder.a(deniedList, message, "确定");
    }

}
