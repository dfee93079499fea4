/*
 * Builds the dependency object for the order details module by implementing Dagger's Factory over
 * one Provider per required service. The constructor only stores the providers it receives and
 * calls none of them, so providers wrapped in DelegateFactory can have their delegates set after
 * this factory exists. Each call to get asks every stored provider except routerProvider for its
 * value, in field order. It then passes values from them, plus routerProvider itself, into a new
 * OrderDetailsModule$providesModuleDependencies$1. Apart from the provider fields, which never
 * change after construction, no state is kept between calls.
 */
package com.torletor.platform.orderdetails.di;

import android.content.Context;

import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.FetcherQrCodeUrlRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.NoProductActionsRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.TipsAnalyticsRepository;
import com.torletor.platform.cart.TipsRepository;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.common.repository.CopyOrderStatusRepository;
import com.torletor.platform.cart.android.common.repository.OrderPickupTakeRepository;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.cart.repository.CheckoutStateRepository;
import com.torletor.platform.entity.app.AppVersion;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;
import com.torletor.platform.orderhistory.repository.OrderHistoryRepository;
import com.torletor.platform.payments.di.PaymentsModule_ProvidePaymentAvailableRepositoryFactory;
import com.torletor.platform.payments.repository.PaymentAvailableRepository;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.UserXRecordingRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;

/**
 * A get call makes 52 provider lookups, one per field except routerProvider, and builds one new
 * object. Three calls make 156 lookups and return three distinct objects, whether or not the
 * underlying providers cache their values. Nothing here caches the result, so any scoping must
 * happen around this factory.
 */
public final class OrderDetailsModule_ProvidesModuleDependenciesFactory implements Factory {
  /**
   * Resolved first in get, so if it throws, no other provider is asked and no object is built.
   */
  public final Provider<Context> contextProvider;

  public final Provider<TipsAnalyticsRepository> tipsAnalyticsRepositoryProvider;

  /**
   * The constructor accepts this only as an
   * AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory, so an arbitrary Provider cannot
   * be passed here without changing the signature; get still uses it only through the Provider
   * interface.
   */
  public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;

  public final Provider<TipsRepository> tipsRepositoryProvider;

  public final Provider<UserXRecordingRepository> userXRecordingRepositoryProvider;

  public final Provider<AppVersion> appVersionProvider;

  /**
   * Also fixed to a concrete factory type in the constructor:
   * SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory.
   */
  public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;

  public final Provider<TogglesRepository> togglesRepositoryProvider;

  public final Provider<DeliveryIntervalEditRepository> deliveryIntervalEditRepositoryProvider;

  public final Provider<EditAddressEditRepository> editAddressEditRepositoryProvider;

  public final Provider<AddressChangeDataSource> addressChangeDataSourceProvider;

  public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;

  public final Provider<EditOrderRepository> editOrderRepositoryProvider;

  /**
   * Comes from KmpAddressModule_ProvideSelectedAddressDataSourceFactory. Keep it apart from
   * selectedAddressesDataSourceProvider further down: the two types differ only by a plural and
   * come from sibling KmpAddressModule factories.
   */
  public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;

  public final Provider<ApplicationType> applicationTypeProvider;

  /**
   * The field name ends in Provider because its element type is BrandConfigProvider; get stores
   * the resolved value in the local brandConfig.
   */
  public final Provider<BrandConfigProvider> brandConfigProvider;

  public final Provider<AppDispatchers> dispatchersProvider;

  /**
   * Arrives as a DelegateFactory rather than a plain Provider, so it can be handed over before the
   * binding it forwards to is attached. Its get must not run until that delegate is set, because
   * DelegateFactory throws IllegalStateException otherwise.
   */
  public final Provider<LentaLogger> loggerProvider;

  public final Provider<CartAnalytics> cartAnalyticsProvider;

  /**
   * Also a DelegateFactory, and the only field get never resolves. The provider object itself goes
   * into the result, so the router is looked up only when that object calls get on it, not while
   * this factory runs.
   */
  public final Provider<Router> routerProvider;

  public final Provider<OrderRepository> orderRepositoryProvider;

  public final Provider<OrderHistoryRepository> orderHistoryRepositoryProvider;

  public final Provider<CheckoutStateRepository> checkoutStateRepositoryProvider;

