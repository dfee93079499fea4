/*
 * Assembles a CmsLinksWidgetModel for one widget instance. Each get() reads the widget id, the
 * screen context and the shared dependencies, and builds three middlewares from them. It then
 * hands the resulting set to the model, together with the dispatchers, a logger and the same
 * widget id. Nothing is cached here, so every call yields new middleware objects and a new model.
 */
package com.torletor.platform.cms.constructor.widgets.links.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.links.CmsLinksWidgetModel;
import com.torletor.platform.cms.constructor.widgets.links.analytics.CmsLinksWidgetAnalytics;
import com.torletor.platform.cms.constructor.widgets.links.android.di.CmsLinksWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.links.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.links.middleware.CmsLinksWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.links.middleware.NavigationMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvidesInteractorFactory
    implements Factory {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  public final InstanceFactory screenContextProvider;

  public final Provider<CmsLinksWidgetDependencies> dependenciesProvider;

  /**
   * All three inputs arrive as Dagger InstanceFactory objects, which return the single instance
   * they wrap, so repeated get() calls see the same id, screen context and dependencies.
   */
  public CmsLinksWidgetModule_CmsLinksWidgetInteractorModule_ProvidesInteractorFactory(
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
    // The screen-context factory is held untyped, so a wrongly bound type only shows up here as a
    // ClassCastException.
    CmsScreenContextProvider screenContext = (CmsScreenContextProvider) screenContextProvider.get();
    CmsLinksWidgetDependencies dependencies = dependenciesProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
    LentaLogger updatesLogger = dependencies.getLogger();
    // The updates middleware gets the widget id, the widgets reader and a logger; the same id
    // object goes to the model on the last line, so both refer to one widget.
    CmsLinksWidgetUpdatesMiddleware updatesMiddleware = new CmsLinksWidgetUpdatesMiddleware(widgetInstanceId,
        cmsConstructorWidgetsReader, updatesLogger);
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    Router router = dependencies.getRouter();
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, togglesRepository);
    CmsLinksWidgetAnalytics widgetAnalytics = dependencies.getWidgetAnalytics();
    LentaLogger analyticsLogger = dependencies.getLogger();
    // Kotlin's toSet keeps the array order (updates, then navigation, then analytics) and drops
    // any element equal to an earlier one.
    Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, navigationMiddleware,
        new AnalyticsMiddleware(widgetAnalytics, analyticsLogger, screenContext)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    // getLogger() is called once per consumer; whether those calls return one shared logger
    // depends on the dependencies object.
    LentaLogger modelLogger = dependencies.getLogger();
    return new CmsLinksWidgetModel(middlewares, dispatchers, modelLogger, widgetInstanceId);
  }
}
