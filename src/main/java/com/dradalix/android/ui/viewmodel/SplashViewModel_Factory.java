/*
 * Builds SplashViewModel from seven dependencies. create() stores one Provider per dependency.
 * Each get() call asks every provider for a value and passes them, in constructor order, to
 * newInstance, which calls the constructor directly. Whether a dependency is fresh or shared on
 * each call depends on how its provider is scoped, not on this class.
 */
package com.dradalix.android.ui.viewmodel;

import android.content.Context;

import com.dradalix.android.repository.BranchRepository;
import com.dradalix.android.repository.MenuRepository;
import com.dradalix.android.service.AppService;
import com.dradalix.android.service.AuthService;
import com.dradalix.android.service.SyncService;
import com.dradalix.android.utility.AppPreferences;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class SplashViewModel_Factory implements Factory<SplashViewModel> {
  /**
   * Providers are held instead of values, so each dependency is resolved only when get() runs, not
   * when the factory is built.
   */
  private final Provider<AuthService> authServiceProvider;

  private final Provider<SyncService> syncServiceProvider;

  private final Provider<AppService> appServiceProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<BranchRepository> branchRepositoryProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<Context> contextProvider;

  private SplashViewModel_Factory(Provider<AuthService> authServiceProvider,
      Provider<SyncService> syncServiceProvider, Provider<AppService> appServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<BranchRepository> branchRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider, Provider<Context> contextProvider) {
    this.authServiceProvider = authServiceProvider;
    this.syncServiceProvider = syncServiceProvider;
    this.appServiceProvider = appServiceProvider;
    this.preferencesProvider = preferencesProvider;
    this.branchRepositoryProvider = branchRepositoryProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public SplashViewModel get() {
    // Builds a new SplashViewModel on every call; the factory itself keeps no ViewModel instance.
    return newInstance(authServiceProvider.get(), syncServiceProvider.get(), appServiceProvider.get(), preferencesProvider.get(), branchRepositoryProvider.get(), menuRepositoryProvider.get(), contextProvider.get());
  }

  /**
   * This is the only way to obtain a factory, since the constructor is private. No provider is
   * checked for null, so a null one fails only later, inside get().
   */
  public static SplashViewModel_Factory create(Provider<AuthService> authServiceProvider,
      Provider<SyncService> syncServiceProvider, Provider<AppService> appServiceProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<BranchRepository> branchRepositoryProvider,
      Provider<MenuRepository> menuRepositoryProvider, Provider<Context> contextProvider) {
    return new SplashViewModel_Factory(authServiceProvider, syncServiceProvider, appServiceProvider, preferencesProvider, branchRepositoryProvider, menuRepositoryProvider, contextProvider);
  }

  /**
   * Static and provider-free, so a SplashViewModel can be built from values already in hand,
   * bypassing the providers.
   */
  public static SplashViewModel newInstance(AuthService authService, SyncService syncService,
      AppService appService, AppPreferences preferences, BranchRepository branchRepository,
      MenuRepository menuRepository, Context context) {
    return new SplashViewModel(authService, syncService, appService, preferences, branchRepository, menuRepository, context);
  }
}
