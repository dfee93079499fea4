/*
 * Assembles a ClickableBadgeModel on each get() call. It reads the badge arguments and the goods
 * dependencies, builds a deeplink middleware from the analytics and router and a bottom-sheet
 * middleware from the analytics alone, and collects both into a set. That set goes to the model
 * together with the dispatchers and logger from the same dependencies. Each call creates new
 * middlewares and a new model.
 */
package com.torletor.platform.goods.di.clickablebadge;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.goods.ClickableBadgeArguments;
import com.torletor.platform.goods.analytics.GoodsAnalytics;
import com.torletor.platform.goods.clickablebadge.mvi.ClickableBadgeModel;
import com.torletor.platform.goods.clickablebadge.mvi.middleware.ClickableBadgeOpenBottomSheetMiddleware;
import com.torletor.platform.goods.clickablebadge.mvi.middleware.ClickableBadgeOpenDeeplinkMiddleware;
import com.torletor.platform.goods.di.GoodsDependencies;
import com.torletor.platform.navigation.Router;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class ClickableBadgeModule_ClickableBadgeInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Supplies the ClickableBadgeArguments handed to the model; its result is untyped and cast where
   * it is read.
   */
  public final InstanceFactory reportCommentArgumentsProvider;
  public final Provider<GoodsDependencies> goodsDependenciesProvider;

  public ClickableBadgeModule_ClickableBadgeInteractorModule_ProvidesInteractorFactory(
      ClickableBadgeModule.ClickableBadgeInteractorModule module, InstanceFactory reportCommentArgumentsProvider,
      InstanceFactory goodsDependenciesProvider) {
    this.reportCommentArgumentsProvider = reportCommentArgumentsProvider;
    this.goodsDependenciesProvider = goodsDependenciesProvider;
  }

  @Override
  public final Object get() {
    // The cast throws ClassCastException if the bound instance is not a ClickableBadgeArguments.
    ClickableBadgeArguments arguments = (ClickableBadgeArguments) reportCommentArgumentsProvider.get();
    GoodsDependencies goodsDependencies = goodsDependenciesProvider.get();
    Router router = goodsDependencies.getRouter();
    GoodsAnalytics analytics = goodsDependencies.getAnalytics();
    ClickableBadgeOpenDeeplinkMiddleware deeplinkMiddleware = new ClickableBadgeOpenDeeplinkMiddleware(analytics, router);
    GoodsAnalytics analytics1 = goodsDependencies.getAnalytics();
    // Kotlin's toSet keeps array order, deeplink first and bottom sheet second; the two are
    // distinct objects, so neither is dropped as a duplicate.
    Set middlewares = ArraysKt.toSet(new Function2[]{
            deeplinkMiddleware, new ClickableBadgeOpenBottomSheetMiddleware(analytics1)
    });

    AppDispatchers dispatchers = goodsDependencies.getDispatchers();
    LentaLogger logger = goodsDependencies.getLogger();
    return new ClickableBadgeModel(middlewares, dispatchers, logger, arguments);
  }
}
