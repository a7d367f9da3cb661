/*
 * Holds TableViewModel's fully qualified name as the string form of its lazy map key; it must
 * change if the class is renamed or moved.
 */
package com.dradalix.android.ui.viewmodel;

public final class TableViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.TableViewModel";

  static TableViewModel keepFieldType;
}
