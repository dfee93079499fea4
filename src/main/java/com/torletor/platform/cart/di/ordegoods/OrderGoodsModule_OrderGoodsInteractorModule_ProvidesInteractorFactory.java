/*
 * Dagger factory that assembles the order-goods screen's model. On each get call it pulls the cart
 * dependencies and four repositories from their providers, builds eight middlewares from them, and
 * passes that middleware set, with dispatchers and a logger, to a new OrderGoodsModel. The
 * repositories come from component-generated providers. Everything else is read from the
 * CartDependencies object: router, loggers, analytics, favorites, snackbar notifier, auth source
 * and context. Every call builds its own middleware instances.
 */
package com.torletor.platform.cart.di.ordegoods;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CartErrorTextFormatter;
import com.torletor.platform.cart.common.mvi.middleware.RepeatOrderMiddleware;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.entity.analytics.AddRemoveSource;
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsEffect;
import com.torletor.platform.cart.ordergoods.mvi.OrderGoodsModel;
import com.torletor.platform.cart.ordergoods.mvi.middleware.AuthMiddleware;
import com.torletor.platform.cart.ordergoods.mvi.middleware.FavoritesChangesListenerMiddlewareAdapter;
import com.torletor.platform.cart.ordergoods.mvi.middleware.FavoritesClickMiddlewareAdapter;
import com.torletor.platform.cart.ordergoods.mvi.middleware.InitMiddleware;
import com.torletor.platform.cart.ordergoods.mvi.middleware.NavigationMiddleware;
import com.torletor.platform.cart.ordergoods.mvi.middleware.OrderGoodsSnackbarMiddleware;
import com.torletor.platform.cart.ordergoods.mvi.middleware.RepeatOrderOrderGoodsMiddlewareAdapter;
import com.torletor.platform.cart.ordergoods.mvi.middleware.RepeatOrderErrorFlow;
import com.torletor.platform.cart.ordergoods.mvi.middleware.RepeatOrderFilterFunction;
import com.torletor.platform.cart.ordergoods.mvi.middleware.RepeatOrderIdSelector;
import com.torletor.platform.cart.ordergoods.mvi.middleware.SendOpenScreenAnalyticsMiddleware;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware;
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderstatus.mvi.middleware.RepeatOrderPressedHandler;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class OrderGoodsModule_OrderGoodsInteractorModule_ProvidesInteractorFactory implements Factory {
  /**
   * Supplies the CartDependencies object that every collaborator except the four repositories is
   * read from.
   */
  public final Provider<CartDependencies> dependenciesProvider;

  public final Provider<OrderGoodsScreenRepository> orderGoodsScreenRepositoryProvider;

  public final Provider<OrderRepeatRepository> orderRepeatRepositoryProvider;

  public final Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public OrderGoodsModule_OrderGoodsInteractorModule_ProvidesInteractorFactory(
      OrderGoodsModule.OrderGoodsInteractorModule module,
      InstanceFactory dependenciesProvider,
      DaggerCartComponent$CartComponentImpl.GetOrderGoodsScreenRepositoryProvider orderGoodsScreenRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetOrderRepeatRepositoryProvider orderRepeatRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetAlcoholScheduleErrorRepositoryProvider alcoholScheduleErrorRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetNavigateSourceToCartRepositoryProvider navigateSourceToCartRepositoryProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.orderGoodsScreenRepositoryProvider = orderGoodsScreenRepositoryProvider;
    this.orderRepeatRepositoryProvider = orderRepeatRepositoryProvider;
    this.alcoholScheduleErrorRepositoryProvider = alcoholScheduleErrorRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
  }

  @Override
  public final Object get() {
    // All five providers are resolved up front, in field order, before any middleware is built.
    CartDependencies dependencies = dependenciesProvider.get();
    OrderGoodsScreenRepository orderGoodsScreenRepository = orderGoodsScreenRepositoryProvider.get();
    OrderRepeatRepository orderRepeatRepository = orderRepeatRepositoryProvider.get();
    AlcoholScheduleErrorRepository alcoholScheduleErrorRepository = alcoholScheduleErrorRepositoryProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();

    // InitMiddleware needs only the screen repository.
    InitMiddleware initMiddleware = new InitMiddleware(orderGoodsScreenRepository);

    Router router = dependencies.getRouter();
    LentaLogger logger = dependencies.getLogger();
    // Navigation combines the router and logger with three repositories. The same
    // orderRepeatRepository instance is handed to RepeatOrderMiddleware below, so both middlewares
    // share it within one call.
    NavigationMiddleware navigationMiddleware = new NavigationMiddleware(router, logger, orderRepeatRepository,
        alcoholScheduleErrorRepository, navigateSourceToCartRepository);

    OrderRepository orderRepository = dependencies.getOrderRepository();
    // getLogger is called again rather than reusing logger. getRouter, getCartAnalytics,
    // getFavoritesRepository and getGlobalSnackbarNotificator are likewise called more than once
    // further down, so each middleware receives whatever its own getter call returns.
    LentaLogger repeatOrderLogger = dependencies.getLogger();
    CartCache cartCache = dependencies.getCartCache();
    UserLeaveOrderAtDoorSettings leaveOrderAtDoorSettings = dependencies.getLeaveOrderAtDoorSettings();
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    // The filter is the shared static INSTANCE, unlike the three helpers after it, which are
    // created new on each call.
    RepeatOrderFilterFunction repeatOrderFunction = RepeatOrderFilterFunction.INSTANCE;
    RepeatOrderPressedHandler analyticsLambda = new RepeatOrderPressedHandler(cartAnalytics);
    RepeatOrderIdSelector firstAdapterLambda = new RepeatOrderIdSelector();
    RepeatOrderErrorFlow secondAdapterLambda = new RepeatOrderErrorFlow();
    // The adapter bundles the filter, the analytics handler built on cartAnalytics, the id
    // selector and the error flow, and is passed to the generic RepeatOrderMiddleware.
    RepeatOrderOrderGoodsMiddlewareAdapter repeatOrderAdapter = new RepeatOrderOrderGoodsMiddlewareAdapter(
        repeatOrderFunction, analyticsLambda, firstAdapterLambda, secondAdapterLambda);
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    CartItemAnalytics cartItemAnalytics = dependencies.getCartItemAnalytics();
    CartModeRepository cartModeRepository = dependencies.getCartModeRepository();
    // The CATALOG source goes into RepeatOrderMiddleware together with cartItemAnalytics.
    AddRemoveSource source = AddRemoveSource.CATALOG;
    RepeatOrderMiddleware repeatOrderMiddleware = new RepeatOrderMiddleware<>(orderRepository, cartCache,
        repeatOrderLogger, leaveOrderAtDoorSettings, orderRepeatRepository, repeatOrderAdapter,
        globalSnackbarNotificator, cartItemAnalytics, source, cartModeRepository);

    CartAnalytics openScreenAnalytics = dependencies.getCartAnalytics();
    SendOpenScreenAnalyticsMiddleware sendOpenScreenAnalyticsMiddleware =
        new SendOpenScreenAnalyticsMiddleware(openScreenAnalytics);

    FavoritesRepository favoritesRepository = dependencies.getFavoritesRepository();
    Router favoritesRouter = dependencies.getRouter();
    // The favorites click middleware is built from the repository plus an adapter that holds the
    // router.
    FavoritesClickMiddlewareAdapter favoritesClickAdapter = new FavoritesClickMiddlewareAdapter(favoritesRouter);
    FavoriteClickMiddleware favoriteClickMiddleware = new FavoriteClickMiddleware<>(favoritesRepository,
        favoritesClickAdapter);

    AuthMiddleware authMiddleware = new AuthMiddleware(dependencies.getAuthStatusDataSource());

    FavoritesRepository favoritesChangesRepository = dependencies.getFavoritesRepository();
    // The adapter receives a constructor reference, so each favorites-change result it handles is
    // turned into a new OrderGoodsEffect.ToggleFavorites.OnResult.
    FavoritesChangesListenerMiddlewareAdapter favoritesChangesAdapter =
        new FavoritesChangesListenerMiddlewareAdapter(OrderGoodsEffect.ToggleFavorites.OnResult::new);
    FavoriteChangeListenerMiddleware favoriteChangeListenerMiddleware = new FavoriteChangeListenerMiddleware<>(
        favoritesChangesRepository, favoritesChangesAdapter);

    GlobalSnackbarNotificator snackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    Context context = dependencies.getContext();
    // The formatter wraps the Android context and is used only by the snackbar middleware created
    // inline in the set below.
    CartErrorTextFormatter formatter = new CartErrorTextFormatter(context);

    // Each middleware must be a Function2 to fit this array. Kotlin's Array.toSet keeps the
    // array's iteration order and drops duplicates. Because all eight elements are distinct new
    // objects, the set holds eight middlewares, starting with initMiddleware.
    Set middlewares = ArraysKt.toSet(new Function2[]{initMiddleware, navigationMiddleware,
        repeatOrderMiddleware, sendOpenScreenAnalyticsMiddleware, favoriteClickMiddleware, authMiddleware,
        favoriteChangeListenerMiddleware, new OrderGoodsSnackbarMiddleware(snackbarNotificator, formatter)});

    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // A third getLogger call supplies the model's logger, alongside the untyped middleware set and
    // the dispatchers.
    return new OrderGoodsModel(middlewares, dispatchers, modelLogger);
  }
}
