/*
 * Keeps a single app-wide observable map from string keys to RealTimeDataMonitor readings, exposed
 * as MutableLiveData so observers are notified each time the map is republished. After setMap
 * installs a map, per-key updates, removals and posts mutate that same instance and republish it.
 * Before that the value is null, lookups return null and per-key changes are ignored.
 */
package com.elneto.PINGALAX.models;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

public class MapRealTimeDataMonitor extends MutableLiveData<Map<String, RealTimeDataMonitor>> {
    private static MapRealTimeDataMonitor instance;
    private MapRealTimeDataMonitor(){}
    public synchronized static MapRealTimeDataMonitor getInstance() {
        if(instance == null) {
            instance = new MapRealTimeDataMonitor();

        }
        return instance;
    }
    public void setMap(Map<String, RealTimeDataMonitor> map) {
        setValue(map);
    }

    /**
     * Gives null both for an absent key and for a map not yet set, so callers cannot tell the two
     * apart.
     */
    public RealTimeDataMonitor getRealTimeDataMonitor(String key) {
        Map<String, RealTimeDataMonitor> map = getValue();
        if(map == null) {
            return null;
        } else {
            return map.get(key);
        }
    }
    /**
     * Mutates in place and republishes the same reference with setValue, so observers receive the
     * whole map, not just the changed key.
     */
    public void updateValue(String key, RealTimeDataMonitor value) {
        Map<String, RealTimeDataMonitor> map = getValue();
        if(map == null) {
            return;
        } else {
            map.put(key, value);
            setValue(map);
        }

    }
    /**
     * Returns the stored map itself, so changes made through it are shared but notify no observer.
     */
    public Map<String, RealTimeDataMonitor> getAllData() {
        return getValue();
    }

    public void removeValue(String key) {
        Map<String, RealTimeDataMonitor> map = getValue();
        if(map == null) {
            return;
        } else {
            map.remove(key);
            setValue(map);
        }
    }
    /**
     * Map.put runs immediately on the caller's thread, while postValue defers notification to the
     * main thread, where pending posts collapse into one.
     */
    public void postValue(String key,RealTimeDataMonitor value) {
        Map<String, RealTimeDataMonitor> map = getValue();
        if(map == null) {
            return;
        } else {
            map.put(key, value);
            postValue(map);
        }
    }
}
