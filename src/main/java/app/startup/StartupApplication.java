/*
 * Application module whose onCreate runs the base setup first, then registers a factory producing
 * three data sources, and finally initializes services, configuration and toasts with the
 * AppContext instance.
 */
package app.startup;

import com.nd.truck.AppContext;

import app.core.common.application.AppModule;
import app.repository.base.ReleasableHandlerRegistry;
import app.repository.base.ReleasableRegistry;
import app.repository.event.DataSourceRegistry;
import app.core.common.repository.source.LocalDataSource;
import app.core.common.ui.ServiceInitializer;
import app.core.common.ui.widget.ToastHelper;
import app.config.ConfigInitializer;

import java.util.ArrayList;
import java.util.List;

public class StartupApplication extends AppModule {


    @Override
    public void onCreate() {
        super.onCreate();
        // 注册数据源列表
        DataSourceRegistry.getInstance().register(() -> {
            List dataSources = new ArrayList<>();
            dataSources.add(new LocalDataSource());
            dataSources.add(new ReleasableRegistry());
            dataSources.add(new ReleasableHandlerRegistry());
            return dataSources;
        });

        AppContext application = AppContext.getInstance();
        ServiceInitializer.init(application);
        // 初始化配置
        ConfigInitializer.init(application);
        ToastHelper.init(AppContext.getInstance());
    }
}
