/*
 * Assembles a CmsConstructorRepositoryImpl from six providers: coroutine dispatchers, brand
 * config, the pages API, toggles, cart cache and logger. Each get call resolves every provider
 * once and passes the results, in that same order, to a new repository, so nothing is cached here.
 * The static create method is shorthand for the constructor and takes the same argument order.
 */
package com.torletor.platform.cms.constructor.data;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cms.constructor.data.repository.CmsConstructorRepositoryImpl;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PagesApi;

public final class CmsConstructorDataModule_ProvideCmsConstructorRepositoryFactory implements Factory {
  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<PagesApi> pagesApiProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<LentaLogger> loggerProvider;

  /**
   * Raw Provider parameters are stored in typed fields as given, so a provider that yields the
   * wrong type fails only when get assigns its result.
   */
  public CmsConstructorDataModule_ProvideCmsConstructorRepositoryFactory(
      Provider dispatchersProvider,
      Provider brandConfigProvider, Provider pagesApiProvider,
      Provider togglesRepositoryProvider, Provider cartCacheProvider,
      Provider<LentaLogger> loggerProvider) {
    this.dispatchersProvider = dispatchersProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.pagesApiProvider = pagesApiProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.loggerProvider = loggerProvider;
  }

  @Override
  public final Object get() {
    // All six providers are resolved before construction, so a failure in any of them surfaces
    // before a repository exists.
    AppDispatchers dispatchers = dispatchersProvider.get();
    BrandConfigProvider provider = brandConfigProvider.get();
    PagesApi api = pagesApiProvider.get();
    TogglesRepository repository = togglesRepositoryProvider.get();
    CartCache cache = cartCacheProvider.get();
    LentaLogger logger = loggerProvider.get();
    // Argument order must match the repository constructor: dispatchers, brand config, API,
    // toggles, cart cache, logger.
    return new CmsConstructorRepositoryImpl(dispatchers, provider, api, repository, cache, logger);
  }

  public static CmsConstructorDataModule_ProvideCmsConstructorRepositoryFactory create(Provider dispatchersProvider, Provider brandConfigProvider, Provider pagesApiProvider, Provider togglesRepositoryProvider, Provider cartCacheProvider, Provider<LentaLogger> loggerProvider) {
    return new CmsConstructorDataModule_ProvideCmsConstructorRepositoryFactory(dispatchersProvider, brandConfigProvider, pagesApiProvider, togglesRepositoryProvider, cartCacheProvider, loggerProvider);
  }
}
