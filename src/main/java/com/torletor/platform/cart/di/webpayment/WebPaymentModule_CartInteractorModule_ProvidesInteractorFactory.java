/*
 * Wires the web payment screen's model: get() resolves CartDependencies, the payment arguments and
 * five repository providers, builds the cart-cleaning and order-finalizing use cases from them,
 * and feeds those into a set of middleware functions. The result is a WebPaymentModel holding that
 * set with the dispatchers and logger from the dependencies. Use cases are built before the
 * middleware that needs them: CleanCartCase goes into ClearCartAndOpenOrderStatusCase, and both
 * that and FinalizeOrderPaymentCase go into CloseWebPaymentMiddleware. Every call builds the whole
 * graph anew.
 */
package com.torletor.platform.cart.di.webpayment;

import android.content.Context;

import com.lansatec.core.log.LentaLogger;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.common.mvi.middleware.CleanCartCase;
import com.torletor.platform.cart.common.mvi.middleware.ClearCartAndOpenOrderStatusCase;
import com.torletor.platform.cart.common.mvi.middleware.FinalizeOrderPaymentCase;
import com.torletor.platform.cart.di.CartDependencies;
import com.torletor.platform.cart.di.DaggerCartComponent$CartComponentImpl;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.cart.repository.ForceCartCleanRepository;
import com.torletor.platform.cart.webpayment.WebPaymentArguments;
import com.torletor.platform.cart.webpayment.mvi.WebPaymentModel;
import com.torletor.platform.cart.webpayment.mvi.middleware.CloseWebPaymentMiddleware;
import com.torletor.platform.cart.webpayment.mvi.middleware.OnRecivedSslErrorMiddleware;
import com.torletor.platform.cart.webpayment.mvi.middleware.PageLoadedAnalyticsMiddleware;
import com.torletor.platform.cart.webpayment.mvi.middleware.WebPaymentLoggerMiddleware;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.services.api.addresses.AddressesService;

import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.Provider;

import java.util.Set;

import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function2;

public final class WebPaymentModule_CartInteractorModule_ProvidesInteractorFactory implements Factory {
  public final Provider<CartDependencies> dependenciesProvider;

  /**
   * Held as a raw InstanceFactory, so its value gets its type only from the cast in get().
   */
  public final InstanceFactory argumentsProvider;

  public final Provider<AddCardResultDataSource> addCardResultDataSourceProvider;

  public final Provider<ForceCartCleanRepository> forceCartCleanRepositoryProvider;

  public final Provider<PaymentRepository> paymentRepositoryProvider;

  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;

  /**
   * The constructor only stores the providers; none of them is queried until get() runs, and the
   * module argument is not kept.
   */
  public WebPaymentModule_CartInteractorModule_ProvidesInteractorFactory(
      WebPaymentModule.CartInteractorModule module,
      InstanceFactory dependenciesProvider,
      InstanceFactory argumentsProvider,
      DaggerCartComponent$CartComponentImpl.GetAddCardResultDataSourceProvider addCardResultDataSourceProvider,
      Provider forceCartCleanRepositoryProvider,
      DaggerCartComponent$CartComponentImpl.GetPaymentRepositoryProvider paymentRepositoryProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider checkoutStateRepositoryProvider) {
    this.dependenciesProvider = dependenciesProvider;
    this.argumentsProvider = argumentsProvider;
    this.addCardResultDataSourceProvider = addCardResultDataSourceProvider;
    this.forceCartCleanRepositoryProvider = forceCartCleanRepositoryProvider;
    this.paymentRepositoryProvider = paymentRepositoryProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
  }

