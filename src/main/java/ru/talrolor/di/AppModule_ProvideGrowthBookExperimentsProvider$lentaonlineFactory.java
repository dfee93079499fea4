/*
 * Assembles the GrowthBookExperimentsProviderImpl from eleven dependencies: HTTP client, app
 * scope, logger, analytics tracker, preferences, preference toggles, retail brand, app version,
 * application, GrowthBook DAO and domains config store. In get(), nine of them are resolved
 * immediately in parameter order, while the logger and the application are wrapped in caching Lazy
 * holders and passed as lambdas. create() and the constructor take the same arguments in the same
 * order.
 */
package ru.talrolor.di;

import android.app.Application;

import com.lansatec.core.log.LentaLogger;
import com.lansatec.database.dao.GrowthBookDao;
import com.torletor.platform.application.type.runtime.RetailBrandProvider;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.preferences.PreferencesApi;
import com.snowplowanalytics.snowplow.controller.TrackerController;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import okhttp3.OkHttpClient;

import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.growthbook.GrowthBookExperimentsProviderImpl;
import ru.talrolor.config.preference.PreferenceToggleApi;

public final class AppModule_ProvideGrowthBookExperimentsProvider$lentaonlineFactory implements Factory {
  public final Provider<OkHttpClient> baseOkHttpClientProvider;

  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  public final Provider<TrackerController> snowplowTrackerProvider;

  public final Provider<PreferencesApi> preferencesApiProvider;

  public final Provider<PreferenceToggleApi> preferencesToggleApiProvider;

  public final Provider<RetailBrandProvider> retailBrandProvider;

  public final Provider<AppVersion> appVersionProvider;

  public final Provider<Application> applicationProvider;

  public final Provider<GrowthBookDao> growthBookDaoProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  /**
   * Several parameters have concrete types: the logger is a DelegateFactory placeholder for a
   * cycle, the application an InstanceFactory holding a bound instance, and the preferences and
   * toggles are specific generated factories. All of them are stored as plain Providers.
   */
  public AppModule_ProvideGrowthBookExperimentsProvider$lentaonlineFactory(
      Provider baseOkHttpClientProvider,
      Provider coroutineScopeProvider, DelegateFactory lentaLoggerProvider,
      Provider snowplowTrackerProvider,
      AppModule_ProvidePreferencesApiFactory preferencesApiProvider,
      TogglesModule_ProvidePreferenceToggleApiFactory preferencesToggleApiProvider,
      Provider retailBrandProvider,
      Provider appVersionProvider, InstanceFactory applicationProvider,
      Provider growthBookDaoProvider,
      Provider apiDomainsConfigStoreProvider) {
    this.baseOkHttpClientProvider = baseOkHttpClientProvider;
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
    this.snowplowTrackerProvider = snowplowTrackerProvider;
    this.preferencesApiProvider = preferencesApiProvider;
    this.preferencesToggleApiProvider = preferencesToggleApiProvider;
    this.retailBrandProvider = retailBrandProvider;
    this.appVersionProvider = appVersionProvider;
    this.applicationProvider = applicationProvider;
    this.growthBookDaoProvider = growthBookDaoProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
  }

  @Override
  public final Object get() {
    OkHttpClient baseOkHttpClient = baseOkHttpClientProvider.get();
    CoroutineScope coroutineScope = coroutineScopeProvider.get();
    // DoubleCheck.lazy does not touch the placeholder yet; the first lambda call resolves the
    // logger and caches it, so a delegate set after this factory is created is still picked up.
    Lazy<LentaLogger> lentaLogger = DoubleCheck.lazy(lentaLoggerProvider);
    TrackerController snowplowTracker = snowplowTrackerProvider.get();
    PreferencesApi preferencesApi = preferencesApiProvider.get();
    PreferenceToggleApi preferencesToggleApi = preferencesToggleApiProvider.get();
    RetailBrandProvider retailBrand = retailBrandProvider.get();
    AppVersion appVersion = appVersionProvider.get();
    // The application comes from an InstanceFactory, so the laziness here only postpones reading
    // the stored instance; every lambda call returns that same object.
    Lazy<Application> application = DoubleCheck.lazy(applicationProvider);
    GrowthBookDao growthBookDao = growthBookDaoProvider.get();
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    // The logger and the application are resolved lazily on first use.
    return new GrowthBookExperimentsProviderImpl(baseOkHttpClient, coroutineScope, () -> lentaLogger.get(),
        snowplowTracker, preferencesApi, preferencesToggleApi, retailBrand, appVersion,
        () -> application.get(), growthBookDao, apiDomainsConfigStore);
  }

  /**
   * This is the static entry point, with the same parameter list as the constructor; both must
   * change together when a dependency is added.
   */
  public static AppModule_ProvideGrowthBookExperimentsProvider$lentaonlineFactory create(Provider baseOkHttpClientProvider, Provider coroutineScopeProvider, DelegateFactory lentaLoggerProvider, Provider snowplowTrackerProvider, AppModule_ProvidePreferencesApiFactory preferencesApiProvider, TogglesModule_ProvidePreferenceToggleApiFactory preferencesToggleApiProvider, Provider retailBrandProvider, Provider appVersionProvider, InstanceFactory applicationProvider, Provider growthBookDaoProvider, Provider apiDomainsConfigStoreProvider) {
    return new AppModule_ProvideGrowthBookExperimentsProvider$lentaonlineFactory(baseOkHttpClientProvider, coroutineScopeProvider, lentaLoggerProvider, snowplowTrackerProvider, preferencesApiProvider, preferencesToggleApiProvider, retailBrandProvider, appVersionProvider, applicationProvider, growthBookDaoProvider, apiDomainsConfigStoreProvider);
  }
}
