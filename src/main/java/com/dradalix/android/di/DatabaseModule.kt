/*
 * Builds the single Room database file and exposes each DAO from it for injection. Because the
 * database and DAOs are all @Singleton, every repository shares the same AppDatabase instance.
 */
package com.dradalix.android.di

import android.app.Application
import androidx.room.Room
import com.dradalix.android.database.AppDatabase
import com.dradalix.android.database.dao.BranchDao
import com.dradalix.android.database.dao.MenuDao
import com.dradalix.android.database.dao.OrderDao
import com.dradalix.android.database.dao.SettingDao
import com.dradalix.android.database.migration.ManualMigrations
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object DatabaseModule {

    @Singleton
    @Provides
    fun provideAppDatabase(application: Application): AppDatabase {
        // Room needs a chain of migrations from the installed schema version to the current one,
        // or opening fails. The range 44..55 yields twelve versions, each mapped through
        // ManualMigrations.to56 and spread into the vararg beside the single-step migrations, so a
        // device on any of those versions gets its own migration.
        return Room
            .databaseBuilder(application, AppDatabase::class.java, "DradaLix.db")
            .addMigrations(
                ManualMigrations.from38To39,
                ManualMigrations.from39To40,
                ManualMigrations.from40To41,
                *(44..55).map { ManualMigrations.to56(it) }.toTypedArray(),
                ManualMigrations.from56To57,
                ManualMigrations.from57To58,
            )
            .build()
    }

    @Singleton
    @Provides
    fun provideBranchDao(appDatabase: AppDatabase): BranchDao = appDatabase.branchDao()

    @Singleton
    @Provides
    fun provideMenuDao(appDatabase: AppDatabase): MenuDao = appDatabase.menuDao()

    @Singleton
    @Provides
    fun provideOrderDao(appDatabase: AppDatabase): OrderDao = appDatabase.orderDao()

    @Singleton
    @Provides
    fun provideSettingDao(appDatabase: AppDatabase): SettingDao = appDatabase.settingDao()

}
