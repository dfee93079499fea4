/*
 * Holds the five providers that OwnCrashlyticsWorker needs besides its Context and
 * WorkerParameters: the crash event DAO, CoreAnalytics, CartCache, CachedUserRepository and
 * PreferencesApi. It builds no worker itself. OwnCrashlyticsWorker_Factory_Impl reads these public
 * fields when a worker is created, because Context and WorkerParameters are known only then.
 */
package ru.talrolor.crashlytics.ownCrashlytics;

import com.lansatec.database.dao.CrashEventDao;
import com.lorsatro.core.CoreAnalytics;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
})
public final class OwnCrashlyticsWorker_Factory {
  public final Provider<CrashEventDao> crashEventDaoProvider;

  public final Provider<CoreAnalytics> coreAnalyticsProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  // Two arguments are DelegateFactory cycle placeholders, and their delegates must be set before
  // any worker is created. All arguments are stored into typed fields without checks.
  public OwnCrashlyticsWorker_Factory(Provider crashEventDaoProvider,
      DelegateFactory coreAnalyticsProvider, Provider cartCacheProvider,
      DelegateFactory cachedUserRepositoryProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider) {
    this.crashEventDaoProvider = crashEventDaoProvider;
    this.coreAnalyticsProvider = coreAnalyticsProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.preferencesApiProvider = preferencesApiProvider;
  }
}
