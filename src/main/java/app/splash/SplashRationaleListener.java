package app.splash;

import com.nd.truck.ui.splash.SplashActivity;

import h.t.a.c.c;
import h.t.a.e.n_2;

import java.util.List;

public class SplashRationaleListener implements c {

    public final SplashActivity activity;

    public SplashRationaleListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onForwardToSettings(n_2 builder, List<String> deniedList) {
        // The message comes from a string resource and is followed by the two button labels.
        String message = activity.getResources().getString(2131820721);
        builder.a(deniedList, message, "设置", "取消");
    }

}