  @Override
  public final Object get() {
    // Every provider is queried up front, before any object is constructed, so a failing provider
    // stops the build before any use case exists.
    CartDependencies dependencies = dependenciesProvider.get();
    // This cast throws ClassCastException if the bound instance is not a WebPaymentArguments.
    WebPaymentArguments arguments = (WebPaymentArguments) argumentsProvider.get();
    AddCardResultDataSource addCardResultDataSource = addCardResultDataSourceProvider.get();
    ForceCartCleanRepository forceCartCleanRepository = forceCartCleanRepositoryProvider.get();
    PaymentRepository paymentRepository = paymentRepositoryProvider.get();
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
    CartAnalytics cartAnalytics = dependencies.getCartAnalytics();
    Router router = dependencies.getRouter();
    CartCache cartCache = dependencies.getCartCache();
    CartCleanedRepository cartCleanedRepository = dependencies.getCartCleanedRepository();
    // CleanCartCase takes the cart cache and the cleaned-cart repository and is used only as an
    // input to the order-status case below.
    CleanCartCase cleanCartCase = new CleanCartCase(cartCache, cartCleanedRepository);
    // The dependencies are read again for each use case instead of reusing the earlier locals;
    // whether they return the same instances depends on CartDependencies.
    Router orderStatusRouter = dependencies.getRouter();
    CartCache orderStatusCartCache = dependencies.getCartCache();
    AddressesService orderStatusAddressesService = dependencies.getAddressesService();
    // Receives the cleaner built above plus the force-clean repository, router, cart cache and
    // addresses service; CloseWebPaymentMiddleware is its only consumer here.
    ClearCartAndOpenOrderStatusCase clearCartAndOpenOrderStatusCase = new ClearCartAndOpenOrderStatusCase(
        cleanCartCase, forceCartCleanRepository, orderStatusRouter, orderStatusCartCache,
        orderStatusAddressesService);
    CartCheckoutRepository cartCheckoutRepository = dependencies.getCartCheckoutRepository();
    LentaLogger paymentLogger = dependencies.getLogger();
    CartCache paymentCartCache = dependencies.getCartCache();
    AddressesService paymentAddressesService = dependencies.getAddressesService();
    // Needs the payment, checkout and payment-availability repositories, so all three must be
    // bound for this factory to build.
    FinalizeOrderPaymentCase finalizeOrderPaymentCase = new FinalizeOrderPaymentCase(paymentRepository,
        cartCheckoutRepository, paymentAvailableRepository, paymentLogger, paymentCartCache,
        paymentAddressesService);
    CartCache closeCartCache = dependencies.getCartCache();
    GlobalSnackbarNotificator globalSnackbarNotificator = dependencies.getGlobalSnackbarNotificator();
    DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = dependencies.getDeliveryIntervalTextFormatter();
    AddressesService closeAddressesService = dependencies.getAddressesService();
    // Gets both use cases plus the arguments and checkout-state repository; its constructor takes
    // eleven parameters, and their order must match its signature.
    CloseWebPaymentMiddleware closeWebPaymentMiddleware = new CloseWebPaymentMiddleware(arguments,
        addCardResultDataSource, router, cartAnalytics, clearCartAndOpenOrderStatusCase,
        finalizeOrderPaymentCase, closeCartCache, closeAddressesService, globalSnackbarNotificator,
        checkoutStateRepository, deliveryIntervalTextFormatter);
    CartAnalytics pageLoadedCartAnalytics = dependencies.getCartAnalytics();
    // The page-loaded analytics middleware shares the same arguments object as the close
    // middleware.
    PageLoadedAnalyticsMiddleware pageLoadedAnalyticsMiddleware =
        new PageLoadedAnalyticsMiddleware(arguments, pageLoadedCartAnalytics);
    Context context = dependencies.getContext();
    LentaLogger sslErrorLogger = dependencies.getLogger();
    // The SSL-error middleware needs only the Android context and a logger.
    OnRecivedSslErrorMiddleware sslErrorMiddleware = new OnRecivedSslErrorMiddleware(context, sslErrorLogger);
    LentaLogger middlewareLogger = dependencies.getLogger();
    // The four middlewares are typed as Function2 and collected with Kotlin's toSet, which keeps
    // the array's iteration order.
    Set middlewares = ArraysKt.toSet(new Function2[]{closeWebPaymentMiddleware,
        pageLoadedAnalyticsMiddleware, sslErrorMiddleware, new WebPaymentLoggerMiddleware(middlewareLogger)});
    // The model receives the use cases only through the middleware set, alongside dispatchers and
    // a logger fetched here.
    return new WebPaymentModel(middlewares, dependencies.getDispatchers(), dependencies.getLogger());
  }
}
