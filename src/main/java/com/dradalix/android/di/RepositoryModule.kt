/*
 * Builds one instance of each repository from the DAOs that DatabaseModule supplies. Branch, menu
 * and setting repositories get only their DAO; the order repository alone is also given RestAPI
 * and an OrderCacheCoordinator.
 */
package com.dradalix.android.di

import com.dradalix.android.database.dao.BranchDao
import com.dradalix.android.database.dao.MenuDao
import com.dradalix.android.database.dao.OrderDao
import com.dradalix.android.database.dao.SettingDao
import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.BranchRepository
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.utility.OrderCacheCoordinator
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object RepositoryModule {

    @Singleton
    @Provides
    fun provideBranchRepository(branchDao: BranchDao): BranchRepository {
        return BranchRepository(branchDao)
    }

    @Singleton
    @Provides
    fun provideMenuRepository(menuDao: MenuDao): MenuRepository {
        return MenuRepository(menuDao)
    }

    @Singleton
    @Provides
    fun provideOrderRepository(
        restAPI: RestAPI,
        orderDao: OrderDao,
        cache: OrderCacheCoordinator,
    ): OrderRepository {
        // Being @Singleton, every service that injects OrderRepository shares this one object and
        // therefore the single coordinator it was built with.
        return OrderRepository(restAPI, orderDao, cache)
    }

    @Singleton
    @Provides
    fun provideSettingRepository(settingDao: SettingDao): SettingRepository {
        return SettingRepository(settingDao)
    }

}
