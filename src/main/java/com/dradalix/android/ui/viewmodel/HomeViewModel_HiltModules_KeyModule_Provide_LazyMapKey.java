/*
 * Holds the HomeViewModel class name that its lazy class map key uses.
 */
package com.dradalix.android.ui.viewmodel;

public final class HomeViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.HomeViewModel";

  static HomeViewModel keepFieldType;
}
