/*
 * Creates a GoodsActionsRepositoryImpl on each get() call from four injected providers: the pages
 * API, the logger, the coroutine dispatchers and the CMS constructor repository.
 */
package ru.talrolor.goods_action_details.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository;
import com.torletor.platform.goods_action.repository.GoodsActionsRepositoryImpl;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.PagesApi;

public final class GoodsActionDetailsRepositoryModule_ProvideGoodsActionsRepositoryFactory implements Factory {
  public final Provider<PagesApi> pagesApiProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider;

  public GoodsActionDetailsRepositoryModule_ProvideGoodsActionsRepositoryFactory(
      GoodsActionDetailsRepositoryModule module, Provider<PagesApi> pagesApiProvider,
      DelegateFactory loggerProvider, Provider<AppDispatchers> dispatchersProvider,
      Provider<CmsConstructorRepository> cmsConstructorRepositoryProvider) {
    this.pagesApiProvider = pagesApiProvider;
    // The logger arrives as a DelegateFactory. Dagger's DelegateFactory throws
    // IllegalStateException from get() until its delegate has been set, so get() here must not run
    // before that.
    this.loggerProvider = loggerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.cmsConstructorRepositoryProvider = cmsConstructorRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Nothing is cached: every call resolves all four providers in constructor order and returns a
    // fresh repository. If one shared instance is wanted, the caller has to wrap this factory.
    return new GoodsActionsRepositoryImpl(pagesApiProvider.get(), loggerProvider.get(), dispatchersProvider.get(), cmsConstructorRepositoryProvider.get());
  }
}
