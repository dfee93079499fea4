/*
 * Assembles the widget model. It reads the widget id, screen context and dependencies from their
 * providers, builds an updates middleware that uses the widgets reader and logger for that id, and
 * a navigation middleware that routes with the screen context. Both go into a set, which is passed
 * with dispatchers, a logger and the id to CmsComboGoodsWidgetModel; a new model is built on each
 * get.
 */
package com.torletor.platform.cms.constructor.widgets.combogoods.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.combogoods.CmsComboGoodsWidgetModel;
import com.torletor.platform.cms.constructor.widgets.combogoods.android.di.CmsComboGoodsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.combogoods.middleware.CmsComboGoodsWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.combogoods.middleware.NavigationMiddleware;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsComboGoodsWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  public final InstanceFactory screenContextProvider;

  public final Provider<CmsComboGoodsWidgetDependencies> dependenciesProvider;

  public CmsComboGoodsWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory screenContextProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.screenContextProvider = screenContextProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    CmsWidgetInstanceId widgetInstanceId = widgetInstanceIdProvider.get();
    // screenContextProvider is stored as a raw InstanceFactory, so its result needs this cast,
    // while the other two fields are typed.
    CmsScreenContext screenContext = (CmsScreenContext) screenContextProvider.get();
    CmsComboGoodsWidgetDependencies dependencies = dependenciesProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
    LentaLogger logger = dependencies.getLogger();
    CmsComboGoodsWidgetUpdatesMiddleware updatesMiddleware = new CmsComboGoodsWidgetUpdatesMiddleware(widgetInstanceId,
        cmsConstructorWidgetsReader, logger);
    Router router = dependencies.getRouter();
    // For two or more elements, ArraysKt.toSet copies the array into a LinkedHashSet, so iteration
    // yields the updates middleware before the navigation middleware.
    Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, new NavigationMiddleware(router, screenContext)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    // The logger is fetched a second time for the model; with the dependencies object from the app
    // module factory, both calls return the same captured logger.
    LentaLogger modelLogger = dependencies.getLogger();
    return new CmsComboGoodsWidgetModel(middlewares, dispatchers, modelLogger, widgetInstanceId);
  }
}
