/*
 * Sets a ChooseTableDialog's preferences field from one provider. The injector is built through
 * create, and each injectMembers call fetches a value and passes it to the static setter.
 */
package com.dradalix.android.ui.dialog;

import com.dradalix.android.utility.AppPreferences;

import dagger.MembersInjector;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class ChooseTableDialog_MembersInjector implements MembersInjector<ChooseTableDialog> {
  private final Provider<AppPreferences> preferencesProvider;

  private ChooseTableDialog_MembersInjector(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  // Each call fetches again from the provider and overwrites the field, including with null if the
  // provider returns null.
  @Override
  public void injectMembers(ChooseTableDialog instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<ChooseTableDialog> create(
      Provider<AppPreferences> preferencesProvider) {
    return new ChooseTableDialog_MembersInjector(preferencesProvider);
  }

  // Assigns the field directly with no check, so it can also be used alone to replace the
  // preferences.
  public static void injectPreferences(ChooseTableDialog instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
