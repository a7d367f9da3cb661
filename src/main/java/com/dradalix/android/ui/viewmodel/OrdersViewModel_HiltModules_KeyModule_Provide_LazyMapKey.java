/*
 * Holds the OrdersViewModel class name string that pairs with its lazy class map key.
 */
package com.dradalix.android.ui.viewmodel;

public final class OrdersViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.OrdersViewModel";

  static OrdersViewModel keepFieldType;
}
