/*
 * Fills eight dependency fields of a MainActivity from eight providers held by the injector.
 * create builds the injector once from the providers. injectMembers then asks each provider for a
 * value and hands it to the matching static setter. Each setter writes straight into a
 * MainActivity field, so those fields must be visible from this package. The static setters can
 * also be called one at a time to set a single field without going through the providers.
 */
package com.dradalix.android.ui;

import com.dradalix.android.database.AppDatabase;
import com.dradalix.android.livedata.ConnectionLiveData;
import com.dradalix.android.service.AuthService;
import com.dradalix.android.service.B2bService;
import com.dradalix.android.service.CrashUploadService;
import com.dradalix.android.utility.AppPreferences;
import com.dradalix.android.utility.SessionTransitionCoordinator;
import com.dradalix.android.worker.SyncWorker;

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
public final class MainActivity_MembersInjector implements MembersInjector<MainActivity> {
  // Each provider field is final and set once in the constructor. Which instance a get() call
  // returns, new or shared, depends on how that provider was bound, not on this class.
  private final Provider<AppDatabase> databaseProvider;

  private final Provider<AppPreferences> preferencesProvider;

  private final Provider<SessionTransitionCoordinator> sessionTransitionsProvider;

  private final Provider<SyncWorker> syncWorkerProvider;

  private final Provider<AuthService> authServiceProvider;

  private final Provider<ConnectionLiveData> connectionLiveDataProvider;

  private final Provider<CrashUploadService> crashUploadServiceProvider;

  private final Provider<B2bService> b2bServiceProvider;

  // Stores the providers unchecked. A null provider only fails later, with a NullPointerException
  // when injectMembers calls get() on it.
  private MainActivity_MembersInjector(Provider<AppDatabase> databaseProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SessionTransitionCoordinator> sessionTransitionsProvider,
      Provider<SyncWorker> syncWorkerProvider, Provider<AuthService> authServiceProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<CrashUploadService> crashUploadServiceProvider,
      Provider<B2bService> b2bServiceProvider) {
    this.databaseProvider = databaseProvider;
    this.preferencesProvider = preferencesProvider;
    this.sessionTransitionsProvider = sessionTransitionsProvider;
    this.syncWorkerProvider = syncWorkerProvider;
    this.authServiceProvider = authServiceProvider;
    this.connectionLiveDataProvider = connectionLiveDataProvider;
    this.crashUploadServiceProvider = crashUploadServiceProvider;
    this.b2bServiceProvider = b2bServiceProvider;
  }

  // Calls each provider once per call and assigns the fields in a fixed order, database first and
  // b2bService last. Calling it again on the same activity fetches fresh values from the providers
  // and overwrites every field. If one provider throws, the fields before it are already set and
  // the rest keep their old values. A provider that returns null leaves that field null.
  @Override
  public void injectMembers(MainActivity instance) {
    injectDatabase(instance, databaseProvider.get());
    injectPreferences(instance, preferencesProvider.get());
    injectSessionTransitions(instance, sessionTransitionsProvider.get());
    injectSyncWorker(instance, syncWorkerProvider.get());
    injectAuthService(instance, authServiceProvider.get());
    injectConnectionLiveData(instance, connectionLiveDataProvider.get());
    injectCrashUploadService(instance, crashUploadServiceProvider.get());
    injectB2bService(instance, b2bServiceProvider.get());
  }

  // This factory method is the only way to get an instance, because the constructor is private.
  // The arguments are passed through in the same order.
  public static MembersInjector<MainActivity> create(Provider<AppDatabase> databaseProvider,
      Provider<AppPreferences> preferencesProvider,
      Provider<SessionTransitionCoordinator> sessionTransitionsProvider,
      Provider<SyncWorker> syncWorkerProvider, Provider<AuthService> authServiceProvider,
      Provider<ConnectionLiveData> connectionLiveDataProvider,
      Provider<CrashUploadService> crashUploadServiceProvider,
      Provider<B2bService> b2bServiceProvider) {
    return new MainActivity_MembersInjector(databaseProvider, preferencesProvider, sessionTransitionsProvider, syncWorkerProvider, authServiceProvider, connectionLiveDataProvider, crashUploadServiceProvider, b2bServiceProvider);
  }

  // The setter overwrites whatever the field held and does no null check. The other setters below
  // follow the same pattern for their own fields.
  public static void injectDatabase(MainActivity instance, AppDatabase database) {
    instance.database = database;
  }

  public static void injectPreferences(MainActivity instance, AppPreferences preferences) {
    instance.preferences = preferences;
  }

  public static void injectSessionTransitions(MainActivity instance,
      SessionTransitionCoordinator sessionTransitions) {
    instance.sessionTransitions = sessionTransitions;
  }

  public static void injectSyncWorker(MainActivity instance, SyncWorker syncWorker) {
    instance.syncWorker = syncWorker;
  }

  public static void injectAuthService(MainActivity instance, AuthService authService) {
    instance.authService = authService;
  }

  public static void injectConnectionLiveData(MainActivity instance,
      ConnectionLiveData connectionLiveData) {
    instance.connectionLiveData = connectionLiveData;
  }

  public static void injectCrashUploadService(MainActivity instance,
      CrashUploadService crashUploadService) {
    // No validation is done, so a null crashUploadService is stored as is.
    instance.crashUploadService = crashUploadService;
  }

  public static void injectB2bService(MainActivity instance, B2bService b2bService) {
    // This is the last field set by injectMembers, so it sees every earlier field already
    // assigned.
    instance.b2bService = b2bService;
  }
}
