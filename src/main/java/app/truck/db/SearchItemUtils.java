/*
 * Clears the search history table through the shared DAO session, deleting every row in one call.
 */
package app.truck.db;

import com.nd.truck.AppContext;
import com.nd.truck.data.sqlite.bean.SearchItemDao;

/**
 * 搜索记录操作工具类
 */
public class SearchItemUtils {

    /**
     * 清空搜索记录
     */
    public static void clearSearchItems() {
        SearchItemDao searchItemDao = AppContext.getDaoSession().getSearchItemDao();

        searchItemDao.deleteAll();
    }
}
