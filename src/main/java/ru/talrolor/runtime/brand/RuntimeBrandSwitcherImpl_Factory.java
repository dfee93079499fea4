/*
 * Assembles RuntimeBrandSwitcherImpl from eleven injected dependencies. These cover the brand
 * context data source, the cached user repository, session transition and guest session handling,
 * guest token error state, CMS session cache cleaning, the real-time client, experiment
 * refreshing, preferences, toggles and an application coroutine scope. The constructor or create()
 * only stores the providers. Each get() resolves all eleven and constructs a fresh switcher, so no
 * dependency is touched until the first request.
 */
package ru.talrolor.runtime.brand;

import com.torletor.platform.auth.datasource.PassportGuestTokenErrorRepository;
import com.torletor.platform.cms.constructor.core.repository.CmsConstructorSessionCacheCleaner;
import com.torletor.platform.netclient.GuestPassportSessionEnsurer;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.toggle.RuntimeBrandExperimentsRefresher;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.websocket.api.RealTimeClient;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.network.passport.AndroidSessionTransitionRunner;

public final class RuntimeBrandSwitcherImpl_Factory implements Factory {
  public final Provider<RuntimeBrandContextDataSource> runtimeBrandContextDataSourceProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider;

  public final Provider<PassportGuestTokenErrorRepository> passportGuestTokenErrorRepositoryProvider;

  public final Provider<CmsConstructorSessionCacheCleaner> cmsSessionCacheCleanerProvider;

  public final Provider<RealTimeClient> realTimeClientProvider;

  public final Provider<RuntimeBrandExperimentsRefresher> runtimeBrandExperimentsRefresherProvider;

  public final Provider<GuestPassportSessionEnsurer> guestPassportSessionEnsurerProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Holds the coroutine scope passed last to the switcher; the scope's lifetime is set by whatever
   * this provider returns.
   */
  public final Provider<CoroutineScope> appScopeProvider;

  /**
   * Several parameters are raw Provider types assigned to typed fields, so a provider of the wrong
   * type is accepted here. The mismatch only surfaces as a ClassCastException when get() resolves
   * that provider. Parameter order must match the field order used in get().
   */
  public RuntimeBrandSwitcherImpl_Factory(
      Provider runtimeBrandContextDataSourceProvider,
      Provider<CachedUserRepository> cachedUserRepositoryProvider,
      Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider,
      Provider passportGuestTokenErrorRepositoryProvider,
      Provider cmsSessionCacheCleanerProvider,
      Provider realTimeClientProvider,
      Provider runtimeBrandExperimentsRefresherProvider,
      Provider guestPassportSessionEnsurerProvider,
      Provider<PreferencesApi> preferencesApiProvider,
      Provider togglesRepositoryProvider,
      Provider appScopeProvider) {
    this.runtimeBrandContextDataSourceProvider = runtimeBrandContextDataSourceProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.sessionTransitionRunnerProvider = sessionTransitionRunnerProvider;
    this.passportGuestTokenErrorRepositoryProvider = passportGuestTokenErrorRepositoryProvider;
    this.cmsSessionCacheCleanerProvider = cmsSessionCacheCleanerProvider;
    this.realTimeClientProvider = realTimeClientProvider;
    this.runtimeBrandExperimentsRefresherProvider = runtimeBrandExperimentsRefresherProvider;
    this.guestPassportSessionEnsurerProvider = guestPassportSessionEnsurerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.appScopeProvider = appScopeProvider;
  }

  @Override
  public final Object get() {
    // The providers are queried left to right in constructor order, from the data source through
    // to the app scope. If one of them throws, the ones after it are never resolved and no
    // switcher is created. A new switcher is built each time, so any single-instance guarantee
    // must come from outside this factory.
    return new RuntimeBrandSwitcherImpl(runtimeBrandContextDataSourceProvider.get(), cachedUserRepositoryProvider.get(), sessionTransitionRunnerProvider.get(), passportGuestTokenErrorRepositoryProvider.get(), cmsSessionCacheCleanerProvider.get(), realTimeClientProvider.get(), runtimeBrandExperimentsRefresherProvider.get(), guestPassportSessionEnsurerProvider.get(), preferencesApiProvider.get(), togglesRepositoryProvider.get(), appScopeProvider.get());
  }

  /**
   * This takes the same eleven providers in the same order and forwards them unchanged to the
   * constructor.
   */
  public static RuntimeBrandSwitcherImpl_Factory create(Provider runtimeBrandContextDataSourceProvider, Provider<CachedUserRepository> cachedUserRepositoryProvider, Provider<AndroidSessionTransitionRunner> sessionTransitionRunnerProvider, Provider passportGuestTokenErrorRepositoryProvider, Provider cmsSessionCacheCleanerProvider, Provider realTimeClientProvider, Provider runtimeBrandExperimentsRefresherProvider, Provider guestPassportSessionEnsurerProvider, Provider<PreferencesApi> preferencesApiProvider, Provider togglesRepositoryProvider, Provider appScopeProvider) {
    return new RuntimeBrandSwitcherImpl_Factory(runtimeBrandContextDataSourceProvider, cachedUserRepositoryProvider, sessionTransitionRunnerProvider, passportGuestTokenErrorRepositoryProvider, cmsSessionCacheCleanerProvider, realTimeClientProvider, runtimeBrandExperimentsRefresherProvider, guestPassportSessionEnsurerProvider, preferencesApiProvider, togglesRepositoryProvider, appScopeProvider);
  }
}
