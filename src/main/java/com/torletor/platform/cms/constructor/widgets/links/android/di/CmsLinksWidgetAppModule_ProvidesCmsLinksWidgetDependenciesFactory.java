/*
 * Assembles the links widget's dependency bundle from eight providers held in fields. Every get
 * call resolves all eight, then passes seven of the results, in a fixed order, to the
 * CmsLinksWidgetDependenciesImpl constructor. The result is a new bundle on each call, so any
 * sharing of the parts depends on how the incoming providers scope their own values.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetDependenciesFactory
        implements Factory<CmsLinksWidgetDependencies> {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CmsLinksWidgetAnalytics> widgetAnalyticsProvider;

  /**
   * The parameter order differs from the field order: router and logger come first and are typed
   * as DelegateFactory. Callers must follow this parameter list, not the field layout.
   */
  public CmsLinksWidgetAppModule_ProvidesCmsLinksWidgetDependenciesFactory(
      DelegateFactory<Router> routerProvider,
      DelegateFactory<LentaLogger> loggerProvider,
      Provider<Context> contextProvider,
      Provider<AppDispatchers> dispatchersProvider,
      Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider,
      Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<CmsLinksWidgetAnalytics> widgetAnalyticsProvider) {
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
  public CmsLinksWidgetDependencies get() {
    // The context is resolved but not handed to the dependencies.
    contextProvider.get();
    // Arguments are passed by position as router, dispatchers, logger, payload source, widgets
    // reader, toggles, then analytics. This order must stay in step with the
    // CmsLinksWidgetDependenciesImpl constructor.
    return new CmsLinksWidgetDependenciesImpl(routerProvider.get(), dispatchersProvider.get(), loggerProvider.get(), cmsWidgetPayloadSourceProvider.get(), cmsConstructorWidgetsReaderProvider.get(), togglesRepositoryProvider.get(), widgetAnalyticsProvider.get());
  }
}
