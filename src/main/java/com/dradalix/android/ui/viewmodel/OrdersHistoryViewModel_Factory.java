/*
 * Builds OrdersHistoryViewModel instances for Dagger from three providers. create stores the
 * providers, and get() reads each one anew and hands the values to newInstance, which calls the
 * constructor. No instance is kept, so each get() call returns a new view model.
 */
package com.dradalix.android.ui.viewmodel;

import com.dradalix.android.repository.OrderRepository;
import com.dradalix.android.service.OrderHistoryService;
import com.dradalix.android.service.OrderService;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class OrdersHistoryViewModel_Factory implements Factory<OrdersHistoryViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<OrderHistoryService> orderHistoryServiceProvider;

  private OrdersHistoryViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<OrderHistoryService> orderHistoryServiceProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.orderHistoryServiceProvider = orderHistoryServiceProvider;
  }

  /**
   * Providers are read in constructor order: repository, order service, then history service. A
   * provider that throws aborts construction.
   */
  @Override
  public OrdersHistoryViewModel get() {
    return newInstance(orderRepositoryProvider.get(), orderServiceProvider.get(), orderHistoryServiceProvider.get());
  }

  /**
   * Only wraps the providers and calls none of them, so building the factory stays cheap.
   */
  public static OrdersHistoryViewModel_Factory create(
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<OrderHistoryService> orderHistoryServiceProvider) {
    return new OrdersHistoryViewModel_Factory(orderRepositoryProvider, orderServiceProvider, orderHistoryServiceProvider);
  }

  /**
   * Builds the view model directly from ready dependencies, passing them to the constructor in
   * this exact order.
   */
  public static OrdersHistoryViewModel newInstance(OrderRepository orderRepository,
      OrderService orderService, OrderHistoryService orderHistoryService) {
    return new OrdersHistoryViewModel(orderRepository, orderService, orderHistoryService);
  }
}
