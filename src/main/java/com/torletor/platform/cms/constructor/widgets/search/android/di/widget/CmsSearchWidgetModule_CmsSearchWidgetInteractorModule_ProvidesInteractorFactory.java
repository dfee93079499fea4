/*
 * Assembles the search widget's interactor as a model driven by a set of five middlewares that all
 * draw on one dependencies object. get() resolves the widget id, the screen context and the
 * dependencies, and builds each middleware from them. It then hands the set, the dispatchers, the
 * logger and the same id to CmsSearchWidgetModel. The updates middleware and the model share the
 * id, and the navigation and analytics middlewares share the screen context.
 */
package com.torletor.platform.cms.constructor.widgets.search.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetInteractor;
import com.torletor.platform.cms.constructor.widgets.search.CmsSearchWidgetModel;
import com.torletor.platform.cms.constructor.widgets.search.android.di.CmsSearchWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.search.middleware.AnimatedSearchHintMiddleware;
import com.torletor.platform.cms.constructor.widgets.search.middleware.CmsSearchAnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.search.middleware.CmsSearchCustomHintMiddleware;
import com.torletor.platform.cms.constructor.widgets.search.middleware.CmsSearchNavigationMiddleware;
import com.torletor.platform.cms.constructor.widgets.search.middleware.CmsSearchWidgetUpdatesMiddleware;
import com.torletor.platform.receivemethod.mapper.CurrentShopMarketTypeKt;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvidesInteractorFactory implements Factory<CmsSearchWidgetInteractor> {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  /**
   * Held as a raw InstanceFactory, so get() returns Object and only the cast in get() gives it its
   * type; a bound instance of another type would fail there with a ClassCastException.
   */
  public final InstanceFactory screenContextProvider;

  public final Provider<CmsSearchWidgetDependencies> dependenciesProvider;

  public CmsSearchWidgetModule_CmsSearchWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory widgetInstanceIdProvider,
      InstanceFactory screenContextProvider,
      InstanceFactory dependenciesProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.screenContextProvider = screenContextProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public CmsSearchWidgetInteractor get() {
    CmsWidgetInstanceId id = widgetInstanceIdProvider.get();
    CmsScreenContext screenContext = (CmsScreenContext) screenContextProvider.get();
    CmsSearchWidgetDependencies dependencies = dependenciesProvider.get();
    // toSet keeps the array's iteration order, so the set lists the middlewares in the order
    // written here.
    Set set = ArraysKt.toSet(new Function2[]{
        new CmsSearchWidgetUpdatesMiddleware(id,
            dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger()),
        new CmsSearchNavigationMiddleware(dependencies.getRouter(), screenContext,
            dependencies.getAuthStatusDataSource(), dependencies.getLocalGoodsRepository()),
        new CmsSearchAnalyticsMiddleware(dependencies.getCatalogAnalytics(), screenContext),
        new CmsSearchCustomHintMiddleware(dependencies.getCartRepository(), dependencies.getTogglesRepository(),
            () -> CurrentShopMarketTypeKt.currentShopMarketType(dependencies.getAddressesService()),
            CurrentShopMarketTypeKt.searchHintRefreshTriggers(dependencies.getAddressesService())),
        new AnimatedSearchHintMiddleware(dependencies.getAnimatedSearchDataSource())});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new CmsSearchWidgetModel(set, dispatchers, logger, id);
  }
}
