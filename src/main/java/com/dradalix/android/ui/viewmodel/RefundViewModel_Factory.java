/*
 * Builds RefundViewModel instances for Dagger from a single OrderService provider. Each get() call
 * reads the provider and passes the service to the constructor.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class RefundViewModel_Factory implements Factory<RefundViewModel> {
  private final Provider<OrderService> orderServiceProvider;

  private RefundViewModel_Factory(Provider<OrderService> orderServiceProvider) {
    this.orderServiceProvider = orderServiceProvider;
  }

  /**
   * Calls the provider on every invocation and returns a new view model each time. Nothing is
   * cached.
   */
  @Override
  public RefundViewModel get() {
    return newInstance(orderServiceProvider.get());
  }

  public static RefundViewModel_Factory create(Provider<OrderService> orderServiceProvider) {
    return new RefundViewModel_Factory(orderServiceProvider);
  }

  public static RefundViewModel newInstance(OrderService orderService) {
    return new RefundViewModel(orderService);
  }
}
