/*
 * Supplies app-wide singletons built from the application context: preferences, a resources
 * provider, a connectivity LiveData and a sync worker. Because each provider is @Singleton, every
 * injection point in the component shares one instance of each.
 */
package com.dradalix.android.di

import android.content.Context
import com.dradalix.android.livedata.ConnectionLiveData
import com.dradalix.android.service.SyncService
import com.dradalix.android.utility.AppPreferences
import com.dradalix.android.utility.ResourcesProvider
import com.dradalix.android.worker.SyncWorker
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Singleton

@Module
object AppModule {

    @Provides
    @Singleton
    fun provideAppPreferences(@ApplicationContext context: Context): AppPreferences {
        return AppPreferences(context)
    }

    @Provides
    @Singleton
    fun provideResourceProvider(@ApplicationContext context: Context): ResourcesProvider {
        return ResourcesProvider(context)
    }

    @Provides
    @Singleton
    fun provideConnectionLiveData(
        @ApplicationContext context: Context,
    ): ConnectionLiveData = ConnectionLiveData.init(context)

    /**
     * The worker receives the same shared AppPreferences built above, plus a SyncService that
     * ServiceModule provides, so Dagger resolves that service graph before creating the worker.
     */
    @Provides
    @Singleton
    fun provideSyncWorker(
        @ApplicationContext context: Context,
        appPreferences: AppPreferences,
        syncService: SyncService
    ): SyncWorker = SyncWorker(context, appPreferences, syncService)

}
