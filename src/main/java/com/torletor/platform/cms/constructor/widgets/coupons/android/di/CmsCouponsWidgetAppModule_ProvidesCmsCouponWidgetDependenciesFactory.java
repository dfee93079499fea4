/*
 * Dagger factory that assembles one CmsCouponsWidgetDependenciesImpl from thirteen providers and
 * asks each provider for its value only when get() is called. The constructor only stores the
 * providers, so building the factory is cheap and does not depend on the order in which they
 * become ready. get() resolves each provider in turn and passes the results to the constructor by
 * position. Router and logger arrive as DelegateFactory instances, which Dagger uses to break
 * dependency cycles, and their delegates have to be set before the first get() here.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.repositories.CmsWidgetPayloadSource;
import com.torletor.platform.cms.constructor.core.stores.CmsConstructorWidgetsReader;
import com.torletor.platform.cms.constructor.widgets.coupons.analytics.CmsCouponsWidgetAnalytics;
import com.torletor.platform.coupons.repository.CouponsRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;
import com.torletor.platform.coupons.repository.ReceiptCouponDatabaseRepository;
import com.torletor.platform.coupons.repository.StartedScreenTransferCouponFlowRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.toggle.TogglesRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

/**
 * The factory is unscoped and caches nothing, so every get() call yields a separate dependencies
 * object holding whatever the providers return at that moment.
 */
public final class CmsCouponsWidgetAppModule_ProvidesCmsCouponWidgetDependenciesFactory implements Factory {
  /**
   * Each field holds a provider, not a resolved value, so the underlying objects are looked up
   * again on each get().
   */
  public final Provider<Context> contextProvider;

  public final Provider<Router> routerProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider;

  public final Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider;

  public final Provider<ReceiptCouponActivationRepository> receiptCouponActivationRepositoryProvider;

  public final Provider<CouponsRepository> couponsRepositoryProvider;

  public final Provider<StartedScreenTransferCouponFlowRepository> startedScreenTransferCouponFlowRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<CmsCouponsWidgetAnalytics> widgetAnalyticsProvider;

  /**
   * Router and logger are declared as DelegateFactory but stored in plain Provider fields, so
   * after construction they are used like any other provider.
   */
  public CmsCouponsWidgetAppModule_ProvidesCmsCouponWidgetDependenciesFactory(
      Provider<Context> contextProvider, DelegateFactory<Router> routerProvider,
      Provider<AppDispatchers> dispatchersProvider, DelegateFactory<LentaLogger> loggerProvider,
      Provider<CmsWidgetPayloadSource> cmsWidgetPayloadSourceProvider,
      Provider<CmsConstructorWidgetsReader> cmsConstructorWidgetsReaderProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<ReceiptCouponDatabaseRepository> receiptCouponDatabaseRepositoryProvider,
      Provider<ReceiptCouponActivationRepository> receiptCouponActivationRepositoryProvider,
      Provider<CouponsRepository> couponsRepositoryProvider,
      Provider<StartedScreenTransferCouponFlowRepository> startedScreenTransferCouponFlowRepositoryProvider,
      Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider,
      Provider<CmsCouponsWidgetAnalytics> widgetAnalyticsProvider) {
    this.contextProvider = contextProvider;
    // The DelegateFactory wrapper itself is stored, so a delegate set after this constructor runs
    // is still seen by get().
    this.routerProvider = routerProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.loggerProvider = loggerProvider;
    this.cmsWidgetPayloadSourceProvider = cmsWidgetPayloadSourceProvider;
    this.cmsConstructorWidgetsReaderProvider = cmsConstructorWidgetsReaderProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.receiptCouponDatabaseRepositoryProvider = receiptCouponDatabaseRepositoryProvider;
    this.receiptCouponActivationRepositoryProvider = receiptCouponActivationRepositoryProvider;
    this.couponsRepositoryProvider = couponsRepositoryProvider;
    this.startedScreenTransferCouponFlowRepositoryProvider = startedScreenTransferCouponFlowRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.widgetAnalyticsProvider = widgetAnalyticsProvider;
  }

  @Override
  public final Object get() {
    // The values are resolved left to right and passed by position, so the order must match the
    // CmsCouponsWidgetDependenciesImpl constructor. An exception from any provider, such as an
    // unset router delegate, is thrown from this call before the object is built.
    return new CmsCouponsWidgetDependenciesImpl(contextProvider.get(), routerProvider.get(), dispatchersProvider.get(), loggerProvider.get(), cmsWidgetPayloadSourceProvider.get(), cmsConstructorWidgetsReaderProvider.get(), togglesRepositoryProvider.get(), receiptCouponDatabaseRepositoryProvider.get(), receiptCouponActivationRepositoryProvider.get(), couponsRepositoryProvider.get(), startedScreenTransferCouponFlowRepositoryProvider.get(), globalSnackbarNotificatorProvider.get(), widgetAnalyticsProvider.get());
  }
}
