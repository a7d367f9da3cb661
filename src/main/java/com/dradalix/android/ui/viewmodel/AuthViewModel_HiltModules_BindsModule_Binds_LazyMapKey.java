/*
 * Holds the AuthViewModel class name that its lazy class map key uses.
 */
package com.dradalix.android.ui.viewmodel;

public final class AuthViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.AuthViewModel";

  static AuthViewModel keepFieldType;
}
