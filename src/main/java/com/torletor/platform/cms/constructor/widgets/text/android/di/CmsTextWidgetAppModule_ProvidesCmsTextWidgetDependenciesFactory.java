/*
 * Gathers app-level services from six providers and wraps the result in a new
 * CmsTextWidgetDependenciesImpl on each get(). Every provider is read in field order before the
 * constructor runs, so a provider that fails stops the whole build.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings("ALL")
public final class CmsTextWidgetAppModule_ProvidesCmsTextWidgetDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  /**
   * Router and logger arrive as DelegateFactory, so their real providers may be attached after
   * this factory is constructed. get() must not run until those delegates are set, because a
   * DelegateFactory without a delegate cannot supply a value.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public CmsTextWidgetAppModule_ProvidesCmsTextWidgetDependenciesFactory(Provider contextProvider,
      DelegateFactory routerProvider, Provider dispatchersProvider,
      DelegateFactory loggerProvider,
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
  public final Object get() {
    // Each get() reads all six providers afresh rather than caching, so whether these services are
    // shared depends on how each provider was set up.
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsWidgetPayloadSource cmsWidgetPayloadSource = cmsWidgetPayloadSourceProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    // The constructor takes dispatchers, logger, payload source and widgets reader in that order.
    // A new dependencies object is returned on every call.
    return new CmsTextWidgetDependenciesImpl(dispatchers, logger, cmsWidgetPayloadSource, cmsConstructorWidgetsReader);
  }
}
