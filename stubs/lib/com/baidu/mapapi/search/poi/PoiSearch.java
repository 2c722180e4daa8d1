// Stand-in for the Baidu Search SDK's PoiSearch (SDK not served to this build): answers from the fixed place list (core.Places) on the main looper, as the SDK answers asynchronously.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.Places;

import java.util.List;

public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** One page of the city's places matching the keyword; no match gives a null list. */
    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = Places.search(option.city, option.keyword);
        int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
        int to = Math.min(found.size(), from + option.pageCapacity);
        final PoiResult result = new PoiResult(from < to ? found.subList(from, to) : null);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
        return true;
    }

    /** An unknown uid gives a result with null fields. */
    public boolean searchPoiDetail(PoiDetailSearchOption option) {
        PoiInfo poi = Places.byUid(option.uid);
        final PoiDetailResult result = new PoiDetailResult();
        if (poi != null) {
            result.name = poi.name;
            result.address = poi.address;
            result.location = poi.location;
            result.uid = poi.uid;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiDetailResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
