package com.dradalix.android.database

import androidx.room.RoomDatabase
import com.dradalix.android.database.dao.BranchDao
import com.dradalix.android.database.dao.MenuDao
import com.dradalix.android.database.dao.OrderDao
import com.dradalix.android.database.dao.SettingDao

/**
 * Room supplies the implementation, and each abstract method exposes one DAO.
 */
abstract class AppDatabase : RoomDatabase() {

    abstract fun orderDao(): OrderDao
    abstract fun branchDao(): BranchDao
    abstract fun menuDao(): MenuDao
    abstract fun settingDao(): SettingDao
}
