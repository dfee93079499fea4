/*
 * Supplies the order-history feature's dependency object through Dagger by holding one provider
 * per input and, on demand, resolving them all and handing the results to
 * OrderHistoryDependenciesModule. Construction and resolution are split: the constructor only
 * stores the providers, and nothing is fetched until get() runs. Each get() call asks every stored
 * provider for its value once, in the fixed order of the module method's parameters, and returns
 * whatever that method builds. Several inputs arrive as DelegateFactory or as concrete provider
 * classes rather than plain Provider, but all are stored under the Provider interface, so get()
 * treats them alike.
 */
package ru.talrolor.ui.orderhistory.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.FetcherQrCodeUrlRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.NoProductActionsRepository;
import com.torletor.platform.cart.OnboardEditPaymentRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderhistory.OrderHistoryAnalytics;
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import java.util.Optional;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.DaggerAppComponent$PresentJdkOptionalInstanceProvider;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory;

/**
 * Implements the raw Factory type, so get() is declared to return Object and the module's result
 * leaves this class without a static type; a caller that needs the specific type has to cast it.
 */
public final class OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory implements Factory {
  /**
   * Every field is public, final and set only in the constructor; within this class each is read
   * only by get(), which calls it exactly once per invocation.
   */
  public final Provider<Context> contextProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Arrives as a DelegateFactory, which forwards get() to a delegate assigned after construction
   * so that a dependency cycle can be wired; asking it for a value before that assignment fails
   * with an IllegalStateException.
   */
  public final Provider<LentaLogger> loggerProvider;

  /**
   * Also a DelegateFactory, so the component must finish assigning the router's delegate before
   * anything calls get() on this factory.
   */
  public final Provider<Router> routerProvider;

  public final Provider<OrderHistoryAnalytics> orderHistoryAnalyticsProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  /**
   * Declared as a general Provider, but the constructor only accepts
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory for this slot, so the auth
   * status source always comes from that factory.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider;

  public final Provider<NoProductRepository> noProductRepositoryProvider;

  public final Provider<NoProductActionsRepository> noProductActionsRepositoryProvider;

  public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  /**
   * Same pattern as the auth slot: the constructor takes only
   * KmpAddressModule_ProvideSelectedAddressesDataSourceFactory here, while the field keeps the
   * wider Provider type so get() needs no knowledge of that class.
   */
  public final Provider<SelectedAddressesDataSource> selectedAddressesDataSourceProvider;

  public final Provider<OrderHistoryTabDataSource> orderHistoryTabDataSourceProvider;

  public final Provider<WillBeSoonRepository> willBeSoonRepositoryProvider;

  /**
   * Filled from AppModule_ProvideApplicationTypeFactory; like the other concrete factories it is
   * read through the Provider interface only.
   */
  public final Provider<ApplicationType> applicationTypeProvider;

  public final Provider<BrandConfigProvider> brandConfigProvider;

  /**
   * Another DelegateFactory slot, so the same rule applies: its delegate must be in place before
   * the first get() on this factory, or that call throws.
   */
  public final Provider<CachedUserRepository> cachedUserRepositoryProvider;

  public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

  /**
   * Comes from SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory and is resolved right
   * after supportMethodsDataSourceProvider, matching the module's argument order.
   */
  public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;

  public final Provider<RateAnalytics> rateAnalyticsProvider;

  /**
   * Set from RateDependenciesModule_ProvideRateRepositoryFactory, while rateAnalyticsProvider
   * above accepts any Provider of its type.
   */
  public final Provider<RateRepository> rateRepositoryProvider;

  public final Provider<CoreAddressRepository> coreAddressRepositoryProvider;

  public final Provider<AddressesService> addressesServiceProvider;

  public final Provider<StoresLegendDataSource> storesLegendDataSourceProvider;

  public final Provider<FetcherQrCodeUrlRepository> fetcherQrCodeUrlRepositoryProvider;

