/*
 * Assembles the banners widget dependency bundle from eight providers. On each get() call, the
 * router, dispatchers, logger, payload source, widget reader, toggles repository and banner
 * analytics are resolved and passed to a new CmsBannersWidgetDependenciesImpl. Callers therefore
 * receive a fresh bundle per call, although the objects inside it are only fresh if their own
 * providers do not cache.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CmsBannerAnalytics> widgetAnalyticsProvider;

  // Router and logger arrive as DelegateFactory, so they can be wired before their real source
  // exists. Their delegates must be set before get() is called, or get() throws
  // IllegalStateException. The parameter order differs from the field order, so callers follow
  // this signature, not the field list.
  public CmsBannersWidgetAppModule_ProvidesCmsBannersWidgetDependenciesFactory(
      DelegateFactory<Router> routerProvider, DelegateFactory<LentaLogger> loggerProvider,
      Provider<Context> contextProvider, Provider<AppDispatchers> dispatchersProvider,
      Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider,
      Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<CmsBannerAnalytics> widgetAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // The context is resolved, but the dependencies object does not keep it.
    contextProvider.get();
    // Each provider is queried exactly once per call, in argument order. The order matches
    // CmsBannersWidgetDependenciesImpl's constructor: router, dispatchers, logger, payload source,
    // reader, toggles, analytics.
    return new CmsBannersWidgetDependenciesImpl(routerProvider.get(), dispatchersProvider.get(), loggerProvider.get(), cmsWidgetPayloadSourceProvider.get(), cmsConstructorWidgetsReaderProvider.get(), togglesRepositoryProvider.get(), widgetAnalyticsProvider.get());
  }
}
