package ru.talrolor.di;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.CommentCache;
import com.torletor.platform.cart.FetcherQrCodeUrlRepository;
import com.torletor.platform.cart.NoProductActionsRepository;
import com.torletor.platform.cart.NoProductLocalCartRepository;
import com.torletor.platform.cart.OnBoardingQrCodeRepository;
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository;
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.MultiAddRepository;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.di.CoreCartModule;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideMultiAddRepository$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApiV2$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentBindingErrorMessageProvider$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideShareCartRepository$cart_androidFactory;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.di.CartModule;
import com.torletor.platform.cart.di.CartModule_ProvidesCartApiFactory;
import com.torletor.platform.cart.di.CartModule_ProvidesCartDependenciesFactory;
import com.torletor.platform.cart.di.CartModule_ProvidesIntoMapFactory;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.goals.di.GoalsModule_ProvideGoalTasksHttpClientsFactory;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.netclient.di.RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;
import com.torletor.platform.payments.di.YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory;
import com.torletor.platform.receipt.di.ReceiptModule;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesIntoMapFactory;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesReceiptApiFactory;
import com.torletor.platform.receipt.di.ReceiptModule_ProvidesReceiptDependenciesFactory;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;

import dagger.android.AndroidInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Provider;
import ru.talrolor.kmp.di.KmpAppRootModule_ProvideReceiptFactoryFactory;
import ru.talrolor.ui.cart.di.CartPromocodeCacheModule;
import ru.talrolor.ui.cart.di.CartPromocodeCacheModule_ProvidePromocodeCacheFactory;
import ru.talrolor.ui.cart.di.EditedOnboardCartModule;
import ru.talrolor.ui.cart.di.EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory;
import ru.talrolor.ui.cart.di.SbpBannerRepoModule;
import ru.talrolor.ui.cart.di.SbpBannerRepoModule_ProvideSbpBannerRepositoryFactory;
import ru.talrolor.ui.cart.di.ShareCartOnboardRepositoryModule;
import ru.talrolor.ui.cart.di.ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory;
import ru.talrolor.ui.cart.di.ShareCartQrCacheModule;
import ru.talrolor.ui.cart.di.ShareCartQrCacheModule_ProvideShareCartQrCacheFactory;
import ru.talrolor.ui.cart.di.SharedCartShownCacheModule;
import ru.talrolor.ui.cart.di.SharedCartShownCacheModule_ProvideSharedCartShownCacheFactory;
import ru.talrolor.ui.cart.di.UserCanAcceptEarlySettingsModule;
import ru.talrolor.ui.cart.di.UserCanAcceptEarlySettingsModule_ProvideUserCanAcceptEarlySettingsFactory;
import ru.talrolor.ui.core.di.LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory;
import ru.talrolor.ui.core.di.UserModule_ProvideCartNoticesDataSourceFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryAnalyticsModule_ProvideOrderHistoryAnalyticsFactory;
import ru.talrolor.ui.orderhistory.di.OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory;

/**
 * The provider fields are public and non-final because they are filled in by initialize methods
 * after the object exists, not in a constructor. Any field one initialize method reads must be
 * assigned by an earlier one.
 */
public final class DaggerAppComponent$AppComponentImpl implements AndroidInjector {
  public DaggerAppComponent$PresentJdkOptionalInstanceProvider optionalOfCmsPlacesReloadMiddlewareFactoryProvider;

  public Provider<AddressChangeDataSource> provideAddressChangeDataSourceProvider;

  public Provider<AlcoholScheduleErrorRepository> provideAlcoholScheduleExceptionRepositoryProvider;

  public RetrofitFactoryModule_ProvideApiGatewayRetrofitFactoryV2Factory provideApiGatewayRetrofitFactoryV2Provider;

  public Provider<ApplyPointsDataSource> provideApplyPointsDataSourceProvider;

  public Provider<ApplyReceiveMethodDataSource> provideApplyReceiveMethodDataSourceProvider;

  public Provider<AvailableDiscountsRepository> provideAvailableDiscountsRepositoryProvider;

  public Provider<BaseCheckoutStateRepository> provideBaseCheckoutStateRepository$cart_androidProvider;

  public Provider<CachedAnalyticsDataRepository> provideCachedAnalyticsDataRepositoryProvider;

  public Provider<CartJrpcNetInterface> provideCarJrpcNetInterfaceProvider;

  public Provider<CartCheckoutRepository> provideCartCheckoutRepositoryProvider;

  public Provider<CartCleanedRepository> provideCartCleanedRepository$cart_androidProvider;