  /**
   * Fed from OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory; get()
   * resolves it between the QR code URL repository and the checkout repository.
   */
  public final Provider<OnboardEditPaymentRepository> onboardEditPaymentRepositoryProvider;

  public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;

  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  public final Provider<UserLeaveOrderAtDoorSettings> leaveOrderAtDoorSettingsProvider;

  public final Provider<OrderRepeatRepository> orderRepeatRepositoryProvider;

  public final Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<PickupMethodsRepository> pickupMethodsRepositoryProvider;

  public final Provider<EditOrderRepository> editOrderRepositoryProvider;

  /**
   * The fourth DelegateFactory input, after the logger, router and cached-user slots; each of the
   * four must have its delegate set before get() is called.
   */
  public final Provider<NetClientConfig> netClientConfigProvider;

  public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;

  public final Provider<TokenProvider> tokenProvider;

  public final Provider<PaymentTypesDataSource> paymentTypesDataSourceProvider;

  public final Provider<PaymentMethodResultDataSource> paymentMethodResultDataSourceProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  /**
   * Filled from PaymentsModule_ProvidePaymentAvailableRepositoryFactory in the constructor.
   */
  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<CartJrpcNetInterface> cartJrpcNetInterfaceProvider;

  public final Provider<HiddenOrdersDataSource> hiddenOrdersDataSourceProvider;

  public final Provider<EditAddressEditRepository> editAddressEditRepositoryProvider;

  public final Provider<DeliveryIntervalEditRepository> deliveryIntervalEditRepositoryProvider;

  /**
   * Yields a java.util.Optional, so the module receives an Optional, which may be empty, rather
   * than a nullable reference; the constructor takes it from
   * DaggerAppComponent$PresentJdkOptionalInstanceProvider.
   */
  public final Provider<Optional<CmsPlacesReloadMiddlewareFactory>> cmsPlacesReloadMiddlewareFactoryProvider;

  /**
   * Last field, and its provider is resolved last in get(); adding an input means adding a field
   * here, a constructor parameter and assignment, and an argument at the matching position in the
   * get() call.
   */
  public final Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider;

