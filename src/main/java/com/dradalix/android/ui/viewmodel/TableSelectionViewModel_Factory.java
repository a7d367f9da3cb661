/*
 * Builds TableSelectionViewModel from an OrderService, an OrderCreateIntentStore and
 * AppPreferences. create() keeps one Provider for each. Every get() call resolves all three and
 * hands them to newInstance, which calls the constructor in the same order.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.service.OrderService;
import com.dradalix.android.utility.AppPreferences;
import com.dradalix.android.utility.OrderCreateIntentStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TableSelectionViewModel_Factory implements Factory<TableSelectionViewModel> {
  /**
   * Resolved again on every get(), so whether instances are shared depends on the provider's
   * scope.
   */
  private final Provider<OrderService> serviceProvider;

  private final Provider<OrderCreateIntentStore> createIntentsProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private TableSelectionViewModel_Factory(Provider<OrderService> serviceProvider,
      Provider<OrderCreateIntentStore> createIntentsProvider,
      Provider<AppPreferences> preferencesProvider) {
    this.serviceProvider = serviceProvider;
    this.createIntentsProvider = createIntentsProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public TableSelectionViewModel get() {
    // Each call yields a new TableSelectionViewModel; nothing is cached here.
    return newInstance(serviceProvider.get(), createIntentsProvider.get(), preferencesProvider.get());
  }

  /**
   * The constructor is private, so factories come only from here. The providers are stored
   * unchecked.
   */
  public static TableSelectionViewModel_Factory create(Provider<OrderService> serviceProvider,
      Provider<OrderCreateIntentStore> createIntentsProvider,
      Provider<AppPreferences> preferencesProvider) {
    return new TableSelectionViewModel_Factory(serviceProvider, createIntentsProvider, preferencesProvider);
  }

  /**
   * Static and provider-free, so a TableSelectionViewModel can be built directly from values.
   */
  public static TableSelectionViewModel newInstance(OrderService service,
      OrderCreateIntentStore createIntents, AppPreferences preferences) {
    return new TableSelectionViewModel(service, createIntents, preferences);
  }
}
