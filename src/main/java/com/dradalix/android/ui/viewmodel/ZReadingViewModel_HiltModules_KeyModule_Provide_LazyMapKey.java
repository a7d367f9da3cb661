/*
 * Holds ZReadingViewModel's fully qualified name as the string key for its key-set entry; it must
 * keep matching the class's real name.
 */
package com.dradalix.android.ui.viewmodel;

public final class ZReadingViewModel_HiltModules_KeyModule_Provide_LazyMapKey {
  public static String lazyClassKeyName = "com.dradalix.android.ui.viewmodel.ZReadingViewModel";

  static ZReadingViewModel keepFieldType;
}
