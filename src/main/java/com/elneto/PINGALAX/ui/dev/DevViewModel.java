/*
 * Holds the device list LiveData from the Room DAO. It is fetched once in the constructor, so
 * every observer of this ViewModel shares one query across configuration changes.
 */
package com.elneto.PINGALAX.ui.dev;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.room.dao.DeviceDao;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.util.List;

public class DevViewModel extends ViewModel {
    private LiveData<List<DeviceEntity>> data;

    DeviceDao deviceDao;

    public DevViewModel() {
        deviceDao = PingApplication.getDatabase().deviceDao();
        data = deviceDao.getDevices();
    }

    public LiveData<List<DeviceEntity>> getData() { return data;}
}
