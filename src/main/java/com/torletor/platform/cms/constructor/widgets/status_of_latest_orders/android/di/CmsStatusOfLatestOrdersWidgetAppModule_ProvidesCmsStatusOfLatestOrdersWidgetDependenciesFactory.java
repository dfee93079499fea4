/*
 * Dagger factory that gathers the app-level services the latest-orders widget needs and bundles
 * them into one CmsStatusOfLatestOrdersWidgetDependenciesImpl. The constructor only stores sixteen
 * providers and resolves nothing. get calls every provider, checks every result for null and then
 * passes the services into the bundle. Each get builds a new bundle, so any sharing between
 * callers has to come from whatever wraps this factory.
 */
package com.torletor.platform.cms.constructor.widgets.status_of_latest_orders.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics;
import com.torletor.platform.orderstatus.di.OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.OrderStatusWidgetDismissDataSource;
import com.torletor.platform.user.RateOrderBottomSheetVisibility;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

public final class CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetDependenciesFactory
    implements Factory {
  /**
   * Fields hold providers rather than values, so each get asks every provider again and uses
   * whatever it returns at that moment.
   */
  public final Provider<Context> contextProvider;

  /**
   * Router, logger and the cached user repository arrive as DelegateFactory objects, whose
   * delegate must be set before get is first called here, or that call throws.
   */
  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<OrderStatusWidgetDismissDataSource> orderStatusWidgetDismissDataSourceProvider;

  public final Provider<RateOrderBottomSheetVisibility> rateOrderBottomSheetVisibilityProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<RateRepository> rateRepositoryProvider;

  public final Provider<RateAnalytics> rateAnalyticsProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  /**
   * This provider is filled from the order status module's entry analytics factory, so the widget
   * uses the analytics object that module supplies.
   */
  public final Provider<OrderStatusEntryAnalytics> widgetAnalyticsProvider;

  /**
   * Parameters are positional and mostly raw Provider. A caller that swaps two of them still
   * compiles, and the mistake only shows as a ClassCastException when get assigns the result to a
   * typed local.
   */
  public CmsStatusOfLatestOrdersWidgetAppModule_ProvidesCmsStatusOfLatestOrdersWidgetDependenciesFactory(
      Provider contextProvider,
      DelegateFactory routerProvider,
      Provider dispatchersProvider,
      DelegateFactory loggerProvider,
      Provider cmsWidgetPayloadSourceProvider,
      Provider cmsConstructorWidgetsReaderProvider,
      Provider orderStatusWidgetDismissDataSourceProvider,
      Provider rateOrderBottomSheetVisibilityProvider,

      Provider orderRepositoryProvider,
      RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider,
      Provider rateAnalyticsProvider,
      Provider cartAnalyticsProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider togglesRepositoryProvider,
      Provider cartModeRepositoryProvider,
      OrderStatusModule_ProvideOrderStatusEntryAnalyticsFactory widgetAnalyticsProvider) {
    this.contextProvider = contextProvider;
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.orderStatusWidgetDismissDataSourceProvider = orderStatusWidgetDismissDataSourceProvider;
    this.rateOrderBottomSheetVisibilityProvider = rateOrderBottomSheetVisibilityProvider;

    this.orderRepositoryProvider = orderRepositoryProvider;
    this.rateRepositoryProvider = rateRepositoryProvider;
    this.rateAnalyticsProvider = rateAnalyticsProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // All sixteen providers are called first, in field order, before any null check, so every
    // provider runs even when an earlier one returned null.
    Context context = this.contextProvider.get();
    Router router = this.routerProvider.get();
    AppDispatchers dispatchers = this.dispatchersProvider.get();
    LentaLogger logger = this.loggerProvider.get();
    CmsWidgetPayloadSource payloadSource = this.cmsWidgetPayloadSourceProvider.get();
    CmsConstructorWidgetsReader widgetsReader = this.cmsConstructorWidgetsReaderProvider.get();
    OrderStatusWidgetDismissDataSource dismissDataSource = this.orderStatusWidgetDismissDataSourceProvider.get();
    RateOrderBottomSheetVisibility rateOrderBottomSheetVisibility = this.rateOrderBottomSheetVisibilityProvider.get();
    OrderRepository orderRepository = this.orderRepositoryProvider.get();
    RateRepository rateRepository = this.rateRepositoryProvider.get();
    RateAnalytics rateAnalytics = this.rateAnalyticsProvider.get();
    CartAnalytics cartAnalytics = this.cartAnalyticsProvider.get();
    CachedUserRepository cachedUserRepository = this.cachedUserRepositoryProvider.get();
    TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
    CartModeRepository cartModeRepository = this.cartModeRepositoryProvider.get();
    OrderStatusEntryAnalytics widgetAnalytics = this.widgetAnalyticsProvider.get();
    // getClass on null throws NullPointerException, so the first null in this sequence stops
    // construction and no bundle is returned.
    context.getClass();
    router.getClass();
    dispatchers.getClass();
    logger.getClass();
    payloadSource.getClass();
    widgetsReader.getClass();
    dismissDataSource.getClass();
    rateOrderBottomSheetVisibility.getClass();
    orderRepository.getClass();
    rateRepository.getClass();
    rateAnalytics.getClass();
    cartAnalytics.getClass();
    cachedUserRepository.getClass();
    togglesRepository.getClass();
    cartModeRepository.getClass();
    widgetAnalytics.getClass();
    // The constructor is positional, so this argument order must match the parameter list of
    // CmsStatusOfLatestOrdersWidgetDependenciesImpl.
    return new CmsStatusOfLatestOrdersWidgetDependenciesImpl(router,
        dispatchers, logger, payloadSource, widgetsReader, dismissDataSource, rateOrderBottomSheetVisibility, orderRepository, rateRepository, rateAnalytics,
        cartAnalytics, cachedUserRepository, togglesRepository, cartModeRepository, widgetAnalytics);
  }
}
