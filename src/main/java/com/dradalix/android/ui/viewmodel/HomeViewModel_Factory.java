/*
 * Builds HomeViewModel instances for Dagger from seven providers held in fields. create wraps the
 * providers once. Each get() call then asks every provider for its current value and passes the
 * results to newInstance, which calls the HomeViewModel constructor directly. Nothing is cached
 * here, so each get() call yields a new view model, while the dependencies it receives are
 * whatever each provider returns at that moment.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.repository.MenuRepository;
import com.dradalix.android.repository.OrderRepository;
import com.dradalix.android.service.OrderService;
import com.dradalix.android.utility.AppPreferences;
import com.dradalix.android.utility.OrderCreateIntentStore;
import com.dradalix.android.utility.OrderRowWriteStore;
import com.dradalix.android.utility.ResourcesProvider;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class HomeViewModel_Factory implements Factory<HomeViewModel> {
  /**
   * There is one provider for each constructor parameter, stored in constructor order. None of
   * them is read until get() runs.
   */
  private final Provider<ResourcesProvider> resourcesProvider;

  private final Provider<MenuRepository> menuRepositoryProvider;

  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<OrderRowWriteStore> rowWriteStoreProvider;

  private final Provider<OrderCreateIntentStore> orderCreateIntentStoreProvider;

  private final Provider<AppPreferences> preferencesProvider;

  /**
   * The constructor is private, so instances come only through create.
   */
  private HomeViewModel_Factory(Provider<ResourcesProvider> resourcesProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<OrderRowWriteStore> rowWriteStoreProvider,
      Provider<OrderCreateIntentStore> orderCreateIntentStoreProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.resourcesProvider = resourcesProvider;
    this.menuRepositoryProvider = menuRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.rowWriteStoreProvider = rowWriteStoreProvider;
    this.orderCreateIntentStoreProvider = orderCreateIntentStoreProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Resolves the seven providers left to right in constructor order. Any failure inside a provider
   * surfaces here, on each call, rather than when create runs.
   */
  @Override
  public HomeViewModel get() {
    return newInstance(resourcesProvider.get(), menuRepositoryProvider.get(), orderRepositoryProvider.get(), orderServiceProvider.get(), rowWriteStoreProvider.get(), orderCreateIntentStoreProvider.get(), preferencesProvider.get());
  }

  /**
   * Does no null checks. A null provider is stored as given and fails only later, when get() calls
   * it.
   */
  public static HomeViewModel_Factory create(Provider<ResourcesProvider> resourcesProvider,
      Provider<MenuRepository> menuRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<OrderRowWriteStore> rowWriteStoreProvider,
      Provider<OrderCreateIntentStore> orderCreateIntentStoreProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new HomeViewModel_Factory(resourcesProvider, menuRepositoryProvider, orderRepositoryProvider, orderServiceProvider, rowWriteStoreProvider, orderCreateIntentStoreProvider, preferencesProvider);
  }

  /**
   * Lets a caller that already holds all seven dependencies build the view model without
   * providers. The arguments pass to the constructor unchanged and in the same order.
   */
  public static HomeViewModel newInstance(ResourcesProvider resources,
      MenuRepository menuRepository, OrderRepository orderRepository, OrderService orderService,
      OrderRowWriteStore rowWriteStore, OrderCreateIntentStore orderCreateIntentStore,
      AppPreferences preferences) {
    return new HomeViewModel(resources, menuRepository, orderRepository, orderService, rowWriteStore, orderCreateIntentStore, preferences);
  }
}
