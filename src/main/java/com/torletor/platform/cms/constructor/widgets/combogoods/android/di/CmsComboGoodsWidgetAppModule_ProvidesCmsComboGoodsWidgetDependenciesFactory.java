/*
 * Builds the CmsComboGoodsWidgetDependencies object from five providers: context, router,
 * dispatchers, logger and the widgets reader. Each get resolves every provider once, up front, and
 * returns a new anonymous implementation whose getters hand back those captured values, so the
 * getters never reach the providers again. Router and logger arrive as Dagger DelegateFactory
 * instances, which Dagger uses to break dependency cycles; their delegate has to be set before get
 * runs or the call fails.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetDependenciesFactory implements Factory {
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  /**
   * The parameter order differs from the field order: the caller passes router, logger, context,
   * dispatchers and then the reader.
   */
  public CmsComboGoodsWidgetAppModule_ProvidesCmsComboGoodsWidgetDependenciesFactory(
      DelegateFactory routerProvider, DelegateFactory loggerProvider, Provider contextProvider,
      Provider dispatchersProvider, Provider cmsConstructorWidgetsReaderProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
  }

  @Override
  public final Object get() {
    // Values are fetched here rather than inside the getters, so a failing provider throws during
    // get, and the returned object holds only resolved instances.
    Context context = contextProvider.get();
    Router router = routerProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    LentaLogger logger = loggerProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
    // Dependencies object that simply hands out the injected instances
    return new CmsComboGoodsWidgetDependencies() {
      @Override
      public Context getContext() {
        return context;
      }

      @Override
      public Router getRouter() {
        return router;
      }

      @Override
      public AppDispatchers getDispatchers() {
        return dispatchers;
      }

      @Override
      public LentaLogger getLogger() {
        return logger;
      }

      @Override
      public CmsConstructorWidgetsReader getCmsConstructorWidgetsReader() {
        return cmsConstructorWidgetsReader;
      }
    };
  }
}
