/*
 * Keeps one process-wide observable map from string keys to ChargeRealTimeDataMonitor entries,
 * built on MutableLiveData so observers are told whenever the map is republished. setMap installs
 * the map. The per-key methods then read that map, or change it in place and pass the same
 * instance back to setValue or postValue to trigger notification. Until setMap has run the value
 * is null, so lookups return null and every per-key write or removal is silently dropped.
 */
package com.elneto.PINGALAX.models;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

/**
 * 充电桩设备实时数据通知Item
 */
public class MapChargeRealTimeDataMonitor extends MutableLiveData<Map<String, ChargeRealTimeDataMonitor>> {
    private static MapChargeRealTimeDataMonitor instance;
    private MapChargeRealTimeDataMonitor(){}
    /**
     * Lazily creates the single instance; synchronized so two threads calling at once cannot each
     * construct one.
     */
    public synchronized static MapChargeRealTimeDataMonitor getInstance() {
        if(instance == null) {
            instance = new MapChargeRealTimeDataMonitor();

        }
        return instance;
    }
    /**
     * Replaces the whole value through setValue, which LiveData requires on the main thread; the
     * caller's map object becomes the shared state that later per-key calls mutate.
     */
    public void setMap(Map<String, ChargeRealTimeDataMonitor> map) {
        setValue(map);
    }

    public ChargeRealTimeDataMonitor getRealTimeDataMonitor(String key) {
        Map<String, ChargeRealTimeDataMonitor> map = getValue();
        if(map == null) {
            return null;
        } else {
            return map.get(key);
        }
    }
    /**
     * Puts into the current map in place, then calls setValue with that same object so observers
     * fire even though the reference is unchanged.
     */
    public void updateValue(String key, ChargeRealTimeDataMonitor value) {
        Map<String, ChargeRealTimeDataMonitor> map = getValue();
        if(map == null) {
            return;
        } else {
            map.put(key, value);
            setValue(map);
        }

    }
    public Map<String, ChargeRealTimeDataMonitor> getAllData() {
        return getValue();
    }

    public void removeValue(String key) {
        Map<String, ChargeRealTimeDataMonitor> map = getValue();
        if(map == null) {
            return;
        } else {
            map.remove(key);
            setValue(map);
        }
    }
    /**
     * Overload of LiveData.postValue for callers off the main thread: the put happens at once on
     * the calling thread while notification is queued to the main thread, and several posts before
     * dispatch arrive as one update.
     */
    public void postValue(String key,ChargeRealTimeDataMonitor value) {
        Map<String, ChargeRealTimeDataMonitor> map = getValue();
        if(map == null) {
            return;
        } else {
            map.put(key, value);
            postValue(map);
        }
    }
}
