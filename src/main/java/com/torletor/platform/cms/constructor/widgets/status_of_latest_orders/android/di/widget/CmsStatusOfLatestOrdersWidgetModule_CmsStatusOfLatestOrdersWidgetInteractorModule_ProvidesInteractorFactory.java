/*
 * Assembles a CmsStatusOfLatestOrdersWidgetModel for one widget instance from three injected
 * inputs: the widget instance id, the screen context and the widget dependencies bundle. get()
 * reads every collaborator from the dependencies object and builds four middlewares (updates,
 * dismiss-load, interactions and analytics). It collects them into a set and hands that set to the
 * model together with dispatchers, a logger and the same widget instance id. Each call builds new
 * middlewares, adapters and a new model, so nothing constructed here is reused across calls.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContext;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.CmsStatusOfLatestOrdersWidgetModel;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di.CmsStatusOfLatestOrdersWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware.CmsStatusOfLatestOrdersDismissLoadMiddleware;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware.CmsStatusOfLatestOrdersWidgetAnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware.CmsStatusOfLatestOrdersWidgetInteractionsMiddleware;
import com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.middleware.CmsStatusOfLatestOrdersWidgetUpdatesMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  /**
   * Unlike the other two fields, this one is kept as a raw InstanceFactory, which is why get() has
   * to cast its result to CmsScreenContext.
   */
  public final InstanceFactory screenContextProvider;

  public final Provider<CmsStatusOfLatestOrdersWidgetDependencies> dependenciesProvider;

  /**
   * All three inputs are InstanceFactory objects, each wrapping one fixed instance, so get() sees
   * the same id, context and dependencies every time it runs.
   */
  public CmsStatusOfLatestOrdersWidgetModule_CmsStatusOfLatestOrdersWidgetInteractorModule_ProvidesInteractorFactory(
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
    CmsScreenContext screenContext = (CmsScreenContext) screenContextProvider.get();
    CmsStatusOfLatestOrdersWidgetDependencies dependencies = dependenciesProvider.get();
    CmsConstructorWidgetsReader cmsConstructorWidgetsReader = dependencies.getCmsConstructorWidgetsReader();
    LentaLogger updatesLogger = dependencies.getLogger();
    // The updates middleware receives widgetInstanceId, and the same id is later passed to the
    // model, so both work on the same widget.
    CmsStatusOfLatestOrdersWidgetUpdatesMiddleware updatesMiddleware = new CmsStatusOfLatestOrdersWidgetUpdatesMiddleware(widgetInstanceId,
        cmsConstructorWidgetsReader, updatesLogger);
    // The dismiss data source is fetched here for the dismiss-load middleware and fetched again at
    // the interactions step; whether both calls return one shared object depends on the
    // dependencies implementation.
    OrderStatusWidgetDismissDataSource dismissDataSource = dependencies.getOrderStatusWidgetDismissDataSource();
    RateOrderBottomSheetVisibility rateOrderBottomSheetVisibility = dependencies.getRateOrderBottomSheetVisibility();
    CmsStatusOfLatestOrdersDismissLoadMiddleware dismissLoadMiddleware = new CmsStatusOfLatestOrdersDismissLoadMiddleware(screenContext,
        dismissDataSource, rateOrderBottomSheetVisibility);
    Router router = dependencies.getRouter();
    OrderRepository orderRepository = dependencies.getOrderRepository();
    RateRepository rateRepository = dependencies.getRateRepository();
    // RateRepository is not handed over directly but wrapped in a new
    // OrderRatingDraftRepositoryAdapter; the deeplink decorator adapter needs no inputs and is
    // also created anew per call.
    OrderRatingDraftRepositoryAdapter ratingDraftRepositoryAdapter = new OrderRatingDraftRepositoryAdapter(rateRepository);
    OrderStatusDeeplinkDecoratorAdapter deeplinkDecoratorAdapter = new OrderStatusDeeplinkDecoratorAdapter();
    RateAnalytics rateAnalytics = dependencies.getRateAnalytics();
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    CachedUserRepository cachedUserRepository = dependencies.getCachedUserRepository();
    TogglesRepository togglesRepository = dependencies.getTogglesRepository();
    OrderStatusWidgetDismissDataSource interactionsDismissDataSource = dependencies.getOrderStatusWidgetDismissDataSource();
    CartModeRepository cartModeRepository = dependencies.getCartModeRepository();
    OrderStatusEntryAnalytics interactionsWidgetAnalytics = dependencies.getWidgetAnalytics();
    AppDispatchers interactionsDispatchers = dependencies.getDispatchers();
    LentaLogger interactionsLogger = dependencies.getLogger();
    // Fourteen positional arguments; screenContext here is the same object given to the
    // dismiss-load and analytics middlewares, so all three act for the same screen.
    CmsStatusOfLatestOrdersWidgetInteractionsMiddleware interactionsMiddleware = new CmsStatusOfLatestOrdersWidgetInteractionsMiddleware(screenContext,
        router, orderRepository, ratingDraftRepositoryAdapter, deeplinkDecoratorAdapter, rateAnalytics, cartAnalytics, cachedUserRepository,
        togglesRepository, interactionsDismissDataSource, cartModeRepository, interactionsWidgetAnalytics,
        interactionsDispatchers, interactionsLogger);
    OrderStatusEntryAnalytics analyticsWidgetAnalytics = dependencies.getWidgetAnalytics();
    // The middlewares are typed as Function2 and turned into a Set with Kotlin's ArraysKt.toSet,
    // which preserves the array's iteration order: updates, dismiss-load, interactions, then
    // analytics. Each element is a distinct new object, so none is dropped as a duplicate.
    Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware, dismissLoadMiddleware, interactionsMiddleware,
        new CmsStatusOfLatestOrdersWidgetAnalyticsMiddleware(analyticsWidgetAnalytics, screenContext)});
    AppDispatchers modelDispatchers = dependencies.getDispatchers();
    LentaLogger modelLogger = dependencies.getLogger();
    // The model gets its own dispatchers and logger lookups; widgetInstanceId ties it to the same
    // widget that the updates middleware watches.
    return new CmsStatusOfLatestOrdersWidgetModel(middlewares, modelDispatchers, modelLogger, widgetInstanceId);
  }
}
