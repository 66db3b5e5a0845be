// Stand-in for the AMap search SDK's Inputtips (the served search jar needs AMap's servers): the
// seeded places (core.Places) whose name or address holds the keyword, kept to the query's city
// when it limits to one; the asynchronous request answers on the main thread, as the SDK does.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.core.Places;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int resultCode);
    }

    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public List<Tip> requestInputtips() throws AMapException {
        String keyword = query.getKeyword();
        if (keyword == null || keyword.trim().isEmpty()) {
            throw new AMapException("无效的参数 - IllegalArgumentException");
        }
        List<Tip> tips = new ArrayList<>();
        for (PoiItem place : Places.find(keyword, query.getCityLimit() ? query.getCity() : null, null, 0)) {
            tips.add(new Tip(place));
        }
        return tips;
    }

    public void requestInputtipsAsyn() {
        List<Tip> tips;
        int code;
        try {
            tips = requestInputtips();
            code = AMapException.CODE_AMAP_SUCCESS;
        } catch (AMapException e) {
            tips = new ArrayList<>();
            code = 1901; // the SDK's code for an invalid parameter
        }
        final List<Tip> result = tips;
        final int resultCode = code;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onGetInputtips(result, resultCode);
            }
        });
    }
}
