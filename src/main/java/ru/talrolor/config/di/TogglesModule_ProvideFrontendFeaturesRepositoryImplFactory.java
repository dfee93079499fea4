/*
 * Builds a FrontendFeaturesRepositoryImpl from two API clients, a dispatcher set, a logger, a
 * toggles repository and a host taken from ApiDomainsConfigStore. The constructor and create()
 * only store the six providers. get() resolves them all, in field order, before calling the
 * implementation's constructor. The store itself is not handed on, only the frontend features CDN
 * host read from it.
 */
package ru.talrolor.config.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.InfrastructureApi;

import ru.talrolor.config.domains.ApiDomainsConfigStore;
import ru.talrolor.config.growthbook.FrontendFeaturesCdnApi;
import ru.talrolor.config.growthbook.FrontendFeaturesRepositoryImpl;

public final class TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory implements Factory {
  public final Provider<InfrastructureApi> infrastructureApiProvider;

  public final Provider<FrontendFeaturesCdnApi> frontendFeaturesCdnApiProvider;

  public final Provider<ApiDomainsConfigStore> apiDomainsConfigStoreProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  /**
   * Most providers are raw types here, so a provider of the wrong type is not caught at compile
   * time; it fails with ClassCastException when get() assigns its result to the typed local.
   */
  public TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory(TogglesModule module,
      Provider infrastructureApiProvider,
      Provider frontendFeaturesCdnApiProvider,
      Provider apiDomainsConfigStoreProvider,
      Provider dispatchersProvider, Provider<LentaLogger> loggerProvider,
      Provider togglesRepositoryProvider) {
    this.infrastructureApiProvider = infrastructureApiProvider;
    this.frontendFeaturesCdnApiProvider = frontendFeaturesCdnApiProvider;
    this.apiDomainsConfigStoreProvider = apiDomainsConfigStoreProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
  }

  @Override
  public final Object get() {
    // All six dependencies are resolved before construction, so a failure in any provider leaves
    // no partly built repository behind.
    InfrastructureApi infrastructureApi = infrastructureApiProvider.get();
    FrontendFeaturesCdnApi frontendFeaturesCdnApi = frontendFeaturesCdnApiProvider.get();
    ApiDomainsConfigStore apiDomainsConfigStore = apiDomainsConfigStoreProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    // The CDN host is looked up at the moment get() runs, so the repository receives whatever
    // session hosts the store holds at build time. If getSessionHosts() returned null, this line
    // would throw NullPointerException before the repository exists.
    return new FrontendFeaturesRepositoryImpl(infrastructureApi, frontendFeaturesCdnApi, apiDomainsConfigStore.getSessionHosts().getFrontendFeaturesCdn(), dispatchers, logger, togglesRepository);
  }

  public static TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory create(TogglesModule module, Provider infrastructureApiProvider, Provider frontendFeaturesCdnApiProvider, Provider apiDomainsConfigStoreProvider, Provider dispatchersProvider, Provider<LentaLogger> loggerProvider, Provider togglesRepositoryProvider) {
    return new TogglesModule_ProvideFrontendFeaturesRepositoryImplFactory(module, infrastructureApiProvider, frontendFeaturesCdnApiProvider, apiDomainsConfigStoreProvider, dispatchersProvider, loggerProvider, togglesRepositoryProvider);
  }
}
