/*
 * Declares the single method through which an OrdersHistoryFragment receives its dependencies.
 */
package com.dradalix.android.ui.fragment;

public interface OrdersHistoryFragment_GeneratedInjector {
  void injectOrdersHistoryFragment(OrdersHistoryFragment ordersHistoryFragment);
}
