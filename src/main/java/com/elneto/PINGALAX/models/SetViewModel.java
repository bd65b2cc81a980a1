/*
 * Supplies the device list to a UI as LiveData, fetching it from the application's database on
 * first request and returning that same LiveData object on every later call.
 */
package com.elneto.PINGALAX.models;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elneto.PINGALAX.PingApplication;
import com.elneto.PINGALAX.room.AppDatabase;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.util.List;

public class SetViewModel extends ViewModel {

    private LiveData<List<DeviceEntity>> data ;
    private AppDatabase appDatabase = PingApplication.getDatabase();

    public LiveData<List<DeviceEntity>> getData() {
        // The null check makes the DAO query run once per ViewModel; later calls and
        // re-subscribing observers reuse the same stream.
        if(data == null){
            data = appDatabase.deviceDao().getDevices();
        }
        return data;
    }
}