  public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;

  public final Provider<CopyOrderStatusRepository> copyOrderStatusRepositoryProvider;

  public final Provider<OrderGoodsScreenRepository> orderGoodsScreenRepositoryProvider;

  public final Provider<OrderRepeatRepository> orderRepeatRepositoryProvider;

  /**
   * The constructor requires PaymentsModule_ProvidePaymentAvailableRepositoryFactory for this
   * field.
   */
  public final Provider<PaymentAvailableRepository> paymentAvailableRepositoryProvider;

  public final Provider<OrderPickupTakeRepository> orderPickupTakeRepositoryProvider;

  public final Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider;

  public final Provider<WillBeSoonRepository> willBeSoonRepositoryProvider;

  /**
   * The constructor requires RateDependenciesModule_ProvideRateRepositoryFactory for this field.
   */
  public final Provider<RateRepository> rateRepositoryProvider;

  public final Provider<NoProductRepository> noProductRepositoryProvider;

  public final Provider<NoProductActionsRepository> noProductActionsRepositoryProvider;

  public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;

  /**
   * Comes from KmpAddressModule_ProvideSelectedAddressesDataSourceFactory, the plural counterpart
   * of selectedAddressDataSourceProvider.
   */
  public final Provider<SelectedAddressesDataSource> selectedAddressesDataSourceProvider;

  public final Provider<RateAnalytics> rateAnalyticsProvider;

  public final Provider<CartCache> cartCacheProvider;

  public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;

  public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;

  public final Provider<CartModeRepository> cartModeRepositoryProvider;

  public final Provider<FetcherQrCodeUrlRepository> fetcherQrCodeUrlRepositoryProvider;

  public final Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider;

  public final Provider<CoreAddressRepository> coreAddressRepositoryProvider;

  public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;

  public final Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider;

  /**
   * The field name drops the User prefix of its UserLeaveOrderAtDoorSettings type; the matching
   * local in get is leaveOrderAtDoorSettings.
   */
  public final Provider<UserLeaveOrderAtDoorSettings> leaveOrderAtDoorSettingsProvider;

  public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;

  public final Provider<HiddenOrdersDataSource> hiddenOrdersDataSourceProvider;

  public final Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider;

  public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;

  /**
   * Resolved second to last in get but passed early in the argument list, right after
   * selectedAddressDataSource. Lookup order and argument order are independent of each other.
   */
  public final Provider<AddressesService> addressesServiceProvider;

  /**
   * Resolved last and passed last.
   */
  public final Provider<DeliveryIntervalTextFormatter> deliveryIntervalTextFormatterProvider;

