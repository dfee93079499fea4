/*
 * Assembles a banners widget model on each get() call. It reads the widget id, the screen context
 * and the dependencies from three providers, then builds four middlewares from them. It passes the
 * middlewares, dispatchers, a logger, the id and the main banner scrolling settings to the model
 * constructor. The id reaches both the updates middleware and the model, and the screen context
 * reaches the analytics middleware. Every call creates new middlewares and a new model, so reuse
 * depends on how the caller wraps this factory.
 */
package com.torletor.platform.cms.constructor.widgets.banners.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.banners.CmsBannersWidgetModel;
import com.torletor.platform.cms.constructor.widgets.banners.analytics.CmsBannerAnalytics;
import com.torletor.platform.cms.constructor.widgets.banners.android.di.CmsBannersWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.banners.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.banners.middleware.BannerScrollObserverMiddleware;
import com.torletor.platform.cms.constructor.widgets.banners.middleware.CmsBannersWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.banners.middleware.NavigationMiddleware;
import com.torletor.platform.entity.toggles.BannersScrollingSettings;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
    /**
     * The field is typed as a plain Provider, but the constructor accepts only an InstanceFactory,
     * so get() always returns the id fixed at construction.
     */
    public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

    public final InstanceFactory<CmsScreenContextProvider> screenContextProvider;

    public final Provider<CmsBannersWidgetDependencies> dependenciesProvider;

    public CmsBannersWidgetModule_CmsBannersWidgetInteractorModule_ProvidesInteractorFactory(
            InstanceFactory<CmsWidgetInstanceId> widgetInstanceIdProvider,
            InstanceFactory<CmsScreenContextProvider> screenContextProvider,
            InstanceFactory<CmsBannersWidgetDependencies> dependenciesProvider) {
        this.widgetInstanceIdProvider = widgetInstanceIdProvider;
        this.screenContextProvider = screenContextProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        CmsWidgetInstanceId widgetInstanceId = this.widgetInstanceIdProvider.get();
        CmsScreenContextProvider screenContext = this.screenContextProvider.get();
        CmsBannersWidgetDependencies dependencies = this.dependenciesProvider.get();
        CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
        LentaLogger logger = dependencies.getLogger();
        CmsBannersWidgetUpdatesMiddleware updatesMiddleware = new CmsBannersWidgetUpdatesMiddleware(widgetInstanceId,
                cmsConstructorWidgetsReader, logger);
        BannerScrollObserverMiddleware scrollObserverMiddleware = new BannerScrollObserverMiddleware();
        TogglesRepository togglesRepository = dependencies.getTogglesRepository();
        Router router = dependencies.getRouter();
        NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, togglesRepository);
        CmsBannerAnalytics widgetAnalytics = dependencies.getWidgetAnalytics();
        // ArraysKt.toSet returns a set that keeps the array order: updates, scroll observer,
        // navigation, analytics. Each element is a new instance, so none is dropped as a
        // duplicate.
        Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, scrollObserverMiddleware,
                navigationMiddleware, new AnalyticsMiddleware(widgetAnalytics, screenContext)});
        AppDispatchers dispatchers = dependencies.getDispatchers();
        // The settings are read once per get() call and passed to the model as a value at
        // creation.
        BannersScrollingSettings settings = dependencies.getTogglesRepository().bannerScrollingMain();
        // The logger is fetched from the dependencies again instead of reusing logger, and both
        // calls go to the same dependencies object.
        LentaLogger modelLogger = dependencies.getLogger();
        return new CmsBannersWidgetModel(middlewares, dispatchers, modelLogger, widgetInstanceId, settings);
    }
}
