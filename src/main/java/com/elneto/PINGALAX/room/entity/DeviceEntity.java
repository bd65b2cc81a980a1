/*
 * Room entity for the "devices" table: one row per known device, keyed by a string id, with
 * display fields stored as strings. The device list also reads connectMethod as a deletion flag.
 */
package com.elneto.PINGALAX.room.entity;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.PrimaryKey;

@Entity(tableName = "devices")
public class DeviceEntity  {
    /**
     * Filled from the Bluetooth address when the entity is built through CopyUtil.toDeviceEntity.
     */
    @PrimaryKey
    @NonNull
    public String id = "";
    @ColumnInfo(name = "productPicture")
    public String productPicture;
    @ColumnInfo(name = "name")
    public String name;
    @ColumnInfo(name = "soc")
    public String soc;
    @ColumnInfo(name = "deviceState")
    public String deviceState;
    @ColumnInfo(name = "blueToothName")
    public String blueToothName;

    // String类型的选项枚举：
    // ① BlueTooth 蓝牙连接
    // ② ReadyDelete 即将删除
    @ColumnInfo(name = "connectMethod")
    public String connectMethod;
    @ColumnInfo(name = "connectState")
    public String connectState;

}
