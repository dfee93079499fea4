/*
 * Builds the header widget dependencies object from six injected providers. Each get call resolves
 * all six in a fixed order. It returns a new implementation built from four of them: dispatchers,
 * logger, payload source and widgets reader.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  // The router and logger arrive as Dagger DelegateFactory instances, which can be handed out
  // before their delegate is set. The raw parameters are assigned to the typed fields without a
  // type check.
  public CmsHeaderWidgetAppModule_ProvidesCmsHeaderWidgetDependenciesFactory(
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

  // Calls get on all six providers even though two results are dropped, so any creation work those
  // two providers do still runs on every call.
  @Override
  public final Object get() {
    // Context and router are requested but not passed on to the dependencies.
    contextProvider.get();
    routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsWidgetPayloadSource cmsWidgetPayloadSource = cmsWidgetPayloadSourceProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    // A new object is made on every call and nothing is cached here, so any reuse depends on how
    // this factory is wrapped.
    return new CmsHeaderWidgetDependenciesImpl(dispatchers, logger, cmsWidgetPayloadSource, cmsConstructorWidgetsReader);
  }
}
