/*
 * Builds PayViewModel instances for Dagger from four providers, one of them for a
 * SavedStateHandle. create stores the providers without calling them. Each get() call reads all
 * four in constructor order and passes the values through newInstance to the PayViewModel
 * constructor, so every call yields a new view model built on whatever each provider returns then.
 */
package com.dradalix.android.ui.viewmodel;

import androidx.lifecycle.SavedStateHandle;

import com.dradalix.android.repository.OrderRepository;
import com.dradalix.android.service.OrderService;
import com.dradalix.android.utility.PaymentIntentStore;

import dagger.internal.Factory;
import dagger.internal.Provider;

public final class PayViewModel_Factory implements Factory<PayViewModel> {
  private final Provider<OrderRepository> orderRepositoryProvider;

  private final Provider<OrderService> orderServiceProvider;

  private final Provider<PaymentIntentStore> intentStoreProvider;

  /**
   * Supplies the SavedStateHandle given to the view model. Which handle it yields depends on the
   * binding that Dagger passes into create.
   */
  private final Provider<SavedStateHandle> savedStateProvider;

  private PayViewModel_Factory(Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider, Provider<PaymentIntentStore> intentStoreProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderServiceProvider = orderServiceProvider;
    this.intentStoreProvider = intentStoreProvider;
    this.savedStateProvider = savedStateProvider;
  }

  /**
   * Reads the providers in order: repository, order service, intent store, then saved state. The
   * first provider that throws stops construction.
   */
  @Override
  public PayViewModel get() {
    return newInstance(orderRepositoryProvider.get(), orderServiceProvider.get(), intentStoreProvider.get(), savedStateProvider.get());
  }

  public static PayViewModel_Factory create(Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderService> orderServiceProvider,
      Provider<PaymentIntentStore> intentStoreProvider,
      Provider<SavedStateHandle> savedStateProvider) {
    return new PayViewModel_Factory(orderRepositoryProvider, orderServiceProvider, intentStoreProvider, savedStateProvider);
  }

  /**
   * Builds the view model from ready dependencies, saved state included, passing them to the
   * constructor in this order.
   */
  public static PayViewModel newInstance(OrderRepository orderRepository, OrderService orderService,
      PaymentIntentStore intentStore, SavedStateHandle savedState) {
    return new PayViewModel(orderRepository, orderService, intentStore, savedState);
  }
}
