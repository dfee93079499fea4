/*
 * Assembles the recipes widget's CmsRecipesWidgetModel from two injected inputs: the widget
 * instance id and the widget dependencies. On each get it wires the widget-updates middleware and
 * the navigation middleware from those dependencies, then hands them to the model together with
 * the dispatchers, the logger and the same instance id.
 */
package com.torletor.platform.cms.constructor.widgets.recipes.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.recipes.CmsRecipesWidgetModel;
import com.torletor.platform.cms.constructor.widgets.recipes.android.di.CmsRecipesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.recipes.middleware.CmsRecipesWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.recipes.middleware.NavigationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * The field is a raw InstanceFactory, so the id comes back untyped and is cast in get.
   */
  public final InstanceFactory widgetInstanceIdProvider;

  public final Provider<CmsRecipesWidgetDependencies> dependenciesProvider;

  public CmsRecipesWidgetModule_CmsRecipesWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The cast fails with ClassCastException if the bound instance is not a CmsWidgetInstanceId.
    CmsWidgetInstanceId widgetInstanceId = (CmsWidgetInstanceId) widgetInstanceIdProvider.get();
    CmsRecipesWidgetDependencies dependencies = dependenciesProvider.get();
    // Middlewares driving the widget model: widget updates and navigation
    Set middlewares = ArraysKt.toSet(new Function2[]{new CmsRecipesWidgetUpdatesMiddleware(widgetInstanceId,
        dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger()),
        new NavigationMiddleware(dependencies.getRouter())});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // The same widgetInstanceId goes to both the updates middleware and the model, so both work on
    // one widget instance. Nothing is cached, and every get returns a new model with new
    // middlewares.
    return new CmsRecipesWidgetModel(middlewares, dispatchers, logger, widgetInstanceId);
  }
}