  public Provider<CartLookupRepository> provideCartLookupRepository$cart_androidProvider;

  public Provider<CartNoticesDataSource> provideCartNoticesDataSourceProvider;

  public Provider<CartRepository> provideCartRepository$cart_androidProvider;

  public Provider<CheckoutEntryHandoffRepository> provideCheckoutEntryHandoffRepository$cart_androidProvider;

  public Provider<CommentCache> provideCommentCacheProvider;

  public Provider<CoreAddressRepository> provideCoreAddressRepositoryProvider2;

  public Provider<CurrentDeliveryIntervalTypeRepository> provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider;

  public Provider<CustomQtyDataSource> provideCustomQtyDataSourceProvider;

  public Provider<DeliveryIntervalEditRepository> provideDeliveryIntervalEditRepositoryProvider;

  public Provider<DeliveryIntervalTextFormatter> provideDeliveryIntervalTextFormatterProvider;

  public Provider<EditAddressEditRepository> provideEditAddressEditRepositoryProvider;

  public Provider<EditOrderRepository> provideEditOrderRepository$cart_androidProvider;

  public Provider<FavoritesRepository> provideFavoritesRepositoryProvider;

  public Provider<ForgottenItemsSessionRepository> provideForgottenItemsSessionRepositoryProvider;

  public Provider<FetcherQrCodeUrlRepository> provideGenerateQrCodeUrlRepository$cart_androidProvider;

  public Provider<GlobalSnackbarNotificator> provideGlobalSnackbarNotificatorProvider;

  public Provider<GoodsListingRepository> provideGoodsListingRepositoryProvider;

  public Provider<HiddenOrdersDataSource> provideHiddenOrdersDataSourceProvider;

  public Provider<LastGoodCountChecker> provideLastGoodCountChecker$cart_androidProvider;

  public LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory provideLoyaltyRepositoryProvider;

  public Provider<MainAnalytics> provideMainAnalyticsProvider;

  public Provider<MultiAddRepository> provideMultiAddRepository$cart_androidProvider;

  public Provider<NoProductActionsRepository> provideNoProductActionsRepositoryProvider;

  public Provider<NoProductLocalCartRepository> provideNoProductLocalCartRepositoryProvider;

  public Provider<NoProductRepository> provideNoProductRepository$cart_androidProvider;

  public NotificationsModule_ProvideNotificationStatusCheckerFactory provideNotificationStatusCheckerProvider;

  public Provider<OnboardEditingOrderStatusRepository> provideOnBoardingOrderStatusRepositoryProvider;

  public Provider<OnBoardingQrCodeRepository> provideOnBoardingQrCodeRepositoryProvider;

  public Provider<OnBoardingStepEditingOrderRepository> provideOnBoardingStepEditingOrderRepositoryProvider;

  public Provider<WillBeSoonRepository> provideOnBoardingWillBeSoonRepositoryProvider;

  public Provider<OnBoardingWillBeSoonRepository> provideOnBoardingWillBeSoonRepositoryProvider2;

  public OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory provideOnboardEditPaymentRepositoryProvider;

  public EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory provideOnboardEditedCartRepositoryProvider;

  public Provider<OnesAddedToCartRepository> provideOnesAddedToCartRepositoryProvider;

  public CoreCartModule_ProvideOrderApi$cart_androidFactory provideOrderApi$cart_androidProvider;

