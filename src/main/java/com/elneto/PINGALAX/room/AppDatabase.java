package com.elneto.PINGALAX.room;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.elneto.PINGALAX.room.dao.DeviceDao;
import com.elneto.PINGALAX.room.entity.DeviceEntity;

/**
 * The app's Room database; it holds the devices table. The screens and the Bluetooth callbacks
 * query it directly, so queries are allowed on the main thread.
 */
@Database(entities = {DeviceEntity.class}, version = 1, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    private static AppDatabase instance;

    public abstract DeviceDao deviceDao();

    public static synchronized AppDatabase getInstance(Context context) {
        if (instance == null) {
            instance = Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "pingalax.db")
                    .allowMainThreadQueries()
                    .build();
        }
        return instance;
    }
}
