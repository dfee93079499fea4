/*
 * Assembles the promocode widget model for one widget instance. On each get call it reads the
 * instance id, the screen context and the shared dependencies, then builds four middlewares for
 * widget updates, navigation, clipboard copying and analytics. The clipboard middleware also gets
 * a copied-promocode notifier and the copied-promocode cache. The middlewares go into a set, which
 * is passed to a new model together with the dispatchers, the logger and the instance id. Every
 * call builds a new model and new middlewares; the factory keeps no instance between calls.
 */
package com.torletor.platform.cms.constructor.widgets.promocode.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.promocode.CmsPromocodeWidgetModel;
import com.torletor.platform.cms.constructor.widgets.promocode.android.di.CmsPromocodeWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.promocode.android.middleware.AndroidPromocodeClipboard;
import com.torletor.platform.cms.constructor.widgets.promocode.android.middleware.AndroidPromocodeCopiedNotifier;
import com.torletor.platform.cms.constructor.widgets.promocode.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.promocode.middleware.ClipboardMiddleware;
import com.torletor.platform.cms.constructor.widgets.promocode.middleware.CmsPromocodeWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.promocode.middleware.NavigationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

    /**
     * Read once per call and handed to both the navigation and the analytics middleware, so both
     * see the same screen context.
     */
    public final InstanceFactory<CmsScreenContextProvider> screenContextProvider;

    public final Provider<CmsPromocodeWidgetDependencies> dependenciesProvider;

    public CmsPromocodeWidgetModule_CmsPromocodeWidgetInteractorModule_ProvidesInteractorFactory(
            InstanceFactory<CmsWidgetInstanceId> widgetInstanceIdProvider,
            InstanceFactory<CmsScreenContextProvider> screenContextProvider,
            InstanceFactory<CmsPromocodeWidgetDependencies> dependenciesProvider) {
        this.widgetInstanceIdProvider = widgetInstanceIdProvider;
        this.screenContextProvider = screenContextProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // Each provider is read once and the value is reused, so the updates middleware and the
        // model get the same instance id.
        CmsWidgetInstanceId widgetInstanceId = widgetInstanceIdProvider.get();
        CmsScreenContextProvider screenContext = screenContextProvider.get();
        CmsPromocodeWidgetDependencies dependencies = dependenciesProvider.get();
        // Middlewares for widget updates, navigation, copying the promocode and analytics
        Set<Function2> middlewares = ArraysKt.toSet(new Function2[]{new CmsPromocodeWidgetUpdatesMiddleware(widgetInstanceId,
                dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger()),
                new NavigationMiddleware(dependencies.getRouter(), screenContext, dependencies.getTogglesRepository()),
                new ClipboardMiddleware(new AndroidPromocodeClipboard(dependencies.getContext()),
                        new AndroidPromocodeCopiedNotifier(dependencies.getContext(),
                                dependencies.getGlobalSnackbarNotificator()), dependencies.getCopiedPromocodeCache()),
                new AnalyticsMiddleware(dependencies.getAnalytics(), screenContext)});
        // These come from the same dependencies object, so the logger here is the one the updates
        // middleware received.
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // Kotlin's toSet keeps the listed order, and the four middlewares are distinct new
        // objects, so none is dropped as a duplicate; the raw Set cast only changes the generic
        // type.
        return new CmsPromocodeWidgetModel((Set) middlewares, dispatchers, logger, widgetInstanceId);
    }
}