  /**
   * Most parameters are raw Provider, so the assignments below are unchecked. A provider with the
   * wrong element type is accepted here and fails only later, with a ClassCastException, when get
   * assigns its value to the typed local. Parameters declared as a concrete factory or as
   * DelegateFactory restrict what callers may pass.
   */
  public OrderDetailsModule_ProvidesModuleDependenciesFactory(OrderDetailsModule module,
      Provider contextProvider, Provider tipsAnalyticsRepositoryProvider,
      AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider,
      Provider tipsRepositoryProvider,
      Provider userXRecordingRepositoryProvider,
      Provider appVersionProvider,
      SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider,
      Provider togglesRepositoryProvider,
      Provider deliveryIntervalEditRepositoryProvider,
      Provider editAddressEditRepositoryProvider,
      Provider addressChangeDataSourceProvider,
      Provider cartCheckoutRepositoryProvider,
      Provider editOrderRepositoryProvider,
      KmpAddressModule_ProvideSelectedAddressDataSourceFactory selectedAddressDataSourceProvider,
      AppModule_ProvideApplicationTypeFactory applicationTypeProvider,
      Provider brandConfigProvider,
      Provider dispatchersProvider, DelegateFactory loggerProvider,
      Provider cartAnalyticsProvider, DelegateFactory routerProvider,
      Provider orderRepositoryProvider,
      Provider orderHistoryRepositoryProvider,
      Provider checkoutStateRepositoryProvider,
      Provider paymentMethodsRepositoryProvider,
      Provider copyOrderStatusRepositoryProvider,
      Provider orderGoodsScreenRepositoryProvider,
      Provider orderRepeatRepositoryProvider,
      PaymentsModule_ProvidePaymentAvailableRepositoryFactory paymentAvailableRepositoryProvider,
      Provider orderPickupTakeRepositoryProvider,
      Provider alcoholScheduleErrorRepositoryProvider,
      Provider willBeSoonRepositoryProvider,
      RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider,
      Provider noProductRepositoryProvider,
      Provider noProductActionsRepositoryProvider,
      Provider savedAddressDataSourceProvider,
      KmpAddressModule_ProvideSelectedAddressesDataSourceFactory selectedAddressesDataSourceProvider,
      Provider rateAnalyticsProvider, Provider cartCacheProvider,
      Provider supportMethodsDataSourceProvider,
      Provider navigateSourceToCartRepositoryProvider,
      Provider cartModeRepositoryProvider,
      Provider fetcherQrCodeUrlRepositoryProvider,
      Provider successRateOrderRepositoryProvider,
      Provider coreAddressRepositoryProvider,
      Provider tabBarElevationManagementRepositoryProvider,
      Provider bonusHistoryOpeningSourceRepositoryProvider,
      Provider leaveOrderAtDoorSettingsProvider,
      Provider globalSnackbarNotificatorProvider,
      Provider hiddenOrdersDataSourceProvider,
      Provider onesAddedToCartRepositoryProvider,
      Provider cartItemAnalyticsProvider,
      Provider addressesServiceProvider,
      Provider deliveryIntervalTextFormatterProvider) {
    // Assignments only, with no provider called, so building this factory triggers no lookups and
    // leaves DelegateFactory delegates free to be set afterwards.
    this.contextProvider = contextProvider;
    this.tipsAnalyticsRepositoryProvider = tipsAnalyticsRepositoryProvider;
    // The field is typed Provider<AuthStatusDataSource>, so although a concrete factory is stored,
    // nothing else in this class depends on that factory type.
    this.authStatusDataSourceProvider = authStatusDataSourceProvider;
    this.tipsRepositoryProvider = tipsRepositoryProvider;
    this.userXRecordingRepositoryProvider = userXRecordingRepositoryProvider;
    this.appVersionProvider = appVersionProvider;
    this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
    this.togglesRepositoryProvider = togglesRepositoryProvider;
    this.deliveryIntervalEditRepositoryProvider = deliveryIntervalEditRepositoryProvider;
    this.editAddressEditRepositoryProvider = editAddressEditRepositoryProvider;
    this.addressChangeDataSourceProvider = addressChangeDataSourceProvider;
    this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
    this.editOrderRepositoryProvider = editOrderRepositoryProvider;
    this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
    this.applicationTypeProvider = applicationTypeProvider;
    this.brandConfigProvider = brandConfigProvider;
    this.dispatchersProvider = dispatchersProvider;
    // Stores the DelegateFactory as is; reading it here instead of storing it would defeat setting
    // its delegate later.
    this.loggerProvider = loggerProvider;
    this.cartAnalyticsProvider = cartAnalyticsProvider;
    this.routerProvider = routerProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.orderHistoryRepositoryProvider = orderHistoryRepositoryProvider;
    this.checkoutStateRepositoryProvider = checkoutStateRepositoryProvider;
    this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
    this.copyOrderStatusRepositoryProvider = copyOrderStatusRepositoryProvider;
    this.orderGoodsScreenRepositoryProvider = orderGoodsScreenRepositoryProvider;
    this.orderRepeatRepositoryProvider = orderRepeatRepositoryProvider;
    this.paymentAvailableRepositoryProvider = paymentAvailableRepositoryProvider;
    this.orderPickupTakeRepositoryProvider = orderPickupTakeRepositoryProvider;
    this.alcoholScheduleErrorRepositoryProvider = alcoholScheduleErrorRepositoryProvider;
    this.willBeSoonRepositoryProvider = willBeSoonRepositoryProvider;
    this.rateRepositoryProvider = rateRepositoryProvider;
    this.noProductRepositoryProvider = noProductRepositoryProvider;
    this.noProductActionsRepositoryProvider = noProductActionsRepositoryProvider;
    this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
    this.selectedAddressesDataSourceProvider = selectedAddressesDataSourceProvider;
    this.rateAnalyticsProvider = rateAnalyticsProvider;
    this.cartCacheProvider = cartCacheProvider;
    this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
    this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
    this.cartModeRepositoryProvider = cartModeRepositoryProvider;
    this.fetcherQrCodeUrlRepositoryProvider = fetcherQrCodeUrlRepositoryProvider;
    this.successRateOrderRepositoryProvider = successRateOrderRepositoryProvider;
    this.coreAddressRepositoryProvider = coreAddressRepositoryProvider;
    this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
    this.bonusHistoryOpeningSourceRepositoryProvider = bonusHistoryOpeningSourceRepositoryProvider;
    this.leaveOrderAtDoorSettingsProvider = leaveOrderAtDoorSettingsProvider;
    this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
    this.hiddenOrdersDataSourceProvider = hiddenOrdersDataSourceProvider;
    this.onesAddedToCartRepositoryProvider = onesAddedToCartRepositoryProvider;
    this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
    this.addressesServiceProvider = addressesServiceProvider;
    // Every one of the 53 fields is assigned exactly once above. They are final, so a provider
    // cannot be replaced after construction.
    this.deliveryIntervalTextFormatterProvider = deliveryIntervalTextFormatterProvider;
  }

