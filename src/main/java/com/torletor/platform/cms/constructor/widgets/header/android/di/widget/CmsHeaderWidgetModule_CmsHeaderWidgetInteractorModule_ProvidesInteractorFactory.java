/*
 * Builds the header widget model for one widget instance. It reads the instance id and the
 * dependencies and creates an updates middleware tied to that id. It then passes a one-element set
 * holding the middleware, plus dispatchers, logger and the id, to the model.
 */
package com.torletor.platform.cms.constructor.widgets.header.android.di.widget;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.header.CmsHeaderWidgetModel;
import com.torletor.platform.cms.constructor.widgets.header.android.di.CmsHeaderWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.header.middleware.CmsHeaderWidgetUpdatesMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava",
    "cast"
})
public final class CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final InstanceFactory widgetInstanceIdProvider;

  public final Provider<CmsHeaderWidgetDependencies> dependenciesProvider;

  public CmsHeaderWidgetModule_CmsHeaderWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The id provider is untyped, hence the cast. The same id goes to both the middleware and the
    // model, so both refer to the same widget.
    CmsWidgetInstanceId widgetInstanceId = (CmsWidgetInstanceId) widgetInstanceIdProvider.get();
    // Dependencies are read once here. The logger is taken from them twice, once for the
    // middleware and once for the model.
    CmsHeaderWidgetDependencies dependencies = dependenciesProvider.get();
    // The model only reacts to widget updates through a single middleware.
    return new CmsHeaderWidgetModel(SetsKt.setOf(new CmsHeaderWidgetUpdatesMiddleware(widgetInstanceId,
        dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger())),
        dependencies.getDispatchers(), dependencies.getLogger(), widgetInstanceId);
  }
}
