/*
 * LiveData holding one shared map from string keys to ChargeControllerData, with observers
 * notified whenever these methods change or replace the map. setMap must install a map first,
 * because while the value is null the keyed methods return null or do nothing.
 */
package com.elneto.PINGALAX.models;

import androidx.lifecycle.MutableLiveData;

import java.util.Map;

public class ChargeControllerDataMonitor extends MutableLiveData<Map<String, ChargeControllerData>> {

    private static ChargeControllerDataMonitor instance;

    public static synchronized ChargeControllerDataMonitor getInstance() {
        if (instance == null) {
            instance = new ChargeControllerDataMonitor();
        }
        return instance;
    }

    public void setMap(Map<String, ChargeControllerData> map) {
        setValue(map);
    }

    public ChargeControllerData getControllerData(String key) {
        Map<String, ChargeControllerData> currentValue = getValue();
        if (currentValue == null) {
            return null;
        }
        return currentValue.get(key);
    }

    /**
     * Mutates the current map in place, then sets the same map again so observers fire. setValue
     * must run on the main thread.
     */
    public void updateValue(String key, ChargeControllerData data) {
        Map<String, ChargeControllerData> map = getValue();
        if (map == null) {
            return;
        }
        map.put(key, data);
        setValue(map);
    }

    public void removeValue(String key) {
        Map<String, ChargeControllerData> map = getValue();
        if (map == null) {
            return;
        }
        map.remove(key);
        setValue(map);
    }

    /**
     * Variant for background threads: the put happens at once on the calling thread, and LiveData
     * notifies observers later on the main thread. The one-argument call below resolves to
     * LiveData's postValue, not back to this method.
     */
    public void postValue(String key, ChargeControllerData data) {
        Map<String, ChargeControllerData> map = getValue();
        if (map == null) {
            return;
        }
        map.put(key, data);
        postValue(map);
    }

}
