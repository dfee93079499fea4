/*
 * Dagger factory for SentryHandler, which depends on the cached user repository,
 * GrowthBookExperimentsProvider, an application CoroutineScope, an Android Context and
 * ApiDomainsConfigStore. On each get(), four dependencies are resolved straight away.
 * GrowthBookExperimentsProvider is handed over as a Lazy, so the handler obtains it only when it
 * first asks.
 */
package ru.talrolor.crashlytics;

import android.content.Context;

import com.torletor.platform.toggle.GrowthBookExperimentsProvider;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.config.domains.ApiDomainsConfigStore;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
})
public final class SentryHandler_Factory implements Factory<SentryHandler> {
  public final Provider<CachedUserRepository> userRepositoryProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public final Provider<CoroutineScope> appScopeProvider;

  public final Provider<Context> contextProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  // Four parameters are raw Provider types assigned to typed fields. Their element types are
  // checked only when a resolved value is used, which the unchecked and rawtypes suppressions
  // allow.
  public SentryHandler_Factory(Provider<CachedUserRepository> userRepositoryProvider,
      Provider growthBookExperimentsProvider,
      Provider appScopeProvider, Provider contextProvider,
      Provider apiDomainsConfigStoreProvider) {
    this.userRepositoryProvider = userRepositoryProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
    this.appScopeProvider = appScopeProvider;
    this.contextProvider = contextProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
  }

  @Override
  public SentryHandler get() {
    // DoubleCheck.lazy wraps the provider in a Lazy that calls get() at most once and caches the
    // value. Constructing SentryHandler therefore does not itself resolve
    // GrowthBookExperimentsProvider.
    return new SentryHandler(userRepositoryProvider.get(), DoubleCheck.lazy(growthBookExperimentsProvider), appScopeProvider.get(), contextProvider.get(), apiDomainsConfigStoreProvider.get());
  }

  public static SentryHandler_Factory create(Provider<CachedUserRepository> userRepositoryProvider, Provider growthBookExperimentsProvider, Provider appScopeProvider, Provider contextProvider, Provider apiDomainsConfigStoreProvider) {
    return new SentryHandler_Factory(userRepositoryProvider, growthBookExperimentsProvider, appScopeProvider, contextProvider, apiDomainsConfigStoreProvider);
  }
}
