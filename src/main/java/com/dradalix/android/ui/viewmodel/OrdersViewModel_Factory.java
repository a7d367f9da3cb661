/*
 * Builds OrdersViewModel instances for Dagger from a repository provider and a service provider.
 * create stores both, and each get() call reads them in order and passes the values through
 * newInstance to the constructor, so every call yields a new view model.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.repository.OrderRepository;
import com.dradalix.android.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrdersViewModel_Factory implements Factory<OrdersViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<OrderService> orderServiceProvider;

  private OrdersViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderServiceProvider = orderServiceProvider;
  }

  /**
   * Reads the repository provider before the service provider. No result is cached between calls.
   */
  @Override
  public OrdersViewModel get() {
    return newInstance(orderRepositoryProvider.get(), orderServiceProvider.get());
  }

  public static OrdersViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider) {
    return new OrdersViewModel_Factory(orderRepositoryProvider, orderServiceProvider);
  }

  /**
   * Builds the view model from ready dependencies, passing them to the constructor unchanged.
   */
  public static OrdersViewModel newInstance(OrderRepository orderRepository,
      OrderService orderService) {
    return new OrdersViewModel(orderRepository, orderService);
  }
}
