/*
 * Lazily creates one HashMap from string keys to RealTimeDataMonitor and returns that same map to
 * every caller, who then reads and writes it directly.
 */
package com.elneto.PINGALAX.global;

import com.elneto.PINGALAX.models.RealTimeDataMonitor;

import java.util.HashMap;

public class RealTimeDataMonitorMapSingleton {
    private static HashMap<String, RealTimeDataMonitor> instance;

    private RealTimeDataMonitorMapSingleton() {
        // 私有化构造函数，禁止外部创建实例
    }

    /**
     * The lock covers only creating the map; the returned HashMap itself has no locking.
     */
    public static synchronized HashMap<String, RealTimeDataMonitor> getInstance() {
        if (instance == null) {
            instance = new HashMap<>();
        }
        return instance;
    }
}
