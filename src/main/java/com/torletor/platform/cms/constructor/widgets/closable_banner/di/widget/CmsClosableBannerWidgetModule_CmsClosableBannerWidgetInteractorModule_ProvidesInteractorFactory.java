/*
 * Assembles the closable banner widget's model from a widget instance id, a screen context and the
 * shared dependencies. Each get builds four middlewares for updates, hiding, navigation and
 * analytics, each taking its collaborators from the dependencies. It then hands them, with
 * dispatchers, a logger and the id, to a new CmsClosableBannerWidgetModel. The navigation and
 * analytics middlewares receive the same screen context object.
 */
package com.torletor.platform.cms.constructor.widgets.closable_banner.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.closable_banner.CmsClosableBannerWidgetModel;
import com.torletor.platform.cms.constructor.widgets.closable_banner.di.CmsClosableBannerWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.closable_banner.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.closable_banner.middleware.CmsClosableBannerWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.closable_banner.middleware.HideClosableBannerMiddleware;
import com.torletor.platform.cms.constructor.widgets.closable_banner.middleware.NavigationMiddleware;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  /**
   * Held as a raw InstanceFactory, so its value comes back as Object and has to be cast when read.
   */
  public final InstanceFactory screenContextProvider;

  public final Provider<CmsClosableBannerWidgetDependencies> dependenciesProvider;

  public CmsClosableBannerWidgetModule_CmsClosableBannerWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory screenContextProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.screenContextProvider = screenContextProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The same id goes to the updates middleware and to the model, so both address one widget
    // instance.
    CmsWidgetInstanceId widgetInstanceId = widgetInstanceIdProvider.get();
    // The cast is needed because the raw factory yields Object, and a held value of another type
    // fails here with ClassCastException.
    CmsScreenContextProvider screenContext = (CmsScreenContextProvider) screenContextProvider.get();
    CmsClosableBannerWidgetDependencies dependencies = dependenciesProvider.get();
    // ArraysKt.toSet keeps the array order when iterating, so the set runs updates, hide,
    // navigation, then analytics. Each element is a new object, so none is dropped as a duplicate
    // unless a middleware class overrides equals.
    Set middlewares = ArraysKt.toSet(new Function2[]{
        new CmsClosableBannerWidgetUpdatesMiddleware(widgetInstanceId,
            dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger()),
        new HideClosableBannerMiddleware(dependencies.getCmsConstructorGateway(),
            dependencies.getCmsWidgetSpecificReloadPolicyEmitter()),
        new NavigationMiddleware(dependencies.getTogglesRepository(), dependencies.getRouter(),
            dependencies.getSubscriptionEntryOpener(), screenContext),
        new AnalyticsMiddleware(dependencies.getWidgetAnalytics(), screenContext,
            dependencies.getSubscriptionEntryAnalytics(), dependencies.isAuthorizedForAnalytics())});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    // Every get returns a new model with a new set of middlewares, so memoising is left to the
    // caller's provider.
    return new CmsClosableBannerWidgetModel(middlewares, dispatchers, logger, widgetInstanceId);
  }
}