  // Wires the cart, receipt and order history feature providers.
  public final void initialize25(final CoreCartModule coreCartModule, final CartModule cartModule,
      final EditedOnboardCartModule editedOnboardCartModule,
      final SbpBannerRepoModule sbpBannerRepoModule,
      final UserCanAcceptEarlySettingsModule userCanAcceptEarlySettingsModule,
      final OnboardEditPaymentRepositoryModule onboardEditPaymentRepositoryModule,
      final CartPromocodeCacheModule cartPromocodeCacheModule,
      final ShareCartOnboardRepositoryModule shareCartOnboardRepositoryModule,
      final SharedCartShownCacheModule sharedCartShownCacheModule,
      final ShareCartQrCacheModule shareCartQrCacheModule, final ReceiptModule receiptModule) {
    // Java passes each provider field's value at the moment the factory is constructed, so every
    // field read in this method must already be assigned. Fields this method does not set, such as
    // the preferences, application context, logger and dispatcher providers, have to be filled
    // before initialize25 runs, or the factories here will hold null. Fields set further down this
    // method must stay below the lines that read them.
    this.provideOnboardEditedCartRepositoryProvider = new EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory(editedOnboardCartModule, providePreferencesApiProvider);
    // DoubleCheck memoizes the first result, so one error message provider, built from the
    // application context, is shared for the life of this component.
    this.providePaymentBindingErrorMessageProvider$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvidePaymentBindingErrorMessageProvider$cart_androidFactory(coreCartModule, provideApplicationContextProvider));
    this.provideOrderApiV2$cart_androidProvider = new CoreCartModule_ProvideOrderApiV2$cart_androidFactory(coreCartModule, provideApiGatewayRetrofitFactoryV2Provider);
    // Only the application context provider is passed here; no module instance is involved.
    this.provideNotificationStatusCheckerProvider = new NotificationsModule_ProvideNotificationStatusCheckerFactory(provideApplicationContextProvider);
    this.provideSbpBannerRepositoryProvider = DoubleCheck.provider(new SbpBannerRepoModule_ProvideSbpBannerRepositoryFactory(sbpBannerRepoModule, providePreferencesApiProvider));
    this.provideOnboardEditPaymentRepositoryProvider = new OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory(onboardEditPaymentRepositoryModule, providePreferencesApiProvider);
    this.provideCartNoticesDataSourceProvider = DoubleCheck.provider(new UserModule_ProvideCartNoticesDataSourceFactory(providePreferencesApiProvider));
    this.providePromocodeCacheProvider = DoubleCheck.provider(new CartPromocodeCacheModule_ProvidePromocodeCacheFactory(cartPromocodeCacheModule, providePreferencesApiProvider));
    this.provideUserCanAcceptEarlySettingsProvider = DoubleCheck.provider(new UserCanAcceptEarlySettingsModule_ProvideUserCanAcceptEarlySettingsFactory(userCanAcceptEarlySettingsModule, providePreferencesApiProvider));
    this.provideShareCartOnboardRepositoryProvider = new ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory(shareCartOnboardRepositoryModule, providePreferencesApiProvider);
    // This singleton API is passed into the share cart repository on the next line, so it must be
    // assigned first.
    this.provideShareCartApi$cart_androidProvider = DoubleCheck.provider(new GoalsModule_ProvideGoalTasksHttpClientsFactory(coreCartModule, provideApiGatewayRetrofitFactoryProvider));
    // Scoped, so every consumer of the share cart repository sees the same instance and therefore
    // the same API, logger and net client config.
    this.provideShareCartRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideShareCartRepository$cart_androidFactory(coreCartModule, provideAppDispatchersProvider, provideLentaLoggerProvider, provideShareCartApi$cart_androidProvider, provideNetClientConfig$lentaonlineProvider));
    // No module instance or dependency is passed, so the cache is built from the factory alone and
    // then held as a singleton by DoubleCheck.
    this.provideShareCartQrCacheProvider = DoubleCheck.provider(new ShareCartQrCacheModule_ProvideShareCartQrCacheFactory());
    // This reads provideCarJrpcNetInterfaceProvider and the goods mapping use case. Both must
    // already be set when this line runs, because this method assigns neither of them.
    this.provideMultiAddRepository$cart_androidProvider = DoubleCheck.provider(new CoreCartModule_ProvideMultiAddRepository$cart_androidFactory(coreCartModule, provideLentaLoggerProvider, provideAppDispatchersProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideCarJrpcNetInterfaceProvider, provideTogglesRepositoryProvider));
    this.provideSharedCartShownCacheProvider = DoubleCheck.provider(new SharedCartShownCacheModule_ProvideSharedCartShownCacheFactory());
    // The factory is a shared stateless instance. Wrapping it in DoubleCheck still makes sure the
    // launch bridge itself is created only once.
    this.provideYandexPayLaunchBridgeProvider = DoubleCheck.provider(YandexPayBridgeModule_ProvideYandexPayLaunchBridgeFactory.InstanceHolder.INSTANCE);
    this.providesCartDependenciesProvider = DoubleCheck.provider(new CartModule_ProvidesCartDependenciesFactory(cartModule, provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideNetClientConfig$lentaonlineProvider, provideSessionTokenDataSource$lentaonlineProvider, provideSessionInvalidationRequester$lentaonlineProvider, provideTokenProvider, provideCartAnalyticsProvider, provideMainAnalyticsProvider, provideReceiveMethodAnalyticsProvider, provideRouterProvider, provideCartCacheProvider, provideShownCartNoticesProvider, provideCartCleanedRepository$cart_androidProvider, provideCommentCacheProvider, provideTogglesRepositoryProvider, provideCartRepository$cart_androidProvider, provideCartLookupRepository$cart_androidProvider, provideSelectedAddressDataSourceProvider, provideAuthStatusRepositoryProvider, provideFavoritesRepositoryProvider, provideNoProductActionsRepositoryProvider, provideNoProductLocalCartRepositoryProvider, providePaymentMethodsDataSourceProvider, provideCartItemAnalyticsProvider, provideCoreAddressRepositoryProvider2, provideStampsRepository$cart_androidProvider, provideUserModifyRepository$user_androidProvider, provideCachedUserRepositoryProvider, provideForgottenItemsSessionRepositoryProvider, provideLoyaltyRepositoryProvider, provideCartModeRepositoryProvider, provideOrderRepositoryProvider, provideOrderEditingResultRepositoryProvider, provideSuccessRateOrderRepository$cart_androidProvider, provideGlobalSnackbarNotificatorProvider, provideTipsRepository$cart_androidProvider, provideLastGoodCountChecker$cart_androidProvider, provideSavedAddressSourceProvider, provideShouldShowGoodsToOrderChecker$cart_androidProvider, provideOnesAddedToCartRepositoryProvider, provideOrderLimitsRepository$cart_androidProvider, provideNoProductRepository$cart_androidProvider, provideOrderGoodsScreenRepositoryProvider, provideOrderRepeatRepositoryProvider, provideTipsAnalyticsRepository$cart_androidProvider, provideEditOrderRepository$cart_androidProvider, provideOnBoardingStepEditingOrderRepositoryProvider, provideApplyPointsDataSourceProvider, provideOnBoardingWillBeSoonRepositoryProvider2, provideOnBoardingWillBeSoonRepositoryProvider, providePickupMethodsRepositoryProvider2, provideCachedGoodsDetailsCarouselRepository$goods_androidProvider, provideGoodsRepository$goods_androidProvider, provideGoodsListingRepositoryProvider, provideCarRestNetInterfaceProvider, provideCarJrpcNetInterfaceProvider, provideCartCheckoutRepositoryProvider, providePaymentMethodsRepositoryProvider, providePaymentMethodResultDataSource$cart_androidProvider, providePaymentRepositoryProvider, provideAddCardResultDataSource$cart_androidProvider, providePaymentBindingTaldavelRepositoryProvider, providePaymentBindingAddRepositoryProvider, provideMapGoodsToDomainWithBadgesUseCase$goods_androidProvider, provideUserXRecordingRepositoryProvider, providePushTokenRepository$pushtoken_androidProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideOrderHistoryTabDataSourceProvider, provideSelectedAddressesDataSourceProvider, provideStoresLegendDataSourceProvider, provideApplyReceiveMethodDataSourceProvider, provideApplicationTypeProvider, provideBrandConfigProvider, provideBrandProvider, provideOnBoardingQrCodeRepositoryProvider, provideGenerateQrCodeUrlRepository$cart_androidProvider, provideSelectedAddressDataSourceProvider, provideBonusHistoryOpeningSourceRepositoryProvider, provideOrderStateCodeDataSourceProvider, provideTabBarElevationManagementRepositoryProvider, provideBaseCheckoutStateRepository$cart_androidProvider, provideCheckoutEntryHandoffRepository$cart_androidProvider, provideCurrentDeliveryIntervalTypeRepository$cart_androidProvider, provideTabBarFadeManagementRepositoryProvider, provideOnBoardingOrderStatusRepositoryProvider, provideTabBarOnboardRepositoryProvider, provideOnboardEditedCartRepositoryProvider, providePaymentBindingErrorMessageProvider$cart_androidProvider, provideRateAnalyticsProvider, provideRateRepositoryProvider, provideOrderApi$cart_androidProvider, provideOrderApiV2$cart_androidProvider, provideAlcoholScheduleExceptionRepositoryProvider, provideUserApiGatewayRepository$user_androidProvider, provideNotificationStatusCheckerProvider, provideSbpBannerRepositoryProvider, providePaymentsApi$cart_androidProvider, provideUserDoorbellSettingsProvider2, provideOnboardEditPaymentRepositoryProvider, provideCartNoticesDataSourceProvider, providePromocodeCacheProvider, provideCopiedPromocodeCacheProvider, provideAvailableDiscountsRepositoryProvider, provideCachedAnalyticsDataRepositoryProvider, provideNavigateSourceToCartRepositoryProvider, provideUserDoorbellSettingsProvider, provideUserCanAcceptEarlySettingsProvider, provideShareCartOnboardRepositoryProvider, provideShareCartRepository$cart_androidProvider, provideShareCartQrCacheProvider, provideMultiAddRepository$cart_androidProvider, provideSharedCartShownCacheProvider, provideShareCartDeeplinkRepositoryProvider, provideRepeatOrderDeeplinkRepositoryProvider, provideCustomQtyDataSourceProvider, providePickupMyselfSwitchProvider, provideHiddenOrdersDataSourceProvider, provideAddressChangeDataSourceProvider, provideEditAddressEditRepositoryProvider, provideDeliveryIntervalEditRepositoryProvider, provideAddressesServiceProvider, provideReceiveMethodRepositoryProvider2, provideYandexPayLaunchBridgeProvider, provideDeliveryIntervalTextFormatterProvider));
    this.providesIntoMapProvider5 = new CartModule_ProvidesIntoMapFactory(cartModule, new CartModule_ProvidesCartApiFactory(cartModule, providesCartDependenciesProvider));
    this.provideReceiptFactoryProvider = DoubleCheck.provider(new KmpAppRootModule_ProvideReceiptFactoryFactory(provideAppContainerProvider));
    // This reuses the same router, logger, dispatcher and snackbar providers as the cart wiring,
    // so the receipt feature shares those singletons with the cart.
    this.providesReceiptDependenciesProvider = DoubleCheck.provider(new ReceiptModule_ProvidesReceiptDependenciesFactory(receiptModule, provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider, provideGlobalSnackbarNotificatorProvider, provideReceiptFactoryProvider));
    this.providesIntoMapProvider6 = new ReceiptModule_ProvidesIntoMapFactory(receiptModule, new ReceiptModule_ProvidesReceiptApiFactory(receiptModule, providesReceiptDependenciesProvider));
    this.provideOrderHistoryAnalyticsProvider = DoubleCheck.provider(new OrderHistoryAnalyticsModule_ProvideOrderHistoryAnalyticsFactory(provideCoreAnalyticsProvider));
    // This is not wrapped in DoubleCheck, so each get() builds a new order history dependencies
    // object. The repositories it receives are still the shared instances held by the providers
    // passed in.
    this.providesOrderHistoryDependenciesProvider = new OrderHistoryDependenciesModule_ProvidesOrderHistoryDependenciesFactory(provideApplicationContextProvider, provideAppDispatchersProvider, provideLentaLoggerProvider, provideRouterProvider, provideOrderHistoryAnalyticsProvider, provideTogglesRepositoryProvider, provideOrderRepositoryProvider, provideOrderHistoryRepositoryProvider, provideAuthStatusRepositoryProvider, provideCartCacheProvider, provideCartAnalyticsProvider, provideCartModeRepositoryProvider, provideSuccessRateOrderRepository$cart_androidProvider, provideGlobalSnackbarNotificatorProvider, provideOnesAddedToCartRepositoryProvider, provideNoProductRepository$cart_androidProvider, provideNoProductActionsRepositoryProvider, provideSavedAddressSourceProvider, provideSelectedAddressesDataSourceProvider, provideOrderHistoryTabDataSourceProvider, provideOnBoardingWillBeSoonRepositoryProvider, provideApplicationTypeProvider, provideBrandConfigProvider, provideCachedUserRepositoryProvider, provideSupportMethodsDataSourceProvider, provideSupportMethodsAnalyticsProvider, provideRateAnalyticsProvider, provideRateRepositoryProvider, provideCoreAddressRepositoryProvider2, provideAddressesServiceProvider, provideStoresLegendDataSourceProvider, provideGenerateQrCodeUrlRepository$cart_androidProvider, provideOnboardEditPaymentRepositoryProvider, provideCartCheckoutRepositoryProvider, provideCartItemAnalyticsProvider, provideUserDoorbellSettingsProvider, provideOrderRepeatRepositoryProvider, provideAlcoholScheduleExceptionRepositoryProvider, provideNavigateSourceToCartRepositoryProvider, providePickupMethodsRepositoryProvider2, provideEditOrderRepository$cart_androidProvider, provideNetClientConfig$lentaonlineProvider, provideSessionTokenDataSource$lentaonlineProvider, provideTokenProvider, providePaymentMethodsDataSourceProvider, providePaymentMethodResultDataSource$cart_androidProvider, providePaymentMethodsRepositoryProvider, providePaymentAvailableRepositoryProvider, provideCarJrpcNetInterfaceProvider, provideHiddenOrdersDataSourceProvider, provideEditAddressEditRepositoryProvider, provideDeliveryIntervalEditRepositoryProvider, optionalOfCmsPlacesReloadMiddlewareFactoryProvider, provideSubscriptionStatusRuntimeProvider);
  }
}
