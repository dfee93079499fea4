/*
 * Assembles the stories widget model for one widget instance. get() reads the instance id, screen
 * context and dependencies from their providers and builds a set of middlewares from them. It then
 * passes that set to the CmsStoriesWidgetModel constructor together with dispatchers, logger,
 * brand config, and the same id and screen context. The screen context goes to three of the
 * middlewares and to the model, so they all see the same value.
 */
package com.torletor.platform.cms.constructor.widgets.stories.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.stories.CmsStoriesWidgetModel;
import com.torletor.platform.cms.constructor.widgets.stories.android.di.CmsStoriesWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.stories.middleware.CmsStoriesAnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.stories.middleware.CmsStoriesInitMiddleware;
import com.torletor.platform.cms.constructor.widgets.stories.middleware.CmsStoriesNavigationMiddleware;
import com.torletor.platform.cms.constructor.widgets.stories.middleware.CmsStoriesWidgetUpdatesMiddleware;
import com.torletor.platform.entity.user.User;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

@SuppressWarnings("ALL")
public final class CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  /**
   * This field is typed as InstanceFactory rather than a parameterised Provider, so its get()
   * yields Object and needs the cast to CmsScreenContext below.
   */
  public final InstanceFactory screenContextProvider;

  public final Provider<CmsStoriesWidgetDependencies> dependenciesProvider;

  public CmsStoriesWidgetModule_CmsStoriesWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory screenContextProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.screenContextProvider = screenContextProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // Each provider is read once per get(), and the same values are shared by every middleware and
    // by the model built below.
    CmsWidgetInstanceId widgetInstanceId = widgetInstanceIdProvider.get();
    CmsScreenContext screenContext = (CmsScreenContext) screenContextProvider.get();
    CmsStoriesWidgetDependencies dependencies = dependenciesProvider.get();
    // Middlewares of the stories widget store
    Set middlewares = ArraysKt.toSet(new Function2[]{
        new CmsStoriesWidgetUpdatesMiddleware(widgetInstanceId,
            dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger()),
        new CmsStoriesInitMiddleware(dependencies.getStoriesInitialiseMiddlewareBuilder(),
            dependencies.getAuthStatusDataSource(), screenContext,
            () -> {
              // This lambda runs when the init middleware calls it, not while the set is being
              // built, so it reads whichever user is cached at that moment. If there is no user or
              // no card number, it returns an empty string instead of null.
              User user = dependencies.getCachedUserRepository().user();
              String cardNumber = user != null ? user.getCardNumber() : null;
              return cardNumber != null ? cardNumber : "";
            }),
        new CmsStoriesAnalyticsMiddleware(dependencies.getWidgetAnalytics(), dependencies.getProfileAnalytics(),
            screenContext),
        new CmsStoriesNavigationMiddleware(dependencies.getRouter(), screenContext,
            dependencies.getTogglesRepository())});
    // The dispatchers, brand config and logger come from the same dependencies object that the
    // middlewares were built from.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    BrandConfigProvider brandConfigProvider = dependencies.getBrandConfigProvider();
    LentaLogger logger = dependencies.getLogger();
    return new CmsStoriesWidgetModel(middlewares, dispatchers, logger, widgetInstanceId, brandConfigProvider, screenContext);
  }
}
