/*
 * Supplies WebRateDeeplinkHandler instances to the dependency graph from seven providers kept as
 * fields. The constructor only stores them, several under concrete factory or DelegateFactory
 * types. get() then resolves each one and passes the results, in the handler's constructor order,
 * into a new handler, so every call produces a separate instance.
 */
package ru.talrolor.navigation.deeplinks.di;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.preferences.PreferencesApi;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.store.di.StoreNavigationModule_ProvideStoriesNavigationFactory;
import com.torletor.platform.store.navigation.ToStoreNavigation;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvidePreferencesApiFactory;
import ru.talrolor.navigation.deeplinks.DeeplinkRoutingSupport;
import ru.talrolor.navigation.deeplinks.handlers.WebRateDeeplinkHandler;

public final class DeeplinkModule_ProvideWebRateDeeplinkHandlerFactory implements Factory {
  public final Provider<Context> applicationContextProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<RateRepository> rateRepositoryProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * Held as the concrete store-navigation factory rather than a typed Provider, so its get()
   * result has to be cast to ToStoreNavigation before it is passed on.
   */
  public final StoreNavigationModule_ProvideStoriesNavigationFactory toStoreNavigationProvider;

  public final Provider<DeeplinkRoutingSupport> routingSupportProvider;

  public DeeplinkModule_ProvideWebRateDeeplinkHandlerFactory(DeeplinkModule module,
      Provider applicationContextProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      Provider togglesRepositoryProvider,
      RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider,
      DelegateFactory lentaLoggerProvider,
      StoreNavigationModule_ProvideStoriesNavigationFactory toStoreNavigationProvider,
      Provider routingSupportProvider) {
    this.applicationContextProvider = applicationContextProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.rateRepositoryProvider = rateRepositoryProvider;
    // The logger comes in as a DelegateFactory, which returns a value only after its delegate has
    // been set, so get() must not run before the graph has wired that delegate.
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.toStoreNavigationProvider = toStoreNavigationProvider;
    this.routingSupportProvider = routingSupportProvider;
  }

  @Override
  public final Object get() {
    // Argument order mirrors the WebRateDeeplinkHandler constructor: context, preferences,
    // toggles, rate repository, logger, store navigation, routing support.
    return new WebRateDeeplinkHandler(applicationContextProvider.get(), preferencesApiProvider.get(), togglesRepositoryProvider.get(), rateRepositoryProvider.get(), lentaLoggerProvider.get(), (ToStoreNavigation) toStoreNavigationProvider.get(), routingSupportProvider.get());
  }
}
