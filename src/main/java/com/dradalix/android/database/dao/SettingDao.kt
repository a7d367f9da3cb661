package com.dradalix.android.database.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.dradalix.android.model.local.Setting

@Dao
interface SettingDao {

    /**
     * `key` is backquoted because KEY is an SQLite keyword; only one match is returned.
     */
    @Query("SELECT * FROM SettingTable WHERE `key` = :key LIMIT 1")
    suspend fun getSetting(key: String): Setting?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insert(setting: Setting)
}
