/*
 * Holds SplashViewModel's fully qualified name as the string form of its lazy map key; it must
 * change if the class is renamed or moved.
 */
package com.dradalix.android.ui.viewmodel;

public final class SplashViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.SplashViewModel";

  static SplashViewModel keepFieldType;
}
