/*
 * Sets a PrintDialog's preferences field from one provider. create builds the injector, and
 * injectMembers fetches a value per call and passes it to the static setter.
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
public final class PrintDialog_MembersInjector implements MembersInjector<PrintDialog> {
  private final Provider<AppPreferences> preferencesProvider;

  private PrintDialog_MembersInjector(Provider<AppPreferences> preferencesProvider) {
    this.preferencesProvider = preferencesProvider;
  }

  // Each call fetches from the provider again and replaces the current field value, null included.
  @Override
  public void injectMembers(PrintDialog instance) {
    injectPreferences(instance, preferencesProvider.get());
  }

  public static MembersInjector<PrintDialog> create(
      Provider<AppPreferences> preferencesProvider) {
    return new PrintDialog_MembersInjector(preferencesProvider);
  }

  // Assigns the field directly without checks, and can also be called alone to set the
  // preferences.
  public static void injectPreferences(PrintDialog instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }
}
