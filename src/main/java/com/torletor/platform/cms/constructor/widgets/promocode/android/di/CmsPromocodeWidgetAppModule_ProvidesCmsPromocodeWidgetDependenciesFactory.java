/*
 * Assembles the promocode widget's dependency bundle from nine collaborator providers stored at
 * construction. Each get() call resolves every provider in turn and packs the results into a new
 * CmsPromocodeWidgetAppDependencies. That result has the CmsPromocodeWidgetDependencies type,
 * which the API factory reads before initializing the shared widget container.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.promocode.analytics.CmsPromocodeWidgetAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetDependenciesFactory implements Factory<CmsPromocodeWidgetDependencies> {
  /**
   * Each field holds a provider rather than an instance, so nothing is resolved until get() runs.
   */
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CmsPromocodeWidgetAnalytics> analyticsProvider;

  /**
   * Router and logger arrive as DelegateFactory, which Dagger uses for cyclic wiring and whose
   * target is attached after construction; they are stored as plain Providers, so get() must not
   * run before those delegates are set.
   */
  public CmsPromocodeWidgetAppModule_ProvidesCmsPromocodeWidgetDependenciesFactory(
      Provider<Context> contextProvider, DelegateFactory<Router> routerProvider,
      Provider<AppDispatchers> dispatchersProvider, DelegateFactory<LentaLogger> loggerProvider,
      Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider,
      Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider,
      Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<CmsPromocodeWidgetAnalytics> analyticsProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.copiedPromocodeCacheProvider = copiedPromocodeCacheProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
  }

  @Override
  public CmsPromocodeWidgetDependencies get() {
    // Providers are queried one at a time in this order; if one throws, the later ones are never
    // queried and no bundle is built.
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    CopiedPromocodeCache copiedPromocodeCache = copiedPromocodeCacheProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    CmsPromocodeWidgetAnalytics analytics = analyticsProvider.get();
    return new CmsPromocodeWidgetAppDependencies(context, router, dispatchers,
        logger, cmsConstructorWidgetsReader, globalSnackbarNotificator, copiedPromocodeCache, togglesRepository, analytics);
  }
}
