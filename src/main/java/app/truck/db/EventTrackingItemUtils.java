/*
 * Keeps a local queue of tracked events, each stored as an event id, its properties serialized to
 * JSON with Gson, and an integer status. trackEvent enqueues rows with status 0. Callers read a
 * batch by status, move those rows to another status with updateEventStatus, and purge rows whose
 * status is 2 with deleteCompletedEvents. No status other than 0 and 2 is set or tested in this
 * class.
 */
package app.truck.db;

import com.nd.truck.AppContext;
import com.nd.truck.data.sqlite.bean.EventTrackingItem;
import com.nd.truck.data.sqlite.bean.EventTrackingItemDao;

import com.google.gson.Gson;

import java.util.List;
import java.util.Map;

/**
 * 运营数据操作工具
 */
public class EventTrackingItemUtils {

    /**
     * 按状态查询 EventTrackingItem 列表
     *
     * @param status 状态值
     */
    public static List<EventTrackingItem> queryEventsByStatus(int status) {
        EventTrackingItemDao eventTrackingItemDao = AppContext.getDaoSession().getEventTrackingItemDao();

        return eventTrackingItemDao.queryBuilder()
                .where(EventTrackingItemDao.Properties.Status.eq(status))
                .list();
    }

    /**
     * 删除状态为 2 的数据
     */
    public static void deleteCompletedEvents() {
        EventTrackingItemDao eventTrackingItemDao = AppContext.getDaoSession().getEventTrackingItemDao();
        eventTrackingItemDao.queryBuilder().where(
                EventTrackingItemDao.Properties.Status.eq(2)).buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 运营数据埋点：存入待上传队列（状态 0），由 EventTrackingService 上传
     *
     * @param eventId    事件ID
     * @param properties 属性
     */
    public static void trackEvent(String eventId, Map<String, String> properties) {
        // A new Gson is built on each call; a null map is stored as the JSON text null.
        AppContext.getDaoSession().getEventTrackingItemDao()
                .insert(new EventTrackingItem(null, eventId, new Gson().toJson(properties), 0));
    }

    /**
     * 更新事件状态
     *
     * @param eventIds 事件id列表
     * @param status   状态值
     */
    public static void updateEventStatus(List<Long> eventIds, int status) {
        // A null or empty list returns before the DAO is fetched.
        if (eventIds == null || eventIds.size() == 0) {
            return;
        }
        EventTrackingItemDao eventTrackingItemDao = AppContext.getDaoSession().getEventTrackingItemDao();

        // Each id is looked up with its own query. An id with no row makes list.get(0) throw, and
        // any ids earlier in the list have already been updated by then.
        for (Long id : eventIds) {
            List<EventTrackingItem> list = eventTrackingItemDao.queryBuilder()
                    .where(EventTrackingItemDao.Properties.Id.eq(id))
                    .list();
            list.get(0).setStatus(status);
            eventTrackingItemDao.update(list.get(0));
        }
    }

}
