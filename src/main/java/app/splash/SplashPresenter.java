/*
 * Loads the splash advert and performs silent login for SplashView. The advert flow stores the
 * first banner item as JSON under "splash_cache" in shared preferences, but only after Glide has
 * finished loading its image. A successful response with no items clears the entry, and a failed
 * request leaves it as it was. Silent login stores the token, reports success or failure to the
 * view, and hides the loading indicator on every path.
 */
package app.splash;

import android.app.Activity;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.commonlibrary.utils.AppSharePreferenceUtil;
import com.nd.commonlibrary.utils.LogUtil;
import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.commonlibrary.utils.UrlUtils;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.bean.BannerResponse;
import com.nd.truck.data.network.bean.LoginResponse;
import com.nd.truck.data.network.bean.LoginSilentRequest;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestFutureTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.gson.Gson;
import app.base.BaseObserver;
import app.base.BasePresenter2;

import java.util.List;

public class SplashPresenter extends BasePresenter2<SplashView> {

    public SplashPresenter(SplashView baseView) {
        super(baseView);
    }

    public void loadBanner() {
        addDisposable(apiServer.getBanner("SCREEN_ADVERT"), new BaseObserver<BannerResponse>(baseView) {
            @Override
            public void onSuccess(BannerResponse response) {
                // The response code is not checked here; only a non-empty data list counts.
                List<BannerResponse.BannerItem> bannerList = response.getData();
                if (bannerList != null && bannerList.size() >= 1) {
                    BannerResponse.BannerItem rb = bannerList.get(0);
                    // Cleared first, so if the image never loads, the cache stays empty rather
                    // than holding the previous advert.
                    AppSharePreferenceUtil.put(AppContext.getInstance(), "splash_cache", "");
                    // The view is cast to Activity, so this works only with a SplashView that is
                    // an Activity. Integer.MIN_VALUE for both target sizes is Glide's
                    // original-size marker. DATA keeps the downloaded source bytes in the disk
                    // cache.
                    Glide.with((Activity) baseView)
                            .asBitmap()
                            .load(UrlUtils.getLoadUrl(rb.getPictureFirst()))
                            .diskCacheStrategy(DiskCacheStrategy.DATA)
                            .into(new RequestFutureTarget<Bitmap>(Integer.MIN_VALUE, Integer.MIN_VALUE) {
                                // Runs only after the bitmap is ready, which is the only point
                                // where the banner JSON replaces the empty cache entry.
                                @Override
                                public synchronized void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                    super.onResourceReady(resource, transition);
                                    LogUtil.e("splash: " + new Gson().toJson(rb));
                                    AppSharePreferenceUtil.put(AppContext.getInstance(), "splash_cache", new Gson().toJson(rb));
                                }
                            });
                } else {
                    AppSharePreferenceUtil.put(AppContext.getInstance(), "splash_cache", "");
                }
            }

            @Override
            public void onError(int code, String msg) {
                baseView.onBannerFailed();
            }
        });
    }

    /**
     * 静默登录
     */
    public void loginSilently(String key) {
        addDisposable(apiServer.silentLogin(new LoginSilentRequest(key)), new BaseObserver<LoginResponse>(baseView) {
            @Override
            public void onSuccess(LoginResponse response) {
                if (response.getCode() == 200) {
                    // The token is passed to setToken before onLoginSuccess runs.
                    setToken(response.getData().getToken());
                    baseView.onLoginSuccess(response.getData());
                } else {
                    baseView.onLoginFailed();
                    ToastUtils.showShort(response.getMsg());
                }
                baseView.hideLoading();
            }

            @Override
            public void onError(int code, String msg) {
                // Loading is hidden on the error path too, matching the success path.
                baseView.hideLoading();
                baseView.showError(msg);
                baseView.onLoginFailed();
            }
        });
    }

}
