/*
 * Gathers the app-level services that the banners set widget needs and packs them into a new
 * dependencies implementation on every get() call. Each stored provider is queried once per call,
 * in field order, before the constructor runs. The router, dispatchers, logger, payload source,
 * widgets reader, toggles repository and goods action analytics are passed on in that order.
 * Whether callers share one dependencies object depends on how this factory is scoped by its
 * caller.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.goods_action.GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory;
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetDependenciesFactory implements Factory {
    public final Provider<Context> contextProvider;

    public final Provider<Router> routerProvider;

    public final Provider<AppDispatchers> dispatchersProvider;

    public final Provider<LentaLogger> loggerProvider;

    public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

    public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

    public final Provider<TogglesRepository> togglesRepositoryProvider;

    public final Provider<GoodsActionAnalytics> goodsActionAnalyticsProvider;

    /**
     * The router and logger arrive as DelegateFactory instances, which Dagger uses to break
     * dependency cycles. Calling get() on one throws IllegalStateException until its delegate has
     * been set, so this factory must not be used before the graph finishes wiring them. Goods
     * action analytics comes from a concrete generated factory.
     */
    public CmsBannersSetWidgetAppModule_ProvidesCmsBannersSetWidgetDependenciesFactory(
            Provider<Context> contextProvider,
            DelegateFactory<Router> routerProvider,
            Provider<AppDispatchers> dispatchersProvider,
            DelegateFactory<LentaLogger> loggerProvider,
            Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider,
            Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider,
            Provider<TogglesRepository> togglesRepositoryProvider,
            GoodsActionsModule_ProvidesGoodsActionAnalyticsFactory goodsActionAnalyticsProvider) {
        this.contextProvider = contextProvider;
        this.routerProvider = routerProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
        this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.goodsActionAnalyticsProvider = goodsActionAnalyticsProvider;
    }

    @Override
    public final Object get() {
        // The context is resolved but not passed on to the dependencies.
        Context context = this.contextProvider.get();
        // If any provider throws, the build stops here and no dependencies object is returned,
        // because the providers are resolved one by one before the constructor runs.
        Router router = this.routerProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        LentaLogger logger = this.loggerProvider.get();
        CmsWidgetPayloadSource cmsWidgetPayloadSource = this.cmsWidgetPayloadSourceProvider.get();
        CmsConstructorWidgetsReader cmsConstructorWidgetsReader = this.cmsConstructorWidgetsReaderProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        GoodsActionAnalytics goodsActionAnalytics = this.goodsActionAnalyticsProvider.get();
        // A new implementation is created on every call, so two get() calls yield two distinct
        // dependencies objects built from whatever the providers return at that moment.
        return new CmsBannersSetWidgetDependenciesImpl(router, dispatchers, logger,
                cmsWidgetPayloadSource, cmsConstructorWidgetsReader, togglesRepository, goodsActionAnalytics);
    }
}