  /**
   * Resolves the providers one after another and builds a new result on each call. If any
   * provider's get throws, the exception propagates, the providers after it are not asked, and
   * nothing is returned.
   */
  @Override
  public final Object get() {
    // Each local has a concrete type, so this is where a mismatched raw provider from the
    // constructor would throw ClassCastException, line by line in this order.
    Context context = contextProvider.get();
    TipsAnalyticsRepository tipsAnalyticsRepository = tipsAnalyticsRepositoryProvider.get();
    AuthStatusDataSource authStatusDataSource = authStatusDataSourceProvider.get();
    TipsRepository tipsRepository = tipsRepositoryProvider.get();
    UserXRecordingRepository userXRecordingRepository = userXRecordingRepositoryProvider.get();
    AppVersion appVersion = appVersionProvider.get();
    SupportMethodsAnalytics supportMethodsAnalytics = supportMethodsAnalyticsProvider.get();
    TogglesRepository togglesRepository = togglesRepositoryProvider.get();
    DeliveryIntervalEditRepository deliveryIntervalEditRepository = deliveryIntervalEditRepositoryProvider.get();
    EditAddressEditRepository editAddressEditRepository = editAddressEditRepositoryProvider.get();
    AddressChangeDataSource addressChangeDataSource = addressChangeDataSourceProvider.get();
    CartCheckoutRepository cartCheckoutRepository = cartCheckoutRepositoryProvider.get();
    EditOrderRepository editOrderRepository = editOrderRepositoryProvider.get();
    // Resolved through the KmpAddressModule factory stored in this field.
    SelectedAddressDataSource selectedAddressDataSource = selectedAddressDataSourceProvider.get();
    ApplicationType applicationType = applicationTypeProvider.get();
    // The brand config is passed right after addressesService, not in its lookup position.
    BrandConfigProvider brandConfig = brandConfigProvider.get();
    AppDispatchers dispatchers = dispatchersProvider.get();
    // Goes through the DelegateFactory, so the logger delegate must already be set by the time get
    // runs, or this line throws IllegalStateException. Dispatchers and this logger are passed
    // late, after alcoholScheduleErrorRepository.
    LentaLogger lentaLogger = loggerProvider.get();
    CartAnalytics cartAnalytics = cartAnalyticsProvider.get();
    OrderRepository orderRepository = orderRepositoryProvider.get();
    OrderHistoryRepository orderHistoryRepository = orderHistoryRepositoryProvider.get();
    CheckoutStateRepository checkoutStateRepository = checkoutStateRepositoryProvider.get();
    PaymentMethodsRepository paymentMethodsRepository = paymentMethodsRepositoryProvider.get();
    CopyOrderStatusRepository copyOrderStatusRepository = copyOrderStatusRepositoryProvider.get();
    OrderGoodsScreenRepository orderGoodsScreenRepository = orderGoodsScreenRepositoryProvider.get();
    OrderRepeatRepository orderRepeatRepository = orderRepeatRepositoryProvider.get();
    PaymentAvailableRepository paymentAvailableRepository = paymentAvailableRepositoryProvider.get();
    OrderPickupTakeRepository orderPickupTakeRepository = orderPickupTakeRepositoryProvider.get();
    AlcoholScheduleErrorRepository alcoholScheduleErrorRepository = alcoholScheduleErrorRepositoryProvider.get();
    WillBeSoonRepository willBeSoonRepository = willBeSoonRepositoryProvider.get();
    // Resolved through the RateDependenciesModule factory stored in this field.
    RateRepository rateRepository = rateRepositoryProvider.get();
    NoProductRepository noProductRepository = noProductRepositoryProvider.get();
    NoProductActionsRepository noProductActionsRepository = noProductActionsRepositoryProvider.get();
    SavedAddressDataSource savedAddressDataSource = savedAddressDataSourceProvider.get();
    SelectedAddressesDataSource selectedAddressesDataSource = selectedAddressesDataSourceProvider.get();
    RateAnalytics rateAnalytics = rateAnalyticsProvider.get();
    CartCache cartCache = cartCacheProvider.get();
    SupportMethodsDataSource supportMethodsDataSource = supportMethodsDataSourceProvider.get();
    NavigateSourceToCartRepository navigateSourceToCartRepository = navigateSourceToCartRepositoryProvider.get();
    CartModeRepository cartModeRepository = cartModeRepositoryProvider.get();
    FetcherQrCodeUrlRepository fetcherQrCodeUrlRepository = fetcherQrCodeUrlRepositoryProvider.get();
    SuccessRateOrderRepository successRateOrderRepository = successRateOrderRepositoryProvider.get();
    CoreAddressRepository coreAddressRepository = coreAddressRepositoryProvider.get();
    TabBarElevationManagementRepository tabBarElevationManagementRepository = tabBarElevationManagementRepositoryProvider.get();
    BonusHistoryOpeningSourceRepository bonusHistoryOpeningSourceRepository = bonusHistoryOpeningSourceRepositoryProvider.get();
    UserLeaveOrderAtDoorSettings leaveOrderAtDoorSettings = leaveOrderAtDoorSettingsProvider.get();
    GlobalSnackbarNotificator globalSnackbarNotificator = globalSnackbarNotificatorProvider.get();
    HiddenOrdersDataSource hiddenOrdersDataSource = hiddenOrdersDataSourceProvider.get();
    OnesAddedToCartRepository onesAddedToCartRepository = onesAddedToCartRepositoryProvider.get();
    CartItemAnalytics cartItemAnalytics = cartItemAnalyticsProvider.get();
    AddressesService addressesService = addressesServiceProvider.get();
    // Last lookup. The values are then passed by position into
    // OrderDetailsModule$providesModuleDependencies$1, whose parameter order differs from the
    // field order here. Adding a dependency means updating the field, the constructor parameter,
    // the assignment and this lookup, and putting the argument in its matching slot.
    DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = deliveryIntervalTextFormatterProvider.get();
    // The router is handed over as a provider, not resolved here.
    return new OrderDetailsModule$providesModuleDependencies$1(context, tipsAnalyticsRepository,
        authStatusDataSource, tipsRepository, userXRecordingRepository, supportMethodsAnalytics,
        togglesRepository, deliveryIntervalEditRepository, editAddressEditRepository,
        addressChangeDataSource, cartCheckoutRepository, editOrderRepository, selectedAddressDataSource,
        addressesService, brandConfig, orderRepository, orderHistoryRepository, checkoutStateRepository,
        paymentMethodsRepository, copyOrderStatusRepository, orderGoodsScreenRepository,
        orderRepeatRepository, paymentAvailableRepository, orderPickupTakeRepository,
        alcoholScheduleErrorRepository, dispatchers, lentaLogger, cartAnalytics, routerProvider,
        willBeSoonRepository, rateRepository, noProductRepository, noProductActionsRepository,
        savedAddressDataSource, selectedAddressesDataSource, rateAnalytics, cartCache,
        supportMethodsDataSource, navigateSourceToCartRepository, cartModeRepository,
        fetcherQrCodeUrlRepository, successRateOrderRepository, coreAddressRepository,
        tabBarElevationManagementRepository, bonusHistoryOpeningSourceRepository, leaveOrderAtDoorSettings,
        globalSnackbarNotificator, hiddenOrdersDataSource, onesAddedToCartRepository, cartItemAnalytics,
        deliveryIntervalTextFormatter);
  }
}
