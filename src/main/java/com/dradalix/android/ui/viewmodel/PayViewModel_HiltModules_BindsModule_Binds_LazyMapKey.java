/*
 * Holds the PayViewModel class name that its lazy class map key uses.
 */
package com.dradalix.android.ui.viewmodel;

public final class PayViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.PayViewModel";

  static PayViewModel keepFieldType;
}
