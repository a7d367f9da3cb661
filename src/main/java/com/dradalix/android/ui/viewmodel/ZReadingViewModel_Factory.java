/*
 * Builds ZReadingViewModel from a single OrderService. The service's provider is kept at creation
 * and resolved again on each get() call.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class ZReadingViewModel_Factory implements Factory<ZReadingViewModel> {
  private final Provider<OrderService> orderServiceProvider;

  private ZReadingViewModel_Factory(Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  @Override
  public ZReadingViewModel get() {
    // Each call builds a new ZReadingViewModel; service sharing depends only on the provider's
    // scope.
    return newInstance(orderServiceProvider.get());
  }

  public static ZReadingViewModel_Factory create(
      Provider<OrderService> orderServiceProvider) {
    return new ZReadingViewModel_Factory(orderServiceProvider);
  }

  public static ZReadingViewModel newInstance(OrderService orderService) {
    return new ZReadingViewModel(orderService);
  }
}
