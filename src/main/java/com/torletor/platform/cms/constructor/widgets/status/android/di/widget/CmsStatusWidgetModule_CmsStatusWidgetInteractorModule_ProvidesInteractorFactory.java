/*
 * Dagger factory that builds the status widget model for one widget instance. On each get it reads
 * the instance id and the widget dependencies, checks both for null, and wires a single updates
 * middleware into the new model.
 */
package com.torletor.platform.cms.constructor.widgets.status.android.di.widget;

import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.status.CmsStatusWidgetModel;
import com.torletor.platform.cms.constructor.widgets.status.android.di.CmsStatusWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.status.middleware.CmsStatusWidgetUpdatesMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import kotlin.collections.SetsKt;

public final class CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final InstanceFactory widgetInstanceIdProvider;

  public final Provider<CmsStatusWidgetDependencies> dependenciesProvider;

  public CmsStatusWidgetModule_CmsStatusWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The id provider is an untyped InstanceFactory, so this cast fixes its type, and a value of
    // another type fails here with ClassCastException.
    CmsWidgetInstanceId instance = (CmsWidgetInstanceId) this.widgetInstanceIdProvider.get();
    CmsStatusWidgetDependencies dependencies = this.dependenciesProvider.get();
    instance.getClass();
    dependencies.getClass();
    // The same instance id and logger go to both the middleware and the model, so the middleware
    // reads widget updates for exactly the instance this model stands for.
    return new CmsStatusWidgetModel(SetsKt.setOf(new CmsStatusWidgetUpdatesMiddleware(instance, dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger())), dependencies.getDispatchers(), dependencies.getLogger(), instance);
  }
}
