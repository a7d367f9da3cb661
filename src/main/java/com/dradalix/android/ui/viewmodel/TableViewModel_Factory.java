/*
 * Builds TableViewModel from a single OrderRepository. The repository's provider is kept at
 * creation and resolved again on each get() call.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.repository.OrderRepository;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class TableViewModel_Factory implements Factory<TableViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private TableViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
  }

  @Override
  public TableViewModel get() {
    // Each call builds a new TableViewModel; repository sharing depends only on the provider's
    // scope.
    return newInstance(orderRepositoryProvider.get());
  }

  public static TableViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider) {
    return new TableViewModel_Factory(orderRepositoryProvider);
  }

  public static TableViewModel newInstance(OrderRepository orderRepository) {
    return new TableViewModel(orderRepository);
  }
}
