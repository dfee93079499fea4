/*
 * Assembles the coupons widget model on each get() call. It reads the widget instance id, screen
 * context, widget dependencies and an error text formatter from their providers. It builds four
 * middlewares from them and passes the middleware set, dispatchers, logger and instance id to the
 * model. The widget analytics, error formatter and screen context are each given to both the
 * coupon-activation adapter and the analytics middleware. Every call builds fresh middlewares and
 * a fresh model, and nothing is kept between calls.
 */
package com.torletor.platform.cms.constructor.widgets.coupons.android.di.widget;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.error.ErrorTextFormatter;
import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cms.constructor.core.analytics.CmsScreenContextProvider;
import com.torletor.platform.cms.constructor.core.models.ids.CmsWidgetInstanceId;
import com.torletor.platform.cms.constructor.widgets.coupons.CmsCouponsWidgetModel;
import com.torletor.platform.cms.constructor.widgets.coupons.android.di.CmsCouponsWidgetDependencies;
import com.torletor.platform.cms.constructor.widgets.coupons.middleware.ActivateReceiptCouponMiddleware;
import com.torletor.platform.cms.constructor.widgets.coupons.middleware.AnalyticsMiddleware;
import com.torletor.platform.cms.constructor.widgets.coupons.middleware.CmsCouponsWidgetUpdatesMiddleware;
import com.torletor.platform.cms.constructor.widgets.coupons.middleware.NavigationMiddleware;
import com.torletor.platform.cms.constructor.widgets.coupons.middleware.adapter.ActivateCouponAdapter;
import com.torletor.platform.coupons.repository.ReceiptCouponActivationRepository;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CmsWidgetInstanceId> widgetInstanceIdProvider;

  public final InstanceFactory<CmsScreenContextProvider> screenContextProvider;

  public final Provider<CmsCouponsWidgetDependencies> dependenciesProvider;

  public final Provider<ErrorTextFormatter> errorTextFormatterProvider;

  /**
   * The first three arguments are InstanceFactory values that each return one fixed instance,
   * while the error formatter comes from a plain Provider and is requested from it on every get().
   */
  public CmsCouponsWidgetModule_CmsCouponsWidgetInteractorModule_ProvidesInteractorFactory(
      InstanceFactory<CmsWidgetInstanceId> widgetInstanceIdProvider,
      InstanceFactory<CmsScreenContextProvider> screenContextProvider,
      InstanceFactory<CmsCouponsWidgetDependencies> dependenciesProvider,
      Provider<ErrorTextFormatter> errorTextFormatterProvider) {
    this.widgetInstanceIdProvider = widgetInstanceIdProvider;
    this.screenContextProvider = screenContextProvider;
    this.dependenciesProvider = dependenciesProvider;
    this.errorTextFormatterProvider = errorTextFormatterProvider;
  }

  @Override
  public final Object get() {
    // All four providers are read once up front, so every middleware built below in this call
    // receives the same instances.
    CmsWidgetInstanceId widgetInstanceId = widgetInstanceIdProvider.get();
    CmsScreenContextProvider screenContext = screenContextProvider.get();
    CmsCouponsWidgetDependencies dependencies = dependenciesProvider.get();
    ErrorTextFormatter errorTextFormatter = errorTextFormatterProvider.get();
    // The updates middleware gets the same widget instance id that is later passed to the model,
    // and the same logger the model receives.
    CmsCouponsWidgetUpdatesMiddleware updatesMiddleware = new CmsCouponsWidgetUpdatesMiddleware(widgetInstanceId,
        dependencies.getCmsConstructorWidgetsReader(), dependencies.getLogger());
    ReceiptCouponActivationRepository receiptCouponActivationRepository = dependencies.getReceiptCouponActivationRepository();
    // The adapter bundles analytics, error formatting, snackbar notification and screen context
    // for the activation middleware, which pairs it with the receipt coupon activation repository
    // read just above.
    ActivateCouponAdapter activateCouponAdapter = new ActivateCouponAdapter(dependencies.getWidgetAnalytics(),
        errorTextFormatter, dependencies.getGlobalSnackbarNotificator(), screenContext);
    // Middlewares handled by the widget model
    Set middlewares = ArraysKt.toSet(new Function2[]{updatesMiddleware,
        new ActivateReceiptCouponMiddleware(activateCouponAdapter, receiptCouponActivationRepository),
        new NavigationMiddleware(dependencies.getStartedScreenTransferCouponFlowRepository(),
            dependencies.getRouter()),
        new AnalyticsMiddleware(dependencies.getWidgetAnalytics(), errorTextFormatter, screenContext)});
    // Dispatchers and logger are taken from the same dependencies instance the middlewares were
    // built from.
    AppDispatchers dispatchers = dependencies.getDispatchers();
    LentaLogger logger = dependencies.getLogger();
    return new CmsCouponsWidgetModel(middlewares, dispatchers, logger, widgetInstanceId);
  }
}
