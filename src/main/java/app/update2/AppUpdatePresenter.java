/*
 * Asks the server for update info and lets AppUpdateHelper decide whether to act on it. Otherwise
 * it tells the user the app is current.
 */
package app.update2;

import com.nd.commonlibrary.utils.ToastUtils;
import com.nd.truck.data.network.bean.AppUpdateBean;
import com.nd.truck.data.network.bean.BaseEntity;

import app.base.BaseObserver;
import app.base.BasePresenter2;
import app.update.AppUpdateHelper;

public class AppUpdatePresenter extends BasePresenter2<AppUpdateView> {

    public AppUpdatePresenter(AppUpdateView view) {
        super(view);
    }

    public void checkAppUpdate() {
        addDisposable(apiServer.getAppUpdateInfo(), new BaseObserver<BaseEntity<AppUpdateBean>>(baseView) {
            @Override
            public void onSuccess(BaseEntity<AppUpdateBean> appUpdateBeanBaseEntity) {
                // The "latest version" toast shows unless data is present and
                // AppUpdateHelper.checkUpdate returns true. Null data shows the toast, and data
                // with a false result also shows it.
                if (appUpdateBeanBaseEntity.data != null) {
                    if (AppUpdateHelper.checkUpdate(appUpdateBeanBaseEntity.data)) {
                        return;
                    }
                }

                ToastUtils.showShort("当前为最新版本!");
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

}
