/*
 * Holds the OrdersHistoryViewModel class name string that pairs with its lazy class map key.
 */
package com.dradalix.android.ui.viewmodel;

public final class OrdersHistoryViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.OrdersHistoryViewModel";

  static OrdersHistoryViewModel keepFieldType;
}
