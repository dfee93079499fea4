/*
 * Collects the status widget's dependencies from six providers and packs four of them into a new
 * CmsStatusWidgetDependenciesImpl on each get() call. The dispatchers, logger, payload source and
 * widgets reader flow into that object, in that order.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetDependenciesFactory implements Factory<CmsStatusWidgetDependencies> {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  /**
   * The router and logger arrive as DelegateFactory instances, which throw if their delegate has
   * not been set, so get() must not run before the graph has finished wiring them.
   */
  public CmsStatusWidgetAppModule_ProvidesCmsStatusWidgetDependenciesFactory(
      Provider contextProvider, DelegateFactory routerProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider cmsWidgetPayloadSourceProvider,
      Provider cmsConstructorWidgetsReaderProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
  }

  @Override
  public CmsStatusWidgetDependencies get() {
    // Context and router are resolved as well, although the dependencies object does not keep them.
    contextProvider.get();
    // The value is dropped, but this call still forces the router's provider to resolve, including
    // its delegate check.
    routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsWidgetPayloadSource source = cmsWidgetPayloadSourceProvider.get();
    CmsConstructorWidgetsReader reader = cmsConstructorWidgetsReaderProvider.get();
    // A new dependencies object is built per call; sharing one instance depends on the caller
    // caching this factory's result.
    return new CmsStatusWidgetDependenciesImpl(dispatchers, logger, source, reader);
  }
}