  /**
   * Takes 54 providers, one per field, and only stores them; it neither calls any of them nor
   * checks them for null, so building the factory creates no dependency and a DelegateFactory can
   * be passed before its delegate exists.
   */
  public OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory(
      Provider<Context> contextProvider, Provider<AppDispatchers> dispatchersProvider,
      DelegateFactory loggerProvider, DelegateFactory routerProvider,
      Provider<OrderHistoryAnalytics> orderHistoryAnalyticsProvider,
      Provider<TogglesRepository> togglesRepositoryProvider,
      Provider<OrderRepository> orderRepositoryProvider,
      Provider<OrderHistoryRepository> orderHistoryRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider<CartCache> cartCacheProvider, Provider<CartAnalytics> cartAnalyticsProvider,
      Provider<CartModeRepository> cartModeRepositoryProvider,
      Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider,
      Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider,
      Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider,
      Provider<NoProductRepository> noProductRepositoryProvider,
      Provider<NoProductActionsRepository> noProductActionsRepositoryProvider,
      Provider<SavedAddressDataSource> savedAddressDataSourceProvider,
      KmpAddressModule_ProvideSelectedAddressesDataSourceFactory selectedAddressesDataSourceProvider,
      Provider<OrderHistoryTabDataSource> orderHistoryTabDataSourceProvider,
      Provider<WillBeSoonRepository> willBeSoonRepositoryProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider<BrandConfigProvider> brandConfigProvider,
      DelegateFactory cachedUserRepositoryProvider,
      Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider,
      SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider,
      Provider<RateAnalytics> rateAnalyticsProvider,
      RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider,
      Provider<CoreAddressRepository> coreAddressRepositoryProvider,
      Provider<AddressesService> addressesServiceProvider,
      Provider<StoresLegendDataSource> storesLegendDataSourceProvider,
      Provider<FetcherQrCodeUrlRepository> fetcherQrCodeUrlRepositoryProvider,
      OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory onboardEditPaymentRepositoryProvider,
      Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider,
      Provider<CartItemAnalytics> cartItemAnalyticsProvider,
      Provider<UserLeaveOrderAtDoorSettings> leaveOrderAtDoorSettingsProvider,
      Provider<OrderRepeatRepository> orderRepeatRepositoryProvider,
      Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider,
      Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider,
      Provider<PickupMethodsRepository> pickupMethodsRepositoryProvider,
      Provider<EditOrderRepository> editOrderRepositoryProvider,
      DelegateFactory netClientConfigProvider,
      Provider<SessionTokenDataSource> sessionTokenDataSourceProvider,
      Provider<TokenProvider> tokenProvider,
      Provider<PaymentTypesDataSource> paymentTypesDataSourceProvider,
      Provider<PaymentMethodResultDataSource> paymentMethodResultDataSourceProvider,
      Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider<CartJrpcNetInterface> cartJrpcNetInterfaceProvider,
      Provider<HiddenOrdersDataSource> hiddenOrdersDataSourceProvider,
      Provider<EditAddressEditRepository> editAddressEditRepositoryProvider,
      Provider<DeliveryIntervalEditRepository> deliveryIntervalEditRepositoryProvider,
      DaggerAppComponent$PresentJdkOptionalInstanceProvider cmsPlacesReloadMiddlewareFactoryProvider,
      Provider<SubscriptionStatusRuntime> subscriptionStatusRuntimeProvider) {
    // Assignments follow the parameter order; since every field is final, each must be assigned
    // exactly once here or the class does not compile.
    this.contextProvider = contextProvider;
    this.dispatchersProvider = dispatchersProvider;
    // Storing the DelegateFactory reference is enough: its delegate can still be assigned later,
    // because get() looks it up only when called.
    this.loggerProvider = loggerProvider;
    this.routerProvider = routerProvider;
    this.orderHistoryAnalyticsProvider = orderHistoryAnalyticsProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
    // The specific auth factory is widened here to the Provider field type, which is all get()
    // relies on.
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.successRateOrderRepositoryProvider = successRateOrderRepositoryProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.onesAddedToCartRepositoryProvider = onesAddedToCartRepositoryProvider;
    this.noProductRepositoryProvider = noProductRepositoryProvider;
    this.noProductActionsRepositoryProvider = noProductActionsRepositoryProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    // Same widening for the selected-addresses factory; the stored object is still that concrete
    // factory.
    this.selectedAddressesDataSourceProvider = selectedAddressesDataSourceProvider;
    this.orderHistoryTabDataSourceProvider = orderHistoryTabDataSourceProvider;
    this.willBeSoonRepositoryProvider = willBeSoonRepositoryProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
    this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
    this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
    this.rateAnalyticsProvider = rateAnalyticsProvider;
    this.rateRepositoryProvider = rateRepositoryProvider;
    this.coreAddressRepositoryProvider = coreAddressRepositoryProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    this.storesLegendDataSourceProvider = storesLegendDataSourceProvider;
    this.fetcherQrCodeUrlRepositoryProvider = fetcherQrCodeUrlRepositoryProvider;
    this.onboardEditPaymentRepositoryProvider = onboardEditPaymentRepositoryProvider;
    this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.leaveOrderAtDoorSettingsProvider = leaveOrderAtDoorSettingsProvider;
    this.orderRepeatRepositoryProvider = orderRepeatRepositoryProvider;
    this.alcoholScheduleErrorRepositoryProvider = alcoholScheduleErrorRepositoryProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.pickupMethodsRepositoryProvider = pickupMethodsRepositoryProvider;
    this.editOrderRepositoryProvider = editOrderRepositoryProvider;
    // Stores only the reference, so the delegate behind the network client config can be set after
    // this factory is built.
    this.netClientConfigProvider = netClientConfigProvider;
    this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
    this.tokenProvider = tokenProvider;
    this.paymentTypesDataSourceProvider = paymentTypesDataSourceProvider;
    this.paymentMethodResultDataSourceProvider = paymentMethodResultDataSourceProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.cartJrpcNetInterfaceProvider = cartJrpcNetInterfaceProvider;
    this.hiddenOrdersDataSourceProvider = hiddenOrdersDataSourceProvider;
    this.editAddressEditRepositoryProvider = editAddressEditRepositoryProvider;
    this.deliveryIntervalEditRepositoryProvider = deliveryIntervalEditRepositoryProvider;
    // The Optional-producing provider is stored like any other; whether its Optional is empty is
    // decided by that provider, not here.
    this.cmsPlacesReloadMiddlewareFactoryProvider = cmsPlacesReloadMiddlewareFactoryProvider;
    // After this assignment the factory holds references only; all resolution work is deferred to
    // get().
    this.subscriptionStatusRuntimeProvider = subscriptionStatusRuntimeProvider;
  }

