/*
 * Dagger factory that builds the goods actions list model. Each get() reads the shared
 * dependencies and the list arguments, creates a fresh set of middlewares, and hands them with
 * dispatchers and logger to a new GoodsActionsListModel. The router and arguments drive
 * navigation, while the repository and dispatchers back the first-page and next-page loaders. The
 * arguments' place and source feed the banner-click and analytics middlewares.
 */
package com.torletor.platform.goods_action.goods_action_list;

import com.lansatec.core.coroutine.AppDispatchers;
import com.torletor.platform.cart.entity.analytics.PageVisitSource;
import com.torletor.platform.goods_action.GoodsActionDependencies;
import com.torletor.platform.goods_action.analytics.GoodsActionAnalytics;
import com.torletor.platform.goods_action.analytics.GoodsActionPlace;
import com.torletor.platform.goods_action.goods_action_list.mvi.GoodsActionsListModel;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.AnalyticsMiddleware;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.BannerClickedMiddleware;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.DecideGetNextPageGoodsActionsMiddleware;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.GetFirstPageGoodsActionsMiddleware;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.GetNextPageGoodsActionsMiddleware;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.GoodsActionsListNavigationMiddleware;
import com.torletor.platform.goods_action.goods_action_list.mvi.middleware.InitialMiddleware;
import com.torletor.platform.goods_action.model.GoodsActionListArguments;
import com.torletor.platform.goods_action.repository.GoodsActionsRepository;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<GoodsActionDependencies> dependenciesProvider;

  public final InstanceFactory argumentsProvider;

  public GoodsActionListModule_GoodsActionsListInteractorModule_ProvidesInteractorFactory(
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
  }

  @Override
  public final Object get() {
    // Both providers are read once per get(), so every middleware of one model shares the same
    // dependencies and arguments objects.
    GoodsActionDependencies dependencies = dependenciesProvider.get();
    GoodsActionListArguments arguments = (GoodsActionListArguments) argumentsProvider.get();
    Router router = dependencies.getRouter();
    GoodsActionsListNavigationMiddleware navigationMiddleware = new GoodsActionsListNavigationMiddleware(router, arguments);
    InitialMiddleware initialMiddleware = new InitialMiddleware();
    // Dispatchers and repository are fetched separately for the first-page and next-page loaders,
    // and dispatchers again for the model. Whether these are the same instances depends on
    // GoodsActionDependencies.
    AppDispatchers firstPageDispatchers = dependencies.getDispatchers();
    GoodsActionsRepository firstPageRepository = dependencies.getRepository();
    GetFirstPageGoodsActionsMiddleware firstPageMiddleware = new GetFirstPageGoodsActionsMiddleware(firstPageDispatchers, firstPageRepository);
    DecideGetNextPageGoodsActionsMiddleware decideNextPageMiddleware = new DecideGetNextPageGoodsActionsMiddleware();
    AppDispatchers nextPageDispatchers = dependencies.getDispatchers();
    GoodsActionsRepository nextPageRepository = dependencies.getRepository();
    GetNextPageGoodsActionsMiddleware nextPageMiddleware = new GetNextPageGoodsActionsMiddleware(nextPageDispatchers, nextPageRepository);
    // The same place value goes to both the banner-click and the analytics middleware, so both
    // report one place.
    GoodsActionPlace place = arguments.getPlace();
    BannerClickedMiddleware bannerClickedMiddleware = new BannerClickedMiddleware(place);
    GoodsActionAnalytics analytics = dependencies.getAnalytics();
    PageVisitSource source = arguments.getSource();
    // The seven middlewares are turned into a Set that keeps the array order, and every element is
    // a freshly created object. The model receives them only as this set.
    Set middlewares = ArraysKt.toSet(new Function2[]{navigationMiddleware, initialMiddleware, firstPageMiddleware,
        decideNextPageMiddleware, nextPageMiddleware, bannerClickedMiddleware, new AnalyticsMiddleware(analytics, source, place)});
    // The logger and a third dispatchers lookup go straight to the model, not to any middleware.
    return new GoodsActionsListModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
  }
}
