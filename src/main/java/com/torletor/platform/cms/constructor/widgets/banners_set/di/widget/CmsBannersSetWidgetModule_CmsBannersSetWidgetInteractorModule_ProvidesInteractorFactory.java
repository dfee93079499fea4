/*
 * Assembles the banners-set widget model from a widget instance id, a screen context and the
 * shared widget dependencies, each read from its own provider. Three middlewares are built from
 * the dependencies. The updates one uses the widgets reader and logger, the navigation one uses
 * the router and toggles, and the analytics one uses goods-action analytics and the screen
 * context. They are passed as a set to the model, together with the dispatchers, a logger and the
 * same instance id.
 */
package com.torletor.platform.cms.constructor.widgets.banners_set.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.banners_set.CmsBannersSetWidgetModel;
import com.torletor.platform.cms.constructor.widgets.banners_set.di.CmsBannersSetWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.banners_set.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.banners_set.middleware.CmsBannersSetWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.banners_set.middleware.NavigationMiddleware;
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;
    /**
     * Kept as a raw InstanceFactory rather than a typed Provider, so get casts its value to
     * CmsScreenContextProvider. A value of any other type would throw ClassCastException there.
     */
    public final InstanceFactory screenContextProvider;
    public final Provider<CmsBannersSetWidgetDependencies> dependenciesProvider;

    public CmsBannersSetWidgetModule_CmsBannersSetWidgetInteractorModule_ProvidesInteractorFactory(InstanceFactory widgetInstanceIdProvider, InstanceFactory screenContextProvider, InstanceFactory dependenciesProvider) {
        this.widgetInstanceIdProvider = widgetInstanceIdProvider;
        this.screenContextProvider = screenContextProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // The same instance id object is given to both the updates middleware and the model, so
        // both refer to one widget instance.
        CmsWidgetInstanceId widgetInstanceId = this.widgetInstanceIdProvider.get();
        CmsScreenContextProvider screenContext = (CmsScreenContextProvider) this.screenContextProvider.get();
        CmsBannersSetWidgetDependencies dependencies = this.dependenciesProvider.get();
        CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
        LentaLogger logger = dependencies.getLogger();
        CmsBannersSetWidgetUpdatesMiddleware updatesMiddleware = new CmsBannersSetWidgetUpdatesMiddleware(widgetInstanceId, cmsConstructorWidgetsReader, logger);
        TogglesRepository togglesRepository = dependencies.getTogglesRepository();
        Router router = dependencies.getRouter();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, togglesRepository);
        GoodsActionAnalytics goodsActionAnalytics = dependencies.getGoodsActionAnalytics();
        // Middlewares of the widget model: updates, navigation and analytics
        Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, navigationMiddleware,
                new AnalyticsMiddleware(goodsActionAnalytics, screenContext)});
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger modelLogger = dependencies.getLogger();
        // Every get call builds a fresh middleware set and a fresh model. Nothing in this factory
        // caches either one.
        return new CmsBannersSetWidgetModel(middlewares, dispatchers, modelLogger, widgetInstanceId);
    }
}
