/*
 * Builds the goods sort screen's GoodsSortModel each time get() is called. It reads the screen
 * arguments and the catalog dependencies from their providers, then builds three middlewares from
 * the repositories, analytics and router. It passes those middlewares, together with the
 * dispatchers and logger, to the model. Every call creates new middleware and model instances, and
 * nothing is cached in this class.
 */
package com.torletor.platform.catalog.di.sort;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.catalog.analytics.CatalogAnalytics;
import com.torletor.platform.catalog.di.CatalogDependencies;
import com.torletor.platform.catalog.sort.GoodsSortArguments;
import com.torletor.platform.catalog.sort.mvi.GoodsSortModel;
import com.torletor.platform.catalog.sort.mvi.middleware.ApplySortTypeMiddleware;
import com.torletor.platform.catalog.sort.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.catalog.sort.mvi.middleware.ScreenOpenedAnalyticsMiddleware;
import com.torletor.platform.listing.android.repository.ActionSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.CatalogGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.MyChooseGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SearchGoodsSortTypeLocalRepository;
import com.torletor.platform.listing.android.repository.SeenBeforeGoodsSortTypeLocalRepository;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory implements Factory {
  public final InstanceFactory argumentsProvider;

  public final Provider<CatalogDependencies> dependenciesProvider;

  public GoodsSortModule_GoodsSortScreenContentInteractorModule_ProvidesInteractorFactory(
      GoodsSortModule.GoodsSortScreenContentInteractorModule module,
      InstanceFactory argumentsProvider, InstanceFactory dependenciesProvider) {
    this.argumentsProvider = argumentsProvider;
    this.dependenciesProvider = dependenciesProvider;
  }

  @Override
  public final Object get() {
    // The cast relies on the argument instance factory holding a GoodsSortArguments. That same
    // object is passed to the apply middleware, the screen-opened analytics middleware and the
    // model.
    GoodsSortArguments arguments = (GoodsSortArguments) argumentsProvider.get();
    CatalogDependencies dependencies = dependenciesProvider.get();
    CatalogGoodsSortTypeLocalRepository catalogGoodsSortTypeLocalRepository = dependencies.getCatalogGoodsSortTypeLocalRepository();
    SeenBeforeGoodsSortTypeLocalRepository seenBeforeGoodsSortTypeLocalRepository = dependencies.getSeenBeforeGoodsSortTypeLocalRepository();
    SearchGoodsSortTypeLocalRepository searchGoodsSortTypeLocalRepository = dependencies.getSearchGoodsSortTypeLocalRepository();
    MyChooseGoodsSortTypeLocalRepository myChooseGoodsSortTypeLocalRepository = dependencies.getMyChooseGoodsSortTypeLocalRepository();
    ActionSortTypeLocalRepository actionSortTypeLocalRepository = dependencies.getActionSortTypeLocalRepository();
    CatalogAnalytics applyAnalytics = dependencies.getAnalytics();
    // Receives all five sort-type repositories from the dependencies, along with analytics and the
    // screen arguments.
    ApplySortTypeMiddleware applySortTypeMiddleware = new ApplySortTypeMiddleware(catalogGoodsSortTypeLocalRepository,
        seenBeforeGoodsSortTypeLocalRepository, searchGoodsSortTypeLocalRepository,
        myChooseGoodsSortTypeLocalRepository, actionSortTypeLocalRepository, applyAnalytics, arguments);
    // getAnalytics is called again here rather than reusing applyAnalytics. Each middleware gets
    // whatever instance the dependencies return on its call.
    CatalogAnalytics screenOpenedAnalytics = dependencies.getAnalytics();
    ScreenOpenedAnalyticsMiddleware screenOpenedAnalyticsMiddleware = new ScreenOpenedAnalyticsMiddleware(screenOpenedAnalytics, arguments);
    Router router = dependencies.getRouter();
    // Kotlin's toSet keeps the array's iteration order and merges elements that are equal. Here
    // there are three separately constructed objects, so the set holds all three in the listed
    // order: apply, screen-opened analytics, navigation.
    Set middlewares = ArraysKt.toSet(new Function2[]{applySortTypeMiddleware, screenOpenedAnalyticsMiddleware, new NavigationMiddleware(router)});
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new GoodsSortModel(middlewares, dispatchers, logger, arguments);
  }
}
