/*
 * Builds the text widget's model object for dependency injection. It reads a fixed widget instance
 * id and the widget dependencies, wraps an updates middleware in a one-element set, and passes
 * that set to the model along with the dispatchers, the logger and the same id. The middleware and
 * the model therefore see the same widget id and the same logger.
 */
package com.torletor.platform.cms.constructor.widgets.text.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.text.CmsTextWidgetModel;
import com.torletor.platform.cms.constructor.widgets.text.android.di.CmsTextWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.text.middleware.CmsTextWidgetUpdatesMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
    public final Provider<CmsTextWidgetDependencies> dependenciesProvider;
    /**
     * Held as a raw InstanceFactory, so get returns Object and needs the cast to
     * CmsWidgetInstanceId.
     */
    public final InstanceFactory widgetInstanceIdProvider;

    public CmsTextWidgetModule_CmsTextWidgetInteractorModule_ProvidesInteractorFactory(InstanceFactory widgetInstanceIdProvider, InstanceFactory dependenciesProvider) {
        this.widgetInstanceIdProvider = widgetInstanceIdProvider;
        this.dependenciesProvider = dependenciesProvider;
    }

    @Override
    public final Object get() {
        // The id is read once and reused for both the middleware and the model, so both are tied
        // to the same widget instance.
        CmsWidgetInstanceId widgetInstanceId = (CmsWidgetInstanceId) this.widgetInstanceIdProvider.get();
        CmsTextWidgetDependencies dependencies = this.dependenciesProvider.get();
        // The set holds exactly one middleware, which reads widget data through the widgets reader
        // and logs through the dependencies' logger.
        Set middlewares = SetsKt.setOf(new CmsTextWidgetUpdatesMiddleware(widgetInstanceId,
                dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger()));
        AppDispatchers dispatchers = dependencies.getDispatchers();
        LentaLogger logger = dependencies.getLogger();
        // A new model and a new middleware are created on each call; nothing here caches them.
        return new CmsTextWidgetModel(middlewares, dispatchers, logger, widgetInstanceId);
    }
}
