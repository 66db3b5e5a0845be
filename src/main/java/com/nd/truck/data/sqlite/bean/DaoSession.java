/*
 * Builds one DAO for each of the four tables for a single session. Each DAO gets its own clone of
 * the master's config, and the identity scope is set up on that clone, so sessions never share
 * cached entities. The configs are cloned and scoped before the DAOs are built. Each DAO is then
 * registered under its entity class, which lets the base session's generic calls send an entity to
 * the right DAO.
 */
package com.nd.truck.data.sqlite.bean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Holds one DAO per table, all sharing the session's identity scope.
 */
public class DaoSession extends AbstractDaoSession {

    private final CarSearchItemDao carSearchItemDao;
    private final EventTrackingItemDao eventTrackingItemDao;
    private final LoginFirstLoginItemDao loginFirstLoginItemDao;
    private final SearchItemDao searchItemDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        super(db);

        // The map belongs to DaoMaster and is shared by every session. Starting the scope on the
        // shared config instead of a clone would give all sessions one cache.
        DaoConfig carSearchItemDaoConfig = daoConfigMap.get(CarSearchItemDao.class).clone();
        carSearchItemDaoConfig.initIdentityScope(type);

        DaoConfig eventTrackingItemDaoConfig = daoConfigMap.get(EventTrackingItemDao.class).clone();
        eventTrackingItemDaoConfig.initIdentityScope(type);

        DaoConfig loginFirstLoginItemDaoConfig = daoConfigMap.get(LoginFirstLoginItemDao.class).clone();
        loginFirstLoginItemDaoConfig.initIdentityScope(type);

        DaoConfig searchItemDaoConfig = daoConfigMap.get(SearchItemDao.class).clone();
        searchItemDaoConfig.initIdentityScope(type);

        // Passing this lets each DAO reach back to its session.
        carSearchItemDao = new CarSearchItemDao(carSearchItemDaoConfig, this);
        eventTrackingItemDao = new EventTrackingItemDao(eventTrackingItemDaoConfig, this);
        loginFirstLoginItemDao = new LoginFirstLoginItemDao(loginFirstLoginItemDaoConfig, this);
        searchItemDao = new SearchItemDao(searchItemDaoConfig, this);

        // The key is the entity class, not the DAO class, so a generic call such as insert(entity)
        // finds its DAO from the entity's own class.
        registerDao(CarSearchItem.class, carSearchItemDao);
        registerDao(EventTrackingItem.class, eventTrackingItemDao);
        registerDao(LoginFirstLoginItem.class, loginFirstLoginItemDao);
        registerDao(SearchItem.class, searchItemDao);
    }

    public CarSearchItemDao getCarSearchItemDao() {
        return carSearchItemDao;
    }

    public EventTrackingItemDao getEventTrackingItemDao() {
        return eventTrackingItemDao;
    }

    public LoginFirstLoginItemDao getLoginFirstLoginItemDao() {
        return loginFirstLoginItemDao;
    }

    public SearchItemDao getSearchItemDao() {
        return searchItemDao;
    }
}
