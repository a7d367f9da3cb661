/*
 * Fills the dependency fields of a B2bDailyCodeFragment from five providers kept since
 * construction. The constructor is private, so create is the way to obtain an instance.
 * injectMembers then asks each provider for a value and writes it into the fragment: first the
 * preferences, through the base fragment's injector, then the four fields this fragment declares.
 * The static inject methods can also be called on their own to set a single field.
 */
package com.dradalix.android.ui.fragment;

import com.dradalix.android.database.AppDatabase;
import com.dradalix.android.service.B2bService;
import com.dradalix.android.ui.base.BaseFragment_MembersInjector;
import com.dradalix.android.utility.AppPreferences;
import com.dradalix.android.utility.SessionTransitionCoordinator;
import com.dradalix.android.worker.SyncWorker;

import dagger.MembersInjector;
import dagger.internal.Provider;

public final class B2bDailyCodeFragment_MembersInjector implements MembersInjector<B2bDailyCodeFragment> {
  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<B2bService> b2bServiceProvider;

  private final Provider<AppDatabase> databaseProvider;

  private final Provider<SessionTransitionCoordinator> transitionsProvider;

  private final Provider<SyncWorker> syncWorkerProvider;

  private B2bDailyCodeFragment_MembersInjector(Provider<AppPreferences> preferencesProvider,
      Provider<B2bService> b2bServiceProvider, Provider<AppDatabase> databaseProvider,
      Provider<SessionTransitionCoordinator> transitionsProvider,
      Provider<SyncWorker> syncWorkerProvider) {
    this.preferencesProvider = preferencesProvider;
    this.b2bServiceProvider = b2bServiceProvider;
    this.databaseProvider = databaseProvider;
    this.transitionsProvider = transitionsProvider;
    this.syncWorkerProvider = syncWorkerProvider;
  }

  @Override
  public void injectMembers(B2bDailyCodeFragment instance) {
    // The preferences field sits on the base fragment, so its assignment goes through
    // BaseFragment_MembersInjector instead of a method here.
    BaseFragment_MembersInjector.injectPreferences(instance, preferencesProvider.get());
    // get is called on every injection, so each fragment receives whatever the provider returns at
    // that moment, not a value fixed when this injector was built.
    injectB2bService(instance, b2bServiceProvider.get());
    injectDatabase(instance, databaseProvider.get());
    injectTransitions(instance, transitionsProvider.get());
    injectSyncWorker(instance, syncWorkerProvider.get());
  }

  public static MembersInjector<B2bDailyCodeFragment> create(
      Provider<AppPreferences> preferencesProvider, Provider<B2bService> b2bServiceProvider,
      Provider<AppDatabase> databaseProvider,
      Provider<SessionTransitionCoordinator> transitionsProvider,
      Provider<SyncWorker> syncWorkerProvider) {
    return new B2bDailyCodeFragment_MembersInjector(preferencesProvider, b2bServiceProvider, databaseProvider, transitionsProvider, syncWorkerProvider);
  }

  /**
   * Assigns the field directly, so the field must be reachable from this package; there is no null
   * check, and a null service is stored as is.
   */
  public static void injectB2bService(B2bDailyCodeFragment instance, B2bService b2bService) {
    instance.b2bService = b2bService;
  }

  public static void injectDatabase(B2bDailyCodeFragment instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectTransitions(B2bDailyCodeFragment instance,
      SessionTransitionCoordinator transitions) {
    instance.transitions = transitions;
  }

  /**
   * Unlike the other fragment injectors in this package, only this one supplies a SyncWorker.
   */
  public static void injectSyncWorker(B2bDailyCodeFragment instance, SyncWorker syncWorker) {
    instance.syncWorker = syncWorker;
  }
}
