/*
 * Holds TableSelectionViewModel's fully qualified name as the string form of its lazy map key; it
 * must change if the class is moved or renamed.
 */
package com.dradalix.android.ui.viewmodel;

public final class TableSelectionViewModel_HiltModules_BindsModule_Binds_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.TableSelectionViewModel";

  static TableSelectionViewModel keepFieldType;
}
