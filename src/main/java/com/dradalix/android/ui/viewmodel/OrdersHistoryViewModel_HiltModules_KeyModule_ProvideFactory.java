/*
 * Exposes KeyModule's provide as a Dagger Factory of Boolean. It has no state, so create hands
 * every caller the same shared instance.
 */
package com.dradalix.android.ui.viewmodel;

import dagger.internal.Factory;

public final class OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    // The primitive true returned by provide is autoboxed to Boolean here.
    return provide();
  }

  public static OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return OrdersHistoryViewModel_HiltModules.KeyModule.provide();
  }

  /**
   * Holder idiom: INSTANCE is built on the first create() call, when the JVM initializes this
   * class.
   */
  private static final class InstanceHolder {
    static final OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new OrdersHistoryViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
