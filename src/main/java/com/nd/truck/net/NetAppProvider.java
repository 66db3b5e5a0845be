/*
 * Registers one implementation object for each of eight API interfaces (service, car, road, focus,
 * risk, user, license and report) with the shared RepositoryManager, each keyed by its interface
 * class.
 */
package com.nd.truck.net;

import app.api.service.CarApi;
import app.api.service.FocusApi;
import app.api.service.LicenseApi;
import app.api.service.ReportApi;
import app.api.service.RiskApi;
import app.api.service.RoadApi;
import app.api.service.ServiceApi;
import app.api.service.UserApi;
import app.api.service.impl.CarApiImpl;
import app.api.service.impl.FocusApiImpl;
import app.api.service.impl.LicenseApiImpl;
import app.api.service.impl.ReportApiImpl;
import app.api.service.impl.RiskApiImpl;
import app.api.service.impl.RoadApiImpl;
import app.api.service.impl.ServiceApiImpl;
import app.api.service.impl.UserApiImpl;
import app.repository.RepositoryManager;

public final class NetAppProvider {

    /**
     * Builds fresh implementation objects on every call. What a second call does with keys that
     * are already registered is decided by addRepository2, not here.
     */
    public final void createRepository() {
        RepositoryManager.getInstance().addRepository2(ServiceApi.class, new ServiceApiImpl());
        RepositoryManager.getInstance().addRepository2(CarApi.class, new CarApiImpl());
        RepositoryManager.getInstance().addRepository2(RoadApi.class, new RoadApiImpl());
        RepositoryManager.getInstance().addRepository2(FocusApi.class, new FocusApiImpl());
        RepositoryManager.getInstance().addRepository2(RiskApi.class, new RiskApiImpl());
        RepositoryManager.getInstance().addRepository2(UserApi.class, new UserApiImpl());
        RepositoryManager.getInstance().addRepository2(LicenseApi.class, new LicenseApiImpl());
        RepositoryManager.getInstance().addRepository2(ReportApi.class, new ReportApiImpl());
    }

}
