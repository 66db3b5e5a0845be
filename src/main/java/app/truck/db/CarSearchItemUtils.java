/*
 * Static helpers over the car search history table, reached through the shared DAO session: list
 * every row, record a search text so that each text is kept once, and delete all rows. Each call
 * fetches its DAO anew, so no state is held between calls.
 */
package app.truck.db;

import com.nd.truck.AppContext;
import com.nd.truck.data.sqlite.bean.CarSearchItem;
import com.nd.truck.data.sqlite.bean.CarSearchItemDao;

import java.util.List;

/**
 * 搜索记录操作工具类
 */
public class CarSearchItemUtils {

    /**
     * 查询所有搜索记录
     */
    public static List<CarSearchItem> queryAllCarSearchItems() {
        CarSearchItemDao searchItemDao = AppContext.getDaoSession().getCarSearchItemDao();
        // No order is set on the query, so rows come back in whatever order the database returns
        // them.
        return searchItemDao.queryBuilder().list();
    }

    /**
     * 保存搜索记录
     */
    public static void saveCarSearchItem(String history) {
        // One row per text: an earlier search of the same text gives way to this one.
        CarSearchItemDao searchItemDao = AppContext.getDaoSession().getCarSearchItemDao();
        searchItemDao.queryBuilder().where(CarSearchItemDao.Properties.History.eq(history))
                .buildDelete().executeDeleteWithoutDetachingEntities();
        searchItemDao.insert(new CarSearchItem(null, history));
    }

    /**
     * 清空搜索记录
     */
    public static void clearCarSearchItems() {
        CarSearchItemDao searchItemDao = AppContext.getDaoSession().getCarSearchItemDao();

        searchItemDao.deleteAll();
    }
}
