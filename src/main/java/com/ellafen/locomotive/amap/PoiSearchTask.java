/*
 * Runs asynchronous AMap keyword POI searches within a city, asking for the first page of at most
 * ten results. A search needs the current activity from the application and returns without
 * searching when there is none. Results go to a caller's listener or, by default, to this
 * singleton's own handlers.
 */
package com.ellafen.locomotive.amap;

import android.app.Activity;

import com.ellafen.locomotive.App;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

/**
 * @description： poi 信息筛选
 */

public class PoiSearchTask implements PoiSearch.OnPoiSearchListener {

    private static PoiSearchTask mPoiSearchTask;

    public static PoiSearchTask getInstance(){
        if (mPoiSearchTask==null){
            synchronized (PoiSearchTask.class){
                if (mPoiSearchTask==null){
                    mPoiSearchTask = new PoiSearchTask();
                }
            }
        }
        return mPoiSearchTask;
    }

    public void search(String keyWord,String cityName){
        Activity activity = App.getAppContext().getCurActivity();
        if (activity==null){
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyWord,"",cityName);
        query.setPageSize(10);
        // Page numbering starts at 0 here, so this requests the first page.
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(activity,query);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.searchPOIAsyn();
    }

    /**
     * 搜索，结果交给传入的回调，回调为空时使用本类
     */
    public void search(String keyWord,String cityName, PoiSearch.OnPoiSearchListener onPoiSearchListener){
        Activity activity = App.getAppContext().getCurActivity();
        if (activity==null){
            return;
        }
        PoiSearch.Query query = new PoiSearch.Query(keyWord,"",cityName);
        query.setPageSize(10);
        query.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(activity,query);
        // A null listener falls back to this instance's handlers.
        poiSearch.setOnPoiSearchListener(onPoiSearchListener==null?this:onPoiSearchListener);
        poiSearch.searchPOIAsyn();

    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int rCode) {
        if (rCode == 0 && poiResult != null) {
            poiResult.getPois();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }
}
