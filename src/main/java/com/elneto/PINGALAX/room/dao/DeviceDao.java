/*
 * Room generates these reads and writes on the devices table, from whole-table reads to resetting
 * every row's connection state.
 */
package com.elneto.PINGALAX.room.dao;

import androidx.lifecycle.LiveData;
import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;
import androidx.room.Update;

import com.elneto.PINGALAX.room.entity.DeviceEntity;

import java.util.List;

@Dao
public interface DeviceDao {
    @Query("SELECT * FROM devices")
    List<DeviceEntity> getAll();

    /**
     * Same rows as getAll, but wrapped in LiveData, which Room refreshes whenever the devices
     * table changes.
     */
    @Query("SELECT * FROM devices")
    LiveData<List<DeviceEntity>> getDevices();

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM devices WHERE id = :id")
    DeviceEntity getDeviceById(String id);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(DeviceEntity deviceEntity);

    @Update
    void updateDevice(DeviceEntity deviceEntity);

    /**
     * Returns the number of rows updated.
     */
    @Update
    int updateDeviceInt(DeviceEntity deviceEntity);

    @Delete
    void deleteDevice(DeviceEntity deviceEntity);

    /**
     * No WHERE clause: sets the state on every device at once.
     */
    @Query("UPDATE devices SET connectState = :connectState")
    void updateAllConnectState(String connectState);
}
