/*
 * Uploads queued event-tracking rows from the local database in batches and records each row's
 * upload status. A Handler message fires every 30 seconds. Each firing clears completed rows,
 * reads rows with status 0 and marks them 1. It then sends them in one request and sets them to 2
 * on success or back to 0 on error. onStartCommand first returns rows left at status 1 to 0 and
 * arms the timer, and onDestroy drops pending ticks. The static uploadingIds exposes the ids of
 * the batch currently in flight.
 */
package com.nd.truck.service;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.nd.commonlibrary.utils.LogUtil;
import com.nd.truck.AppContext;
import com.nd.truck.data.network.api.ApiRetrofit;
import com.nd.truck.data.network.bean.BaseEntity;
import com.nd.truck.data.network.bean.EventTackingRequest;
import com.nd.truck.data.sqlite.bean.EventTrackingItem;
import com.nd.truck.data.sqlite.bean.EventTrackingItemDao;

import app.net.rx.RxSchedulers;
import app.truck.db.EventTrackingItemUtils;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.AbstractDao;

public class EventTrackingService extends Service {
    /**
     * Shared through getUploadingIds; onStartCommand replaces it with an empty list and each batch
     * replaces it with its own id list.
     */
    public static List<Long> uploadingIds;

    public static List getUploadingIds() {
        return uploadingIds;
    }

    /**
     * Created with no Looper argument, so it runs on the looper of the thread that constructs the
     * service.
     */
    public Handler uploadHandler = new Handler(new Handler.Callback() {
        @SuppressLint("CheckResult")
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Captured by the flatMap and by both subscribers, so the success and error paths
            // update exactly the rows this batch marked as 1.
            final List<Long> batchIds = new ArrayList<>();
            Observable.just(0)
                    .compose(RxSchedulers.ioToMain())
                    .compose(RxSchedulers.ioToMain())
                    .flatMap(new Function<Object, ObservableSource<BaseEntity>>() {
                        @Override
                        public ObservableSource<BaseEntity> apply(Object o) throws Exception {
                            // A fresh list keeps ids from an earlier batch out of this batch's
                            // status update.
                            uploadingIds = batchIds;
                            EventTrackingItemUtils.deleteCompletedEvents();
                            List<EventTrackingItem> list = EventTrackingItemUtils.queryEventsByStatus(0);
                            // An empty queue skips the request; see the else branch.
                            if (list.size() > 0) {
                                List<EventTackingRequest.EventTacking> eventList = new ArrayList<>();
                                Gson jsonHelper = new Gson();
                                for (int i = 0; i < list.size(); i++) {
                                    EventTrackingItem item = list.get(i);
                                    batchIds.add(item.getId());
                                    // Changes only the in-memory item; the status reaches the
                                    // database through the updateEventStatus call after the loop.
                                    item.setStatus(1);
                                    // The event payload is stored as a JSON string and parsed into
                                    // a raw Map for the request body.
                                    Map event = jsonHelper.fromJson(item.getEventMap(), Map.class);
                                    eventList.add(new EventTackingRequest.EventTacking(item.getEventId(), event));
                                    LogUtil.e("eventTracking  ---upload: " + item.toString());
                                }
                                // Persisting status 1 before sending keeps the next tick's
                                // status-0 query from picking these rows up again.
                                EventTrackingItemUtils.updateEventStatus(batchIds, 1);
                                return ApiRetrofit.getInstance().getApiService().sentEventTracking(new EventTackingRequest(eventList));
                            }else {
                                // Emits an empty entity so the success callback still runs, with
                                // an empty batchIds list.
                                return Observable.just(new BaseEntity());
                            }
                        }
                    })
                    .subscribe(new Consumer<BaseEntity>() {
                        @Override
                        public void accept(BaseEntity entity) throws Exception {
                            // Any emitted entity counts as success here; its content is not
                            // inspected.
                            EventTrackingItemUtils.updateEventStatus(batchIds,2);
                        }
                    }, new Consumer<Throwable>() {
                        @Override
                        public void accept(Throwable throwable) throws Exception {
                             //上传失败改为未上传
                            EventTrackingItemUtils.updateEventStatus(batchIds,0);
                        }
                    });
            // Rescheduled right after subscribing, so the next tick comes 30 s after this one
            // started, whether or not the upload has finished.
            uploadHandler.sendEmptyMessageDelayed(0, 30 * 1000);
            return false;
        }
    });

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }


    @SuppressLint("CheckResult")
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // A fresh empty list, so callers reading getUploadingIds see no ids until the first batch
        // starts.
        uploadingIds = new ArrayList<>();
        Observable.just(0)
                .compose(RxSchedulers.ioToMain())
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Rows found with status 1 at start are set back to 0, so they are queued
                        // again.
                        AbstractDao dao = AppContext.getDaoSession().getEventTrackingItemDao();
                        // Rows still at status 1 when the service starts belong to no live batch,
                        // so they are returned to 0 to be sent again.
                        List<EventTrackingItem> list = dao.queryBuilder()
                                .where(EventTrackingItemDao.Properties.Status.eq(1))
                                .build().list();
                        for (EventTrackingItem item : list) {
                            item.setStatus(0);
                        }
                        // All reset rows are written in one transaction.
                        dao.updateInTx(list);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        // Clearing any pending tick first means repeated start commands leave exactly one
        // 30-second timer, not one per call.
        uploadHandler.removeMessages(0);
        uploadHandler.sendEmptyMessageDelayed(0, 30 * 1000);
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        // Removing every pending message stops the self-rescheduling loop.
        uploadHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
