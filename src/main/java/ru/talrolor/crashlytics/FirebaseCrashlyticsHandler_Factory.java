/*
 * Dagger factory for FirebaseCrashlyticsHandler, given a CachedUserRepository provider and an
 * application CoroutineScope provider.
 */
package ru.talrolor.crashlytics;

import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class FirebaseCrashlyticsHandler_Factory implements Factory<FirebaseCrashlyticsHandler> {
  public final Provider<CachedUserRepository> userRepositoryProvider;

  public final Provider<CoroutineScope> appScopeProvider;

  // The user repository arrives as a DelegateFactory, Dagger's placeholder for a dependency cycle,
  // and its delegate is set after construction. get() must not run before then, or the
  // DelegateFactory throws IllegalStateException.
  public FirebaseCrashlyticsHandler_Factory(DelegateFactory userRepositoryProvider,
      Provider appScopeProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public FirebaseCrashlyticsHandler get() {
    return new FirebaseCrashlyticsHandler(userRepositoryProvider.get(), appScopeProvider.get());
  }
}