  /**
   * Each call re-reads every provider, so whether repeated calls share instances depends on those
   * providers and on OrderHistoryDependenciesModule, not on this class.
   */
  @Override
  public final Object get() {
    // The module is reached through its static INSTANCE, so the factory stores no module object.
    // The arguments are positional: their order must match the parameter list of
    // providesOrderHistoryDependencies, and the compiler catches a swap only where the two types
    // differ. Java evaluates them left to right, so a provider that throws stops the call before
    // later providers run and before the module method is invoked. Example: if
    // netClientConfigProvider's delegate is unset, the 42nd argument fails after the first 41
    // providers have already been asked for values, and no dependencies object is returned.
    return OrderHistoryDependenciesModule.INSTANCE.providesOrderHistoryDependencies(contextProvider.get(), dispatchersProvider.get(), loggerProvider.get(), routerProvider.get(), orderHistoryAnalyticsProvider.get(), togglesRepositoryProvider.get(), orderRepositoryProvider.get(), orderHistoryRepositoryProvider.get(), authStatusDataSourceProvider.get(), cartCacheProvider.get(), cartAnalyticsProvider.get(), cartModeRepositoryProvider.get(), successRateOrderRepositoryProvider.get(), globalSnackbarNotificatorProvider.get(), onesAddedToCartRepositoryProvider.get(), noProductRepositoryProvider.get(), noProductActionsRepositoryProvider.get(), savedAddressDataSourceProvider.get(), selectedAddressesDataSourceProvider.get(), orderHistoryTabDataSourceProvider.get(), willBeSoonRepositoryProvider.get(), applicationTypeProvider.get(), brandConfigProvider.get(), cachedUserRepositoryProvider.get(), supportMethodsDataSourceProvider.get(), supportMethodsAnalyticsProvider.get(), rateAnalyticsProvider.get(), rateRepositoryProvider.get(), coreAddressRepositoryProvider.get(), addressesServiceProvider.get(), storesLegendDataSourceProvider.get(), fetcherQrCodeUrlRepositoryProvider.get(), onboardEditPaymentRepositoryProvider.get(), cartCheckoutRepositoryProvider.get(), cartItemAnalyticsProvider.get(), leaveOrderAtDoorSettingsProvider.get(), orderRepeatRepositoryProvider.get(), alcoholScheduleErrorRepositoryProvider.get(), navigateSourceToCartRepositoryProvider.get(), pickupMethodsRepositoryProvider.get(), editOrderRepositoryProvider.get(), netClientConfigProvider.get(), sessionTokenDataSourceProvider.get(), tokenProvider.get(), paymentTypesDataSourceProvider.get(), paymentMethodResultDataSourceProvider.get(), paymentMethodsRepositoryProvider.get(), paymentAvailableRepositoryProvider.get(), cartJrpcNetInterfaceProvider.get(), hiddenOrdersDataSourceProvider.get(), editAddressEditRepositoryProvider.get(), deliveryIntervalEditRepositoryProvider.get(), cmsPlacesReloadMiddlewareFactoryProvider.get(), subscriptionStatusRuntimeProvider.get());
  }
}
