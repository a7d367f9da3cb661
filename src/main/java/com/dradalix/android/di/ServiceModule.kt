/*
 * Builds the service layer on top of RestAPI and the repositories, one singleton each. Auth and
 * App services use only the API; Branch, Menu and Order services pair the API with repositories.
 * SyncService touches neither directly but composes those three services, so Dagger creates them
 * first, and AppModule hands the resulting SyncService to SyncWorker.
 */
package com.dradalix.android.di

import com.dradalix.android.network.RestAPI
import com.dradalix.android.repository.BranchRepository
import com.dradalix.android.repository.MenuRepository
import com.dradalix.android.repository.OrderRepository
import com.dradalix.android.repository.SettingRepository
import com.dradalix.android.service.AppService
import com.dradalix.android.service.AuthService
import com.dradalix.android.service.BranchService
import com.dradalix.android.service.MenuService
import com.dradalix.android.service.OrderService
import com.dradalix.android.service.SyncService
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

@Module
object ServiceModule {

    @Provides
    @Singleton
    fun provideAuthService(
        restAPI: RestAPI,
    ): AuthService {
        return AuthService(restAPI)
    }

    @Provides
    @Singleton
    fun provideBranchService(
        restAPI: RestAPI,
        branchRepository: BranchRepository,
    ): BranchService {
        return BranchService(restAPI, branchRepository)
    }

    @Provides
    @Singleton
    fun provideMenuService(
        restAPI: RestAPI,
        settingRepository: SettingRepository,
        menuRepository: MenuRepository,
    ): MenuService {
        return MenuService(restAPI, settingRepository, menuRepository)
    }

    /**
     * Order and Menu services both receive the same SettingRepository singleton, so whatever one
     * of them writes there the other reads.
     */
    @Provides
    @Singleton
    fun provideOrderService(
        restAPI: RestAPI,
        settingRepository: SettingRepository,
        orderRepository: OrderRepository,
    ): OrderService {
        return OrderService(restAPI, settingRepository, orderRepository)
    }

    /**
     * Since the three injected services are singletons, syncing works on the same instances that
     * every other injection point receives, so any state they keep is shared.
     */
    @Provides
    @Singleton
    fun provideSyncService(
        branchService: BranchService,
        menuService: MenuService,
        orderService: OrderService,
    ): SyncService {
        return SyncService(branchService, menuService, orderService)
    }

    @Provides
    @Singleton
    fun provideAppService(
        restAPI: RestAPI,
    ): AppService {
        return AppService(restAPI)
    }

}
