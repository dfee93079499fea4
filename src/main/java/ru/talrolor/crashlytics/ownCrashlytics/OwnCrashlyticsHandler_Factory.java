/*
 * Dagger factory for OwnCrashlyticsHandler, which pairs a CrashEventDao with a CoroutineScope.
 * Both providers are stored unchanged and resolved on each get().
 */
package ru.talrolor.crashlytics.ownCrashlytics;

import com.lansatec.database.dao.CrashEventDao;

import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class OwnCrashlyticsHandler_Factory implements Factory<OwnCrashlyticsHandler> {
  public final Provider<CrashEventDao> crashEventDaoProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public OwnCrashlyticsHandler_Factory(Provider<CrashEventDao> crashEventDaoProvider,
      Provider<CoroutineScope> coroutineScopeProvider) {
    this.crashEventDaoProvider = crashEventDaoProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
  }

  @Override
  public OwnCrashlyticsHandler get() {
    // Creates a new handler per call, passing the DAO first and the scope second, as its
    // constructor requires.
    return new OwnCrashlyticsHandler(crashEventDaoProvider.get(), coroutineScopeProvider.get());
  }
}
