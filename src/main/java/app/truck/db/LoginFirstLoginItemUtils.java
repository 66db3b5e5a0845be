/*
 * Maintains a capped list of past login accounts, matched by user id. saveLoginItem first looks
 * the user up with indexOfUser. If a row for that user exists, it is deleted; otherwise, when ten
 * or more rows exist, the row at index 0 of the unordered query is deleted. The new item is then
 * inserted. indexOfUser and queryAllLoginItems read the whole table each time, so one save queries
 * it up to three times.
 */
package app.truck.db;

import android.text.TextUtils;

import com.nd.truck.AppContext;
import com.nd.truck.data.sqlite.bean.LoginFirstLoginItem;
import com.nd.truck.data.sqlite.bean.LoginFirstLoginItemDao;

import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 登录记录 操作工具类
 */
public class LoginFirstLoginItemUtils {

    /**
     * 保存 LoginFirstLoginItem 数据
     *
     * @param firstLoginItem
     */
    public static void saveLoginItem(LoginFirstLoginItem firstLoginItem) {
        LoginFirstLoginItemDao firstLoginItemDao = AppContext.getDaoSession().getLoginFirstLoginItemDao();

        long position = indexOfUser(firstLoginItem);

        Long id = 0l;

        QueryBuilder qb = firstLoginItemDao.queryBuilder();
        // Deleting the old row before the insert keeps one row per user id and leaves the row
        // count unchanged for a returning user.
        if (position != -1) {
            //如果已经存在当前用户<删除>
            List<LoginFirstLoginItem> list = qb.build().list();
            // indexOfUser runs again here instead of reusing position. Its index is applied to
            // this list, which comes from the same unfiltered query.
            id = list.get((int) indexOfUser(firstLoginItem)).getId();
            firstLoginItemDao.deleteByKey(id);
        } else {
            //如果超过 总记录数
            List<LoginFirstLoginItem> items = qb.list();
            // Example: with ten stored users and a new user id, size is 10, so the row at index 0
            // is deleted and the insert brings the count back to ten.
            if (items.size() >= 10) {
                //删除第一条数据
                id = items.get(0).getId();
                firstLoginItemDao.deleteByKey(id);
            }
        }

        //插入新记录
        firstLoginItemDao.insert(firstLoginItem);
    }

    /**
     * 获取用户端账号历史列表
     *
     * @return
     */
    public static List<LoginFirstLoginItem> queryAllLoginItems() {
        LoginFirstLoginItemDao firstLoginItemDao = AppContext.getDaoSession().getLoginFirstLoginItemDao();
        QueryBuilder<LoginFirstLoginItem> qb = firstLoginItemDao.queryBuilder();
        return qb.list();
    }

    /**
     * 在所有登录用户中, 当前用户所在索引
     *
     * @param firstLoginItem
     * @return
     */
    public static long indexOfUser(LoginFirstLoginItem firstLoginItem) {
        List<LoginFirstLoginItem> all = queryAllLoginItems();
        for (int i = 0; i < all.size(); i++) {
            LoginFirstLoginItem item = all.get(i);
            // TextUtils.equals treats two null user ids as equal, so an item without a user id
            // matches the first stored row that also lacks one.
            if (TextUtils.equals(item.getUserId(), firstLoginItem.getUserId())) {
                return i;
            }
        }
        return -1;
    }
}
