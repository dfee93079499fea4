/*
 * Builds the recipes widget dependencies object from four providers: router, dispatchers, logger
 * and widgets reader. Each get call reads all four and wraps them in a new
 * CmsRecipesWidgetDependenciesImpl. No instance is kept between calls.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetDependenciesFactory implements Factory {
    public final Provider<Router> routerProvider;

    public final Provider<AppDispatchers> dispatchersProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

    /**
     * The parameter order (router, logger, dispatchers, reader) differs from the field order, so
     * callers must pass arguments exactly in this order. Router and logger arrive as Dagger
     * DelegateFactory instances, which must have their delegates set before get runs here.
     */
    public CmsRecipesWidgetAppModule_ProvidesCmsRecipesWidgetDependenciesFactory(DelegateFactory<Router> routerProvider,
            DelegateFactory<LentaLogger> loggerProvider, Provider<AppDispatchers> dispatchersProvider,
            Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider) {
        this.routerProvider = routerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    }

    @Override
    public final Object get() {
        Router router = routerProvider.get();
        AppDispatchers dispatchers = dispatchersProvider.get();
        LentaLogger logger = loggerProvider.get();
        CmsConstructorWidgetsReader cmsConstructorWidgetsReader = cmsConstructorWidgetsReaderProvider.get();
        // Arguments are passed as router, dispatchers, logger, reader, matching the order the
        // values were read.
        return new CmsRecipesWidgetDependenciesImpl(router, dispatchers, logger,
                cmsConstructorWidgetsReader);
    }
}
