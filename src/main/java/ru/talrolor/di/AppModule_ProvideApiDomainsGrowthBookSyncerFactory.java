/*
 * Assembles an ApiDomainsGrowthBookSyncer from the app coroutine scope, the experiments provider,
 * the domains config store, the preference toggles and a logger. Four dependencies are resolved as
 * soon as get() runs, while the logger is handed over as a lambda backed by a caching Lazy.
 */
package ru.talrolor.di;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.toggle.GrowthBookExperimentsProvider;

import dagger.Lazy;
import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Provider;

import kotlinx.coroutines.CoroutineScope;

import ru.talrolor.config.di.TogglesModule_ProvidePreferenceToggleApiFactory;
import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.domains.ApiDomainsGrowthBookSyncer;
import ru.talrolor.config.preference.PreferenceToggleApi;

public final class AppModule_ProvideApiDomainsGrowthBookSyncerFactory implements Factory {
  public final Provider<CoroutineScope> coroutineScopeProvider;

  public final Provider<GrowthBookExperimentsProvider> growthBookExperimentsProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public final Provider<PreferenceToggleApi> preferencesToggleApiProvider;

  public final Provider<LentaLogger> lentaLoggerProvider;

  /**
   * The logger comes first here although its field is declared last; it is a DelegateFactory,
   * Dagger's placeholder for a dependency cycle, whose real provider is filled in after this
   * factory is built.
   */
  public AppModule_ProvideApiDomainsGrowthBookSyncerFactory(
      DelegateFactory lentaLoggerProvider,
      Provider coroutineScopeProvider,
      Provider growthBookExperimentsProvider,
      Provider apiDomainsConfigStoreProvider,
      TogglesModule_ProvidePreferenceToggleApiFactory preferencesToggleApiProvider) {
    this.coroutineScopeProvider = coroutineScopeProvider;
    this.growthBookExperimentsProvider = growthBookExperimentsProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
    this.preferencesToggleApiProvider = preferencesToggleApiProvider;
    this.lentaLoggerProvider = lentaLoggerProvider;
  }

  @Override
  public final Object get() {
    CoroutineScope coroutineScope = coroutineScopeProvider.get();
    GrowthBookExperimentsProvider growthBookExperiments = growthBookExperimentsProvider.get();
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    PreferenceToggleApi preferencesToggleApi = preferencesToggleApiProvider.get();
    // Wrapping the placeholder in DoubleCheck.lazy keeps its get() out of construction; the first
    // lambda call resolves the logger, and later calls reuse that same instance.
    Lazy<LentaLogger> lentaLogger = DoubleCheck.lazy(lentaLoggerProvider);
    // The logger is resolved lazily on first use.
    return new ApiDomainsGrowthBookSyncer(coroutineScope, growthBookExperiments, apiDomainsConfigStore,
        preferencesToggleApi, () -> lentaLogger.get());
  }
}
