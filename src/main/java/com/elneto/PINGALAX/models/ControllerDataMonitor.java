/*
 * LiveData wrapper around one shared map from string keys to ControllerData, with keyed read,
 * update, remove and background-post operations. setMap has to install a map first; while the
 * value is null, lookups return null and changes are silently dropped.
 */
package com.elneto.PINGALAX.models;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

public class ControllerDataMonitor extends MutableLiveData<Map<String, ControllerData>> {

    private static ControllerDataMonitor instance;

    public static synchronized ControllerDataMonitor getInstance() {
        if (instance == null) {
            instance = new ControllerDataMonitor();
        }
        return instance;
    }

    public void setMap(Map<String, ControllerData> map) {
        setValue(map);
    }

    public ControllerData getControllerData(String key) {
        Map<String, ControllerData> map = getValue();
        if (map == null) {
            return null;
        }
        return map.get(key);
    }

    /**
     * Puts into the map in place, then calls setValue with the same map object, which still
     * notifies observers; main thread only.
     */
    public void updateValue(String key, ControllerData data) {
        Map<String, ControllerData> map = getValue();
        if (map == null) {
            return;
        }
        map.put(key, data);
        setValue(map);
    }

    public void removeValue(String key) {
        Map<String, ControllerData> map = getValue();
        if (map == null) {
            return;
        }
        map.remove(key);
        setValue(map);
    }

    /**
     * Callable off the main thread: the put runs immediately, and LiveData.postValue(map) delivers
     * the notification later on the main thread.
     */
    public void postValue(String key, ControllerData data) {
        Map<String, ControllerData> map = getValue();
        if (map == null) {
            return;
        }
        map.put(key, data);
        postValue(map);
    }

}
