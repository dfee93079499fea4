/*
 * Assembles the cart feature's dependency bundle as a Dagger factory. The constructor only stores
 * the injected providers and resolves none of them. Each get() call works in three phases: it
 * reads one value from each provider into a local, null-checks those locals in the same order, and
 * then passes them to a new CartDependenciesImpl. Several providers arrive as Dagger
 * DelegateFactory holders, so the owning component must install their delegates before get() runs.
 * No instance is cached here, so any sharing between calls comes from the providers' own scoping.
 */
package com.torletor.platform.cart.di;

import android.content.Context;

import com.lansatec.clubs.repository.TabBarFadeManagementRepository;
import com.lansatec.core.coroutine.AppDispatchers;
import com.lansatec.core.log.LentaLogger;
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource;
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource;
import com.torletor.kmp.brand.api.kmp.Brand;
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository;
import com.torletor.platform.application.type.ApplicationType;
import com.torletor.platform.application.type.runtime.BrandConfigProvider;
import com.torletor.platform.auth.datasource.AuthStatusDataSource;
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository;
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository;
import com.torletor.platform.cart.AlcoholScheduleErrorRepository;
import com.torletor.platform.cart.BaseCheckoutStateRepository;
import com.torletor.platform.cart.CartCache;
import com.torletor.platform.cart.CartCleanedRepository;
import com.torletor.platform.cart.CartLookupRepository;
import com.torletor.platform.cart.CartModeRepository;
import com.torletor.platform.cart.CartRepository;
import com.torletor.platform.cart.CommentCache;
import com.torletor.platform.cart.CopiedPromocodeCache;
import com.torletor.platform.cart.FetcherQrCodeUrlRepository;
import com.torletor.platform.cart.NavigateSourceToCartRepository;
import com.torletor.platform.cart.NoProductActionsRepository;
import com.torletor.platform.cart.NoProductLocalCartRepository;
import com.torletor.platform.cart.OnBoardingQrCodeRepository;
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository;
import com.torletor.platform.cart.OnboardEditCartRepository;
import com.torletor.platform.cart.OnboardEditPaymentRepository;
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository;
import com.torletor.platform.cart.OnesAddedToCartRepository;
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository;
import com.torletor.platform.cart.OrderRepeatRepository;
import com.torletor.platform.cart.OrderRepository;
import com.torletor.platform.cart.PickupMyselfSwitchRepository;
import com.torletor.platform.cart.PromocodeCache;
import com.torletor.platform.cart.ShareCartOnboardingRepository;
import com.torletor.platform.cart.ShareCartQrCache;
import com.torletor.platform.cart.SharedCartShownCache;
import com.torletor.platform.cart.ShownCartNotices;
import com.torletor.platform.cart.StampsRepository;
import com.torletor.platform.cart.SuccessRateOrderRepository;
import com.torletor.platform.cart.TipsAnalyticsRepository;
import com.torletor.platform.cart.TipsRepository;
import com.torletor.platform.cart.UserCanAcceptEarlySettings;
import com.torletor.platform.cart.UserDoorbellSettings;
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings;
import com.torletor.platform.cart.WillBeSoonRepository;
import com.torletor.platform.cart.analytics.CartAnalytics;
import com.torletor.platform.cart.analytics.CartItemAnalytics;
import com.torletor.platform.cart.android.AddCardResultDataSource;
import com.torletor.platform.cart.android.CartCheckoutRepository;
import com.torletor.platform.cart.android.CartJrpcNetInterface;
import com.torletor.platform.cart.android.CartRestNetInterface;
import com.torletor.platform.cart.android.EditOrderRepository;
import com.torletor.platform.cart.android.MultiAddRepository;
import com.torletor.platform.cart.android.NoProductRepository;
import com.torletor.platform.cart.android.OrderStateCodeDataSource;
import com.torletor.platform.cart.android.PaymentBindingAddRepository;
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider;
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository;
import com.torletor.platform.cart.android.PaymentMethodResultDataSource;
import com.torletor.platform.cart.android.PaymentMethodsRepository;
import com.torletor.platform.cart.android.PaymentRepository;
import com.torletor.platform.cart.android.PaymentTypesDataSource;
import com.torletor.platform.cart.android.ShareCartRepository;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApi$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvideOrderApiV2$cart_androidFactory;
import com.torletor.platform.cart.android.di.CoreCartModule_ProvidePaymentsApi$cart_androidFactory;
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter;
import com.torletor.platform.cart.datasrouce.LoyaltyRepository;
import com.torletor.platform.cart.datasrouce.SbpBannerRepository;
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository;
import com.torletor.platform.cart.editaddress.EditAddressEditRepository;
import com.torletor.platform.cart.middleware.LastGoodCountChecker;
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker;
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository;
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository;
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository;
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository;
import com.torletor.platform.cart.repository.OrderEditingResultRepository;
import com.torletor.platform.cart.repository.RepeatOrderDeeplinkRepository;
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository;
import com.torletor.platform.favorites.FavoritesRepository;
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository;
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository;
import com.torletor.platform.goods.GoodsRepository;
import com.torletor.platform.goods.android.GoodsMapper;
import com.torletor.platform.goods.customquantity.CustomQtyDataSource;
import com.torletor.platform.listing.android.repository.GoodsListingRepository;
import com.torletor.platform.main.analytics.MainAnalytics;
import com.torletor.platform.main.repository.TabBarElevationManagementRepository;
import com.torletor.platform.navigation.Router;
import com.torletor.platform.netclient.NetClientConfig;
import com.torletor.platform.netclient.SessionInvalidationRequester;
import com.torletor.platform.netclient.SessionTokenDataSource;
import com.torletor.platform.netclient.TokenProvider;
import com.torletor.platform.notification.status.NotificationStatusChecker;
import com.torletor.platform.notify.GlobalSnackbarNotificator;
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource;
import com.torletor.platform.orderhistory.datasource.HiddenOrdersDataSource;
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge;
import com.torletor.platform.pushtoken.PushTokenRepository;
import com.torletor.platform.pushtoken.android.di.PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory;
import com.torletor.platform.rate.analytics.RateAnalytics;
import com.torletor.platform.rate.api.repository.RateRepository;
import com.torletor.platform.rate.di.RateDependenciesModule_ProvideRateRepositoryFactory;
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics;
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource;
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource;
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource;
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource;
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource;
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource;
import com.torletor.platform.receivemethod.repository.CoreAddressRepository;
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository;
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository;
import com.torletor.platform.services.api.addresses.AddressesService;
import com.torletor.platform.support.analytics.SupportMethodsAnalytics;
import com.torletor.platform.support.data.SupportMethodsDataSource;
import com.torletor.platform.support.di.SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory;
import com.torletor.platform.toggle.TogglesRepository;
import com.torletor.platform.user.CachedUserRepository;
import com.torletor.platform.user.UserRepository;
import com.torletor.platform.user.UserRepositoryApiGateway;
import com.torletor.platform.user.UserXRecordingRepository;
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository;

import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Provider;

import org.openapitools.client.apis.OrderApi;
import org.openapitools.client.apis.PaymentsApi;

import ru.talrolor.di.AppModule_ProvideApplicationTypeFactory;
import ru.talrolor.di.NotificationsModule_ProvideNotificationStatusCheckerFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressDataSourceFactory;
import ru.talrolor.kmp.di.KmpAddressModule_ProvideSelectedAddressesDataSourceFactory;
import ru.talrolor.ui.auth.di.AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory;
import ru.talrolor.ui.cart.di.EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory;
import ru.talrolor.ui.cart.di.OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory;
import ru.talrolor.ui.cart.di.ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory;
import ru.talrolor.ui.core.di.LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory;

/**
 * Implements the raw Factory type, so get() is declared to return Object and the caller must cast
 * the result to the dependencies type it expects. The fields are public and final. They are set
 * once in the constructor and only read after that, which lets the same factory be asked for a new
 * bundle any number of times.
 */
public final class CartModule_ProvidesCartDependenciesFactory implements Factory {
    /**
     * This field shows the pattern every provider field follows. The value is pulled in get(),
     * checked for null, and forwarded without any method being called on it, so this class adds no
     * behaviour to the dependency itself.
     */
    public final Provider<Context> contextProvider;
    /**
     * Like every field typed Provider<X>, this one receives a raw Provider in the constructor. A
     * wrong element type only shows up as a ClassCastException when get() assigns the value to its
     * typed local.
     */
    public final Provider<AppDispatchers> dispatchersProvider;
    /**
     * Filled from a DelegateFactory argument. Dagger uses that holder to close dependency cycles,
     * and its get() throws IllegalStateException until the component has called setDelegate. This
     * factory therefore works only after the component has finished wiring.
     */
    public final Provider<LentaLogger> loggerProvider;
    /**
     * Also backed by a DelegateFactory, so it has the same requirement as the logger: its delegate
     * must be set before the first get() on this factory, or resolution stops at this field.
     */
    public final Provider<NetClientConfig> netClientConfigProvider;
    /**
     * An ordinary provider field. It is read once per get() call and forwarded unchanged to
     * CartDependenciesImpl in the same relative position it holds here.
     */
    public final Provider<SessionTokenDataSource> sessionTokenDataSourceProvider;
    public final Provider<SessionInvalidationRequester> sessionInvalidationRequesterProvider;
    /**
     * Named without the Provider suffix that its neighbours use, and get() reads it into a local
     * called tokens. That local, not a value named tokenProvider, is the argument handed on.
     */
    public final Provider<TokenProvider> tokenProvider;
    public final Provider<CartAnalytics> cartAnalyticsProvider;
    public final Provider<MainAnalytics> mainAnalyticsProvider;
    public final Provider<ReceiveMethodAnalytics> receiveMethodAnalyticsProvider;
    /**
     * A third DelegateFactory-backed field. A cycle that passes through the router is allowed at
     * construction time but must be resolved by the time get() runs, or get() throws
     * IllegalStateException on this field.
     */
    public final Provider<Router> routerProvider;
    /**
     * Forwarded as-is. Whether get() returns the same cache object on every call depends only on
     * how the supplying provider is scoped, because this class keeps no copy between calls.
     */
    public final Provider<CartCache> cartCacheProvider;
    public final Provider<ShownCartNotices> shownCartNoticesProvider;
    public final Provider<CartCleanedRepository> cartCleanedRepositoryProvider;
    public final Provider<CommentCache> commentCacheProvider;
    public final Provider<TogglesRepository> togglesRepositoryProvider;
    /**
     * The field name says core cart, but its type is CartRepository, and get() stores the value in
     * a local named cartRepository. That local is the argument CartDependenciesImpl receives.
     */
    public final Provider<CartRepository> coreCartRepositoryProvider;
    public final Provider<CartLookupRepository> cartLookupRepositoryProvider;
    /**
     * Filled by KmpAddressModule's selected-address factory. The field at
     * selectedAddressDataSourceProvider has the same element type and the same factory type, and
     * both are resolved separately on every get() call.
     */
    public final Provider<SelectedAddressDataSource> userAddressDataSourceProvider;
    /**
     * The constructor declares this parameter with the concrete AuthStatusDataSourceModule factory
     * type rather than Provider. The assignment to a Provider field compiles only because that
     * factory is itself a Provider.
     */
    public final Provider<AuthStatusDataSource> authStatusDataSourceProvider;
    public final Provider<FavoritesRepository> favoritesRepositoryProvider;
    public final Provider<NoProductActionsRepository> noProductActionsRepositoryProvider;
    public final Provider<NoProductLocalCartRepository> noProductLocalCartRepositoryProvider;
    public final Provider<PaymentTypesDataSource> paymentTypesDataSourceProvider;
    public final Provider<CartItemAnalytics> cartItemAnalyticsProvider;
    public final Provider<CoreAddressRepository> coreAddressRepositoryProvider;
    public final Provider<StampsRepository> stampsRepositoryProvider;
    public final Provider<UserRepository> userRepositoryProvider;
    /**
     * The fourth and last DelegateFactory-backed field. If get() runs before its delegate is set,
     * the IllegalStateException is raised here, after the earlier providers in the list have
     * already been resolved.
     */
    public final Provider<CachedUserRepository> cachedUserRepositoryProvider;
    public final Provider<ForgottenItemsSessionRepository> forgottenItemsSessionRepositoryProvider;
    /**
     * Arrives as LoyaltyRepoModule's factory object, so each get() call goes through that module's
     * provider. It is not handed a value computed once by the component.
     */
    public final Provider<LoyaltyRepository> loyaltyRepositoryProvider;
    public final Provider<CartModeRepository> cartModeRepositoryProvider;
    public final Provider<OrderRepository> orderRepositoryProvider;
    public final Provider<OrderEditingResultRepository> orderEditingResultRepositoryProvider;
    public final Provider<SuccessRateOrderRepository> successRateOrderRepositoryProvider;
    public final Provider<GlobalSnackbarNotificator> globalSnackbarNotificatorProvider;
    public final Provider<TipsRepository> tipsRepositoryProvider;
    public final Provider<LastGoodCountChecker> lastGoodCountCheckerProvider;
    public final Provider<SavedAddressDataSource> savedAddressDataSourceProvider;
    public final Provider<ShouldShowGoodsToOrderChecker> shouldShowGoodsToOrderCheckerProvider;
    public final Provider<OnesAddedToCartRepository> onesAddedToCartRepositoryProvider;
    public final Provider<OrderRemainingBuildTimerRepository> orderRemainingBuildTimerRepositoryProvider;
    public final Provider<NoProductRepository> noProductRepositoryProvider;
    public final Provider<OrderGoodsScreenRepository> orderGoodsScreenRepositoryProvider;
    public final Provider<OrderRepeatRepository> orderRepeatRepositoryProvider;
    public final Provider<TipsAnalyticsRepository> tipsAnalyticsRepositoryProvider;
    public final Provider<EditOrderRepository> editOrderRepositoryProvider;
    public final Provider<OnBoardingStepEditingOrderRepository> onBoardingStepEditingOrderRepositoryProvider;
    public final Provider<ApplyPointsDataSource> applyPointsDataSourceProvider;
    public final Provider<OnBoardingWillBeSoonRepository> onBoardingWillBeSoonRepositoryProvider;
    public final Provider<WillBeSoonRepository> willBeSoonRepositoryProvider;
    public final Provider<PickupMethodsRepository> pickupMethodsRepositoryProvider;
    public final Provider<CachedGoodsDetailsCarouselRepository> cachedGoodsDetailsCarouselRepositoryProvider;
    public final Provider<GoodsRepository> goodsRepositoryProvider;
    public final Provider<GoodsListingRepository> goodsListingRepositoryProvider;
    /**
     * The REST and JRPC cart interfaces are stored as two separate fields and stay separate
     * through resolution, the null check and construction. CartDependenciesImpl receives them next
     * to each other in that order.
     */
    public final Provider<CartRestNetInterface> cartRestNetInterfaceProvider;
    public final Provider<CartJrpcNetInterface> cartJrpcNetInterfaceProvider;
    public final Provider<CartCheckoutRepository> cartCheckoutRepositoryProvider;
    public final Provider<PaymentMethodsRepository> paymentMethodsRepositoryProvider;
    public final Provider<PaymentMethodResultDataSource> paymentMethodResultDataSourceProvider;
    public final Provider<PaymentRepository> paymentRepositoryProvider;
    public final Provider<AddCardResultDataSource> addCardResultDataSourceProvider;
    public final Provider<PaymentBindingTaldavelRepository> paymentBindingTaldavelRepositoryProvider;
    public final Provider<PaymentBindingAddRepository> paymentBindingAddRepositoryProvider;
    public final Provider<GoodsMapper> goodsMapperProvider;
    public final Provider<UserXRecordingRepository> userXRecordingRepositoryProvider;
    /**
     * Filled by the push token module's factory, whose class name carries a module suffix. Only
     * its Provider behaviour matters here.
     */
    public final Provider<PushTokenRepository> pushTokenRepositoryProvider;
    public final Provider<SupportMethodsDataSource> supportMethodsDataSourceProvider;
    /**
     * Supplied by SupportMethodsModule's factory instead of a plain Provider. The data source in
     * the field above comes through an ordinary Provider, so the two are independent inputs.
     */
    public final Provider<SupportMethodsAnalytics> supportMethodsAnalyticsProvider;
    public final Provider<OrderHistoryTabDataSource> orderHistoryTabDataSourceProvider;
    /**
     * Its element type is SelectedAddressesDataSource, which is not the same type as the singular
     * SelectedAddressDataSource fields. It comes from a different KmpAddressModule factory.
     */
    public final Provider<SelectedAddressesDataSource> selectedAddressesDataSourceProvider;
    public final Provider<StoresLegendDataSource> storesLegendDataSourceProvider;
    public final Provider<ApplyReceiveMethodDataSource> applyReceiveMethodDataSourceProvider;
    /**
     * Supplied by AppModule's factory. The resolved value is stored in a local named
     * applicationType, and that local is passed to CartDependenciesImpl directly after
     * applyReceiveMethodDataSource.
     */
    public final Provider<ApplicationType> appTypeProvider;
    /**
     * The element type is itself named BrandConfigProvider. get() unwraps exactly one layer, and
     * the resulting local, brandConfig, is what gets forwarded.
     */
    public final Provider<BrandConfigProvider> brandConfigProvider;
    public final Provider<Brand> brandProvider;
    public final Provider<OnBoardingQrCodeRepository> onBoardingQrCodeRepositoryProvider;
    public final Provider<FetcherQrCodeUrlRepository> fetcherQrCodeUrlRepositoryProvider;
    /**
     * Has the same type and factory as userAddressDataSourceProvider. In the construction call the
     * two values sit far apart: the user-address one comes early, and this one follows
     * rateRepository.
     */
    public final Provider<SelectedAddressDataSource> selectedAddressDataSourceProvider;
    public final Provider<BonusHistoryOpeningSourceRepository> bonusHistoryOpeningSourceRepositoryProvider;
    public final Provider<OrderStateCodeDataSource> orderStateCodeDataSourceProvider;
    public final Provider<TabBarElevationManagementRepository> tabBarElevationManagementRepositoryProvider;
    public final Provider<BaseCheckoutStateRepository> baseCheckoutStateRepositoryProvider;
    public final Provider<CheckoutEntryHandoffRepository> checkoutEntryHandoffRepositoryProvider;
    public final Provider<CurrentDeliveryIntervalTypeRepository> currentDeliveryIntervalTypeRepositoryProvider;
    public final Provider<TabBarFadeManagementRepository> tabBarFadeManagementRepositoryProvider;
    public final Provider<OnboardEditingOrderStatusRepository> onboardEditingOrderStatusRepositoryProvider;
    public final Provider<TabBarOnboardRepository> tabBarOnboardRepositoryProvider;
    /**
     * Declared in the constructor as the EditedOnboardCartModule factory. Through the field it is
     * used only as a Provider of OnboardEditCartRepository.
     */
    public final Provider<OnboardEditCartRepository> onboardEditCartRepositoryProvider;
    /**
     * Its element type is PaymentBindingErrorMessageProvider. The resolved local is named
     * paymentBindingErrorMessage, without the suffix, so one layer of Provider is removed before
     * forwarding.
     */
    public final Provider<PaymentBindingErrorMessageProvider> paymentBindingErrorMessageProvider;
    public final Provider<RateAnalytics> rateAnalyticsProvider;
    /**
     * Supplied by RateDependenciesModule's factory. The value is resolved and forwarded right
     * after rateAnalytics, which preserves the pairing of the two rate inputs.
     */
    public final Provider<RateRepository> rateRepositoryProvider;
    /**
     * Typed with the openapitools OrderApi imported at the top. The v2 field below has the same
     * simple name, which is why it must be written fully qualified.
     */
    public final Provider<OrderApi> orderApiProvider;
    /**
     * A fully qualified name keeps this gateway v2 OrderApi apart from the imported one. Mixing
     * the two fields up would not compile, because the types differ.
     */
    public final Provider<com.gateway.api.v2.api.OrderApi> orderApiV2Provider;
    public final Provider<AlcoholScheduleErrorRepository> alcoholScheduleErrorRepositoryProvider;
    public final Provider<UserRepositoryApiGateway> userRepositoryApiGatewayProvider;
    /**
     * Supplied by NotificationsModule's factory. In the construction call it sits between
     * userRepositoryApiGateway and alcoholScheduleErrorRepository, which is not its field
     * position.
     */
    public final Provider<NotificationStatusChecker> notificationStatusCheckerProvider;
    public final Provider<SbpBannerRepository> sbpBannerRepositoryProvider;
    /**
     * Comes from the cart module's payments API factory. That factory sits in the same module as
     * the two OrderApi factories.
     */
    public final Provider<PaymentsApi> paymentsApiProvider;
    public final Provider<UserDoorbellSettings> userDoorbellSettingsProvider;
    /**
     * Declared as the OnboardEditPaymentRepositoryModule factory. In the construction call its
     * value comes right after userCanAcceptEarlySettings, far from its field position.
     */
    public final Provider<OnboardEditPaymentRepository> onboardEditPaymentRepositoryProvider;
    public final Provider<CartNoticesDataSource> cartNoticesDataSourceProvider;
    public final Provider<PromocodeCache> promocodeCacheProvider;
    public final Provider<CopiedPromocodeCache> copiedPromocodeCacheProvider;
    public final Provider<AvailableDiscountsRepository> availableDiscountsRepositoryProvider;
    public final Provider<CachedAnalyticsDataRepository> cachedAnalyticsDataRepositoryProvider;
    public final Provider<NavigateSourceToCartRepository> navigateSourceToCartRepositoryProvider;
    public final Provider<UserLeaveOrderAtDoorSettings> userLeaveOrderAtDoorSettingsProvider;
    public final Provider<UserCanAcceptEarlySettings> userCanAcceptEarlySettingsProvider;
    /**
     * Supplied by ShareCartOnboardRepositoryModule's factory. It opens the run of share-cart
     * inputs that reach the constructor together: onboarding, repository, QR cache, multi-add,
     * shown cache and deeplink.
     */
    public final Provider<ShareCartOnboardingRepository> shareCartOnboardingRepositoryProvider;
    public final Provider<ShareCartRepository> shareCartRepositoryProvider;
    public final Provider<ShareCartQrCache> shareCartQrCacheProvider;
    public final Provider<MultiAddRepository> multiAddRepositoryProvider;
    public final Provider<SharedCartShownCache> sharedCartShownCacheProvider;
    public final Provider<ShareCartDeeplinkRepository> shareCartDeeplinkRepositoryProvider;
    public final Provider<RepeatOrderDeeplinkRepository> repeatOrderDeeplinkRepositoryProvider;
    public final Provider<CustomQtyDataSource> customQtyDataSourceProvider;
    public final Provider<PickupMyselfSwitchRepository> pickupMyselfSwitchRepositoryProvider;
    public final Provider<HiddenOrdersDataSource> hiddenOrdersDataSourceProvider;
    public final Provider<AddressChangeDataSource> addressChangeDataSourceProvider;
    public final Provider<EditAddressEditRepository> editAddressEditRepositoryProvider;
    public final Provider<DeliveryIntervalEditRepository> deliveryIntervalEditRepositoryProvider;
    /**
     * Declared near the end of the field list, but CartDependenciesImpl receives it early,
     * directly after applyPointsDataSource. Field order and argument order must be checked
     * separately.
     */
    public final Provider<AddressesService> addressesServiceProvider;
    public final Provider<ReceiveMethodRepository> receiveMethodRepositoryProvider;
    public final Provider<YandexPayLaunchBridge> yandexPayLaunchBridgeProvider;
    /**
     * The last field and also the last constructor argument, so when the constructor and the
     * construction call are lined up, this is the point where they match again.
     */
    public final Provider<DeliveryIntervalTextFormatter> deliveryIntervalTextFormatterProvider;

    /**
     * Does nothing but assign, so no provider's get() runs here. The DelegateFactory arguments may
     * therefore still be empty when this runs. Most parameters are raw Provider, so passing them
     * in the wrong order compiles and only fails, or silently swaps values of compatible types,
     * when get() runs.
     */
    public CartModule_ProvidesCartDependenciesFactory(CartModule module, Provider contextProvider, Provider dispatchersProvider, DelegateFactory loggerProvider, DelegateFactory netClientConfigProvider, Provider sessionTokenDataSourceProvider, Provider sessionInvalidationRequesterProvider, Provider tokenProvider, Provider cartAnalyticsProvider, Provider mainAnalyticsProvider, Provider receiveMethodAnalyticsProvider, DelegateFactory routerProvider, Provider cartCacheProvider, Provider shownCartNoticesProvider, Provider cartCleanedRepositoryProvider, Provider commentCacheProvider, Provider togglesRepositoryProvider, Provider coreCartRepositoryProvider, Provider cartLookupRepositoryProvider, KmpAddressModule_ProvideSelectedAddressDataSourceFactory userAddressDataSourceProvider, AuthStatusDataSourceModule_ProvideAuthStatusRepositoryFactory authStatusDataSourceProvider, Provider favoritesRepositoryProvider, Provider noProductActionsRepositoryProvider, Provider noProductLocalCartRepositoryProvider, Provider paymentTypesDataSourceProvider, Provider cartItemAnalyticsProvider, Provider coreAddressRepositoryProvider, Provider stampsRepositoryProvider, Provider userRepositoryProvider, DelegateFactory cachedUserRepositoryProvider, Provider forgottenItemsSessionRepositoryProvider, LoyaltyRepoModule_ProvideLoyaltyRepositoryFactory loyaltyRepositoryProvider, Provider cartModeRepositoryProvider, Provider orderRepositoryProvider, Provider orderEditingResultRepositoryProvider, Provider successRateOrderRepositoryProvider, Provider globalSnackbarNotificatorProvider, Provider tipsRepositoryProvider, Provider lastGoodCountCheckerProvider, Provider savedAddressDataSourceProvider, Provider shouldShowGoodsToOrderCheckerProvider, Provider onesAddedToCartRepositoryProvider, Provider orderRemainingBuildTimerRepositoryProvider, Provider noProductRepositoryProvider, Provider orderGoodsScreenRepositoryProvider, Provider orderRepeatRepositoryProvider, Provider tipsAnalyticsRepositoryProvider, Provider editOrderRepositoryProvider, Provider onBoardingStepEditingOrderRepositoryProvider, Provider applyPointsDataSourceProvider, Provider onBoardingWillBeSoonRepositoryProvider, Provider willBeSoonRepositoryProvider, Provider pickupMethodsRepositoryProvider, Provider cachedGoodsDetailsCarouselRepositoryProvider, Provider goodsRepositoryProvider, Provider goodsListingRepositoryProvider, Provider cartRestNetInterfaceProvider, Provider cartJrpcNetInterfaceProvider, Provider cartCheckoutRepositoryProvider, Provider paymentMethodsRepositoryProvider, Provider paymentMethodResultDataSourceProvider, Provider paymentRepositoryProvider, Provider addCardResultDataSourceProvider, Provider paymentBindingTaldavelRepositoryProvider, Provider paymentBindingAddRepositoryProvider, Provider goodsMapperProvider, Provider userXRecordingRepositoryProvider, PushTokenModule_ProvidePushTokenRepository$pushtoken_androidFactory pushTokenRepositoryProvider, Provider supportMethodsDataSourceProvider, SupportMethodsModule_ProvideSupportMethodsAnalyticsFactory supportMethodsAnalyticsProvider, Provider orderHistoryTabDataSourceProvider, KmpAddressModule_ProvideSelectedAddressesDataSourceFactory selectedAddressesDataSourceProvider, Provider storesLegendDataSourceProvider, Provider applyReceiveMethodDataSourceProvider, AppModule_ProvideApplicationTypeFactory appTypeProvider, Provider brandConfigProvider, Provider brandProvider, Provider onBoardingQrCodeRepositoryProvider, Provider fetcherQrCodeUrlRepositoryProvider, KmpAddressModule_ProvideSelectedAddressDataSourceFactory selectedAddressDataSourceProvider, Provider bonusHistoryOpeningSourceRepositoryProvider, Provider orderStateCodeDataSourceProvider, Provider tabBarElevationManagementRepositoryProvider, Provider baseCheckoutStateRepositoryProvider, Provider checkoutEntryHandoffRepositoryProvider, Provider currentDeliveryIntervalTypeRepositoryProvider, Provider tabBarFadeManagementRepositoryProvider, Provider onboardEditingOrderStatusRepositoryProvider, Provider tabBarOnboardRepositoryProvider, EditedOnboardCartModule_ProvideOnboardEditedCartRepositoryFactory onboardEditCartRepositoryProvider, Provider paymentBindingErrorMessageProvider, Provider rateAnalyticsProvider, RateDependenciesModule_ProvideRateRepositoryFactory rateRepositoryProvider, CoreCartModule_ProvideOrderApi$cart_androidFactory orderApiProvider, CoreCartModule_ProvideOrderApiV2$cart_androidFactory orderApiV2Provider, Provider alcoholScheduleErrorRepositoryProvider, Provider userRepositoryApiGatewayProvider, NotificationsModule_ProvideNotificationStatusCheckerFactory notificationStatusCheckerProvider, Provider sbpBannerRepositoryProvider, CoreCartModule_ProvidePaymentsApi$cart_androidFactory paymentsApiProvider, Provider userDoorbellSettingsProvider, OnboardEditPaymentRepositoryModule_ProvideOnboardEditPaymentRepositoryFactory onboardEditPaymentRepositoryProvider, Provider cartNoticesDataSourceProvider, Provider promocodeCacheProvider, Provider copiedPromocodeCacheProvider, Provider availableDiscountsRepositoryProvider, Provider cachedAnalyticsDataRepositoryProvider, Provider navigateSourceToCartRepositoryProvider, Provider userLeaveOrderAtDoorSettingsProvider, Provider userCanAcceptEarlySettingsProvider, ShareCartOnboardRepositoryModule_ProvideShareCartOnboardRepositoryFactory shareCartOnboardingRepositoryProvider, Provider shareCartRepositoryProvider, Provider shareCartQrCacheProvider, Provider multiAddRepositoryProvider, Provider sharedCartShownCacheProvider, Provider shareCartDeeplinkRepositoryProvider, Provider repeatOrderDeeplinkRepositoryProvider, Provider customQtyDataSourceProvider, Provider pickupMyselfSwitchRepositoryProvider, Provider hiddenOrdersDataSourceProvider, Provider addressChangeDataSourceProvider, Provider editAddressEditRepositoryProvider, Provider deliveryIntervalEditRepositoryProvider, Provider addressesServiceProvider, Provider receiveMethodRepositoryProvider, Provider yandexPayLaunchBridgeProvider, Provider deliveryIntervalTextFormatterProvider) {
        // Each parameter goes into the field with the same name. The parameter order is the
        // contract with the component that creates this factory, so any reordering has to be
        // mirrored at that call.
        this.contextProvider = contextProvider;
        this.dispatchersProvider = dispatchersProvider;
        this.loggerProvider = loggerProvider;
        this.netClientConfigProvider = netClientConfigProvider;
        this.sessionTokenDataSourceProvider = sessionTokenDataSourceProvider;
        this.sessionInvalidationRequesterProvider = sessionInvalidationRequesterProvider;
        this.tokenProvider = tokenProvider;
        this.cartAnalyticsProvider = cartAnalyticsProvider;
        this.mainAnalyticsProvider = mainAnalyticsProvider;
        this.receiveMethodAnalyticsProvider = receiveMethodAnalyticsProvider;
        // Keeps the DelegateFactory reference itself, not its current contents. A delegate
        // installed later is still seen by get().
        this.routerProvider = routerProvider;
        this.cartCacheProvider = cartCacheProvider;
        this.shownCartNoticesProvider = shownCartNoticesProvider;
        this.cartCleanedRepositoryProvider = cartCleanedRepositoryProvider;
        this.commentCacheProvider = commentCacheProvider;
        this.togglesRepositoryProvider = togglesRepositoryProvider;
        this.coreCartRepositoryProvider = coreCartRepositoryProvider;
        this.cartLookupRepositoryProvider = cartLookupRepositoryProvider;
        // The first of the two assignments that store the same kind of KmpAddressModule factory.
        // The second is selectedAddressDataSourceProvider, further down.
        this.userAddressDataSourceProvider = userAddressDataSourceProvider;
        this.authStatusDataSourceProvider = authStatusDataSourceProvider;
        this.favoritesRepositoryProvider = favoritesRepositoryProvider;
        this.noProductActionsRepositoryProvider = noProductActionsRepositoryProvider;
        this.noProductLocalCartRepositoryProvider = noProductLocalCartRepositoryProvider;
        this.paymentTypesDataSourceProvider = paymentTypesDataSourceProvider;
        this.cartItemAnalyticsProvider = cartItemAnalyticsProvider;
        this.coreAddressRepositoryProvider = coreAddressRepositoryProvider;
        this.stampsRepositoryProvider = stampsRepositoryProvider;
        this.userRepositoryProvider = userRepositoryProvider;
        // Stores the DelegateFactory for the cached user repository. Because only the reference is
        // stored, the component can finish the cycle after this constructor returns.
        this.cachedUserRepositoryProvider = cachedUserRepositoryProvider;
        this.forgottenItemsSessionRepositoryProvider = forgottenItemsSessionRepositoryProvider;
        this.loyaltyRepositoryProvider = loyaltyRepositoryProvider;
        this.cartModeRepositoryProvider = cartModeRepositoryProvider;
        this.orderRepositoryProvider = orderRepositoryProvider;
        this.orderEditingResultRepositoryProvider = orderEditingResultRepositoryProvider;
        this.successRateOrderRepositoryProvider = successRateOrderRepositoryProvider;
        this.globalSnackbarNotificatorProvider = globalSnackbarNotificatorProvider;
        this.tipsRepositoryProvider = tipsRepositoryProvider;
        this.lastGoodCountCheckerProvider = lastGoodCountCheckerProvider;
        this.savedAddressDataSourceProvider = savedAddressDataSourceProvider;
        this.shouldShowGoodsToOrderCheckerProvider = shouldShowGoodsToOrderCheckerProvider;
        this.onesAddedToCartRepositoryProvider = onesAddedToCartRepositoryProvider;
        this.orderRemainingBuildTimerRepositoryProvider = orderRemainingBuildTimerRepositoryProvider;
        this.noProductRepositoryProvider = noProductRepositoryProvider;
        this.orderGoodsScreenRepositoryProvider = orderGoodsScreenRepositoryProvider;
        this.orderRepeatRepositoryProvider = orderRepeatRepositoryProvider;
        this.tipsAnalyticsRepositoryProvider = tipsAnalyticsRepositoryProvider;
        this.editOrderRepositoryProvider = editOrderRepositoryProvider;
        this.onBoardingStepEditingOrderRepositoryProvider = onBoardingStepEditingOrderRepositoryProvider;
        this.applyPointsDataSourceProvider = applyPointsDataSourceProvider;
        this.onBoardingWillBeSoonRepositoryProvider = onBoardingWillBeSoonRepositoryProvider;
        this.willBeSoonRepositoryProvider = willBeSoonRepositoryProvider;
        this.pickupMethodsRepositoryProvider = pickupMethodsRepositoryProvider;
        this.cachedGoodsDetailsCarouselRepositoryProvider = cachedGoodsDetailsCarouselRepositoryProvider;
        this.goodsRepositoryProvider = goodsRepositoryProvider;
        this.goodsListingRepositoryProvider = goodsListingRepositoryProvider;
        this.cartRestNetInterfaceProvider = cartRestNetInterfaceProvider;
        this.cartJrpcNetInterfaceProvider = cartJrpcNetInterfaceProvider;
        this.cartCheckoutRepositoryProvider = cartCheckoutRepositoryProvider;
        this.paymentMethodsRepositoryProvider = paymentMethodsRepositoryProvider;
        this.paymentMethodResultDataSourceProvider = paymentMethodResultDataSourceProvider;
        this.paymentRepositoryProvider = paymentRepositoryProvider;
        this.addCardResultDataSourceProvider = addCardResultDataSourceProvider;
        this.paymentBindingTaldavelRepositoryProvider = paymentBindingTaldavelRepositoryProvider;
        this.paymentBindingAddRepositoryProvider = paymentBindingAddRepositoryProvider;
        this.goodsMapperProvider = goodsMapperProvider;
        this.userXRecordingRepositoryProvider = userXRecordingRepositoryProvider;
        // Receives the push token module's factory instance. Every later get() calls that
        // instance's get().
        this.pushTokenRepositoryProvider = pushTokenRepositoryProvider;
        this.supportMethodsDataSourceProvider = supportMethodsDataSourceProvider;
        this.supportMethodsAnalyticsProvider = supportMethodsAnalyticsProvider;
        this.orderHistoryTabDataSourceProvider = orderHistoryTabDataSourceProvider;
        this.selectedAddressesDataSourceProvider = selectedAddressesDataSourceProvider;
        this.storesLegendDataSourceProvider = storesLegendDataSourceProvider;
        this.applyReceiveMethodDataSourceProvider = applyReceiveMethodDataSourceProvider;
        // Receives AppModule's factory for the application type. The value is not read until
        // get().
        this.appTypeProvider = appTypeProvider;
        this.brandConfigProvider = brandConfigProvider;
        this.brandProvider = brandProvider;
        this.onBoardingQrCodeRepositoryProvider = onBoardingQrCodeRepositoryProvider;
        this.fetcherQrCodeUrlRepositoryProvider = fetcherQrCodeUrlRepositoryProvider;
        // The second assignment from the same KmpAddressModule factory type as
        // userAddressDataSourceProvider. The component may pass the same factory object or two
        // distinct ones; this class treats them as separate.
        this.selectedAddressDataSourceProvider = selectedAddressDataSourceProvider;
        this.bonusHistoryOpeningSourceRepositoryProvider = bonusHistoryOpeningSourceRepositoryProvider;
        this.orderStateCodeDataSourceProvider = orderStateCodeDataSourceProvider;
        this.tabBarElevationManagementRepositoryProvider = tabBarElevationManagementRepositoryProvider;
        this.baseCheckoutStateRepositoryProvider = baseCheckoutStateRepositoryProvider;
        this.checkoutEntryHandoffRepositoryProvider = checkoutEntryHandoffRepositoryProvider;
        this.currentDeliveryIntervalTypeRepositoryProvider = currentDeliveryIntervalTypeRepositoryProvider;
        this.tabBarFadeManagementRepositoryProvider = tabBarFadeManagementRepositoryProvider;
        this.onboardEditingOrderStatusRepositoryProvider = onboardEditingOrderStatusRepositoryProvider;
        this.tabBarOnboardRepositoryProvider = tabBarOnboardRepositoryProvider;
        // Receives the EditedOnboardCartModule factory. Only its Provider behaviour is relied on
        // after this point.
        this.onboardEditCartRepositoryProvider = onboardEditCartRepositoryProvider;
        this.paymentBindingErrorMessageProvider = paymentBindingErrorMessageProvider;
        this.rateAnalyticsProvider = rateAnalyticsProvider;
        this.rateRepositoryProvider = rateRepositoryProvider;
        // The two OrderApi factories are stored in separate fields here, and their element types
        // keep them from being crossed later.
        this.orderApiProvider = orderApiProvider;
        this.orderApiV2Provider = orderApiV2Provider;
        this.alcoholScheduleErrorRepositoryProvider = alcoholScheduleErrorRepositoryProvider;
        this.userRepositoryApiGatewayProvider = userRepositoryApiGatewayProvider;
        this.notificationStatusCheckerProvider = notificationStatusCheckerProvider;
        this.sbpBannerRepositoryProvider = sbpBannerRepositoryProvider;
        this.paymentsApiProvider = paymentsApiProvider;
        this.userDoorbellSettingsProvider = userDoorbellSettingsProvider;
        this.onboardEditPaymentRepositoryProvider = onboardEditPaymentRepositoryProvider;
        this.cartNoticesDataSourceProvider = cartNoticesDataSourceProvider;
        this.promocodeCacheProvider = promocodeCacheProvider;
        this.copiedPromocodeCacheProvider = copiedPromocodeCacheProvider;
        this.availableDiscountsRepositoryProvider = availableDiscountsRepositoryProvider;
        this.cachedAnalyticsDataRepositoryProvider = cachedAnalyticsDataRepositoryProvider;
        this.navigateSourceToCartRepositoryProvider = navigateSourceToCartRepositoryProvider;
        this.userLeaveOrderAtDoorSettingsProvider = userLeaveOrderAtDoorSettingsProvider;
        this.userCanAcceptEarlySettingsProvider = userCanAcceptEarlySettingsProvider;
        this.shareCartOnboardingRepositoryProvider = shareCartOnboardingRepositoryProvider;
        this.shareCartRepositoryProvider = shareCartRepositoryProvider;
        this.shareCartQrCacheProvider = shareCartQrCacheProvider;
        this.multiAddRepositoryProvider = multiAddRepositoryProvider;
        this.sharedCartShownCacheProvider = sharedCartShownCacheProvider;
        this.shareCartDeeplinkRepositoryProvider = shareCartDeeplinkRepositoryProvider;
        this.repeatOrderDeeplinkRepositoryProvider = repeatOrderDeeplinkRepositoryProvider;
        this.customQtyDataSourceProvider = customQtyDataSourceProvider;
        this.pickupMyselfSwitchRepositoryProvider = pickupMyselfSwitchRepositoryProvider;
        this.hiddenOrdersDataSourceProvider = hiddenOrdersDataSourceProvider;
        this.addressChangeDataSourceProvider = addressChangeDataSourceProvider;
        this.editAddressEditRepositoryProvider = editAddressEditRepositoryProvider;
        this.deliveryIntervalEditRepositoryProvider = deliveryIntervalEditRepositoryProvider;
        this.addressesServiceProvider = addressesServiceProvider;
        this.receiveMethodRepositoryProvider = receiveMethodRepositoryProvider;
        this.yandexPayLaunchBridgeProvider = yandexPayLaunchBridgeProvider;
        // The last assignment. After the constructor returns, every field is set and none of them
        // changes again.
        this.deliveryIntervalTextFormatterProvider = deliveryIntervalTextFormatterProvider;
    }

    /**
     * Builds one bundle per call. First every provider is resolved into a local, then every local
     * is null-checked, then CartDependenciesImpl is constructed. Nothing is cached between calls,
     * so two calls give two CartDependenciesImpl objects. Whether their contents are shared
     * depends on each provider's scope.
     */
    @Override
    public final Object get() {
        // Resolution runs in field order and checks nothing yet. Every provider's get(), with any
        // side effects it has, therefore runs even when an earlier one has already returned null.
        Context context = this.contextProvider.get();
        AppDispatchers dispatchers = this.dispatchersProvider.get();
        // The first DelegateFactory read. If the component calls get() before setting the logger's
        // delegate, context and dispatchers have already been resolved, and then this line throws
        // IllegalStateException.
        LentaLogger logger = this.loggerProvider.get();
        // The second DelegateFactory read. It has the same failure mode as the logger if its
        // delegate is still missing.
        NetClientConfig netClientConfig = this.netClientConfigProvider.get();
        SessionTokenDataSource sessionTokenDataSource = this.sessionTokenDataSourceProvider.get();
        SessionInvalidationRequester sessionInvalidationRequester = this.sessionInvalidationRequesterProvider.get();
        // The field is tokenProvider, but the value lands in the local tokens, and that name is
        // what later appears in the construction call.
        TokenProvider tokens = this.tokenProvider.get();
        CartAnalytics cartAnalytics = this.cartAnalyticsProvider.get();
        MainAnalytics mainAnalytics = this.mainAnalyticsProvider.get();
        ReceiveMethodAnalytics receiveMethodAnalytics = this.receiveMethodAnalyticsProvider.get();
        // The router comes through a DelegateFactory. If it is unset, this line throws after all
        // the locals above it have been filled.
        Router router = this.routerProvider.get();
        CartCache cartCache = this.cartCacheProvider.get();
        ShownCartNotices shownCartNotices = this.shownCartNoticesProvider.get();
        CartCleanedRepository cartCleanedRepository = this.cartCleanedRepositoryProvider.get();
        CommentCache commentCache = this.commentCacheProvider.get();
        TogglesRepository togglesRepository = this.togglesRepositoryProvider.get();
        // Reads coreCartRepositoryProvider into a local named cartRepository. That is the name
        // that appears in the construction call.
        CartRepository cartRepository = this.coreCartRepositoryProvider.get();
        CartLookupRepository cartLookupRepository = this.cartLookupRepositoryProvider.get();
        // The first resolution from a selected-address factory. The same type is resolved again at
        // selectedAddressDataSource further down, and the two results are kept in separate locals.
        SelectedAddressDataSource userAddressDataSource = this.userAddressDataSourceProvider.get();
        AuthStatusDataSource authStatusDataSource = this.authStatusDataSourceProvider.get();
        FavoritesRepository favoritesRepository = this.favoritesRepositoryProvider.get();
        NoProductActionsRepository noProductActionsRepository = this.noProductActionsRepositoryProvider.get();
        NoProductLocalCartRepository noProductLocalCartRepository = this.noProductLocalCartRepositoryProvider.get();
        PaymentTypesDataSource paymentTypesDataSource = this.paymentTypesDataSourceProvider.get();
        CartItemAnalytics cartItemAnalytics = this.cartItemAnalyticsProvider.get();
        CoreAddressRepository coreAddressRepository = this.coreAddressRepositoryProvider.get();
        StampsRepository stampsRepository = this.stampsRepositoryProvider.get();
        UserRepository userRepository = this.userRepositoryProvider.get();
        // The last DelegateFactory read. Reaching this line requires the delegates for the logger,
        // network config and router to have been set already.
        CachedUserRepository cachedUserRepository = this.cachedUserRepositoryProvider.get();
        ForgottenItemsSessionRepository forgottenItemsSessionRepository = this.forgottenItemsSessionRepositoryProvider.get();
        // Goes through LoyaltyRepoModule's factory. The local is typed LoyaltyRepository, so the
        // raw field is cast here.
        LoyaltyRepository loyaltyRepository = this.loyaltyRepositoryProvider.get();
        CartModeRepository cartModeRepository = this.cartModeRepositoryProvider.get();
        OrderRepository orderRepository = this.orderRepositoryProvider.get();
        OrderEditingResultRepository orderEditingResultRepository = this.orderEditingResultRepositoryProvider.get();
        SuccessRateOrderRepository successRateOrderRepository = this.successRateOrderRepositoryProvider.get();
        GlobalSnackbarNotificator globalSnackbarNotificator = this.globalSnackbarNotificatorProvider.get();
        TipsRepository tipsRepository = this.tipsRepositoryProvider.get();
        LastGoodCountChecker lastGoodCountChecker = this.lastGoodCountCheckerProvider.get();
        SavedAddressDataSource savedAddressDataSource = this.savedAddressDataSourceProvider.get();
        ShouldShowGoodsToOrderChecker shouldShowGoodsToOrderChecker = this.shouldShowGoodsToOrderCheckerProvider.get();
        OnesAddedToCartRepository onesAddedToCartRepository = this.onesAddedToCartRepositoryProvider.get();
        OrderRemainingBuildTimerRepository orderRemainingBuildTimerRepository = this.orderRemainingBuildTimerRepositoryProvider.get();
        NoProductRepository noProductRepository = this.noProductRepositoryProvider.get();
        OrderGoodsScreenRepository orderGoodsScreenRepository = this.orderGoodsScreenRepositoryProvider.get();
        OrderRepeatRepository orderRepeatRepository = this.orderRepeatRepositoryProvider.get();
        TipsAnalyticsRepository tipsAnalyticsRepository = this.tipsAnalyticsRepositoryProvider.get();
        EditOrderRepository editOrderRepository = this.editOrderRepositoryProvider.get();
        OnBoardingStepEditingOrderRepository onBoardingStepEditingOrderRepository = this.onBoardingStepEditingOrderRepositoryProvider.get();
        ApplyPointsDataSource applyPointsDataSource = this.applyPointsDataSourceProvider.get();
        OnBoardingWillBeSoonRepository onBoardingWillBeSoonRepository = this.onBoardingWillBeSoonRepositoryProvider.get();
        WillBeSoonRepository willBeSoonRepository = this.willBeSoonRepositoryProvider.get();
        PickupMethodsRepository pickupMethodsRepository = this.pickupMethodsRepositoryProvider.get();
        CachedGoodsDetailsCarouselRepository cachedGoodsDetailsCarouselRepository = this.cachedGoodsDetailsCarouselRepositoryProvider.get();
        GoodsRepository goodsRepository = this.goodsRepositoryProvider.get();
        GoodsListingRepository goodsListingRepository = this.goodsListingRepositoryProvider.get();
        CartRestNetInterface cartRestNetInterface = this.cartRestNetInterfaceProvider.get();
        CartJrpcNetInterface cartJrpcNetInterface = this.cartJrpcNetInterfaceProvider.get();
        CartCheckoutRepository cartCheckoutRepository = this.cartCheckoutRepositoryProvider.get();
        PaymentMethodsRepository paymentMethodsRepository = this.paymentMethodsRepositoryProvider.get();
        PaymentMethodResultDataSource paymentMethodResultDataSource = this.paymentMethodResultDataSourceProvider.get();
        PaymentRepository paymentRepository = this.paymentRepositoryProvider.get();
        AddCardResultDataSource addCardResultDataSource = this.addCardResultDataSourceProvider.get();
        PaymentBindingTaldavelRepository paymentBindingTaldavelRepository = this.paymentBindingTaldavelRepositoryProvider.get();
        PaymentBindingAddRepository paymentBindingAddRepository = this.paymentBindingAddRepositoryProvider.get();
        GoodsMapper goodsMapper = this.goodsMapperProvider.get();
        UserXRecordingRepository userXRecordingRepository = this.userXRecordingRepositoryProvider.get();
        // The push token repository comes from that module's factory. A provider that yields some
        // other type fails right here with ClassCastException.
        PushTokenRepository pushTokenRepository = this.pushTokenRepositoryProvider.get();
        SupportMethodsDataSource supportMethodsDataSource = this.supportMethodsDataSourceProvider.get();
        SupportMethodsAnalytics supportMethodsAnalytics = this.supportMethodsAnalyticsProvider.get();
        OrderHistoryTabDataSource orderHistoryTabDataSource = this.orderHistoryTabDataSourceProvider.get();
        SelectedAddressesDataSource selectedAddressesDataSource = this.selectedAddressesDataSourceProvider.get();
        StoresLegendDataSource storesLegendDataSource = this.storesLegendDataSourceProvider.get();
        ApplyReceiveMethodDataSource applyReceiveMethodDataSource = this.applyReceiveMethodDataSourceProvider.get();
        // The application type is read through AppModule's factory into a local named
        // applicationType.
        ApplicationType applicationType = this.appTypeProvider.get();
        // Unwraps one layer: brandConfigProvider yields a BrandConfigProvider, which is kept in
        // brandConfig and not called here.
        BrandConfigProvider brandConfig = this.brandConfigProvider.get();
        Brand brand = this.brandProvider.get();
        OnBoardingQrCodeRepository onBoardingQrCodeRepository = this.onBoardingQrCodeRepositoryProvider.get();
        FetcherQrCodeUrlRepository fetcherQrCodeUrlRepository = this.fetcherQrCodeUrlRepositoryProvider.get();
        // The second selected-address resolution, independent of the one stored in
        // userAddressDataSource.
        SelectedAddressDataSource selectedAddressDataSource = this.selectedAddressDataSourceProvider.get();
        BonusHistoryOpeningSourceRepository bonusHistoryOpeningSourceRepository = this.bonusHistoryOpeningSourceRepositoryProvider.get();
        OrderStateCodeDataSource orderStateCodeDataSource = this.orderStateCodeDataSourceProvider.get();
        TabBarElevationManagementRepository tabBarElevationManagementRepository = this.tabBarElevationManagementRepositoryProvider.get();
        BaseCheckoutStateRepository baseCheckoutStateRepository = this.baseCheckoutStateRepositoryProvider.get();
        CheckoutEntryHandoffRepository checkoutEntryHandoffRepository = this.checkoutEntryHandoffRepositoryProvider.get();
        CurrentDeliveryIntervalTypeRepository currentDeliveryIntervalTypeRepository = this.currentDeliveryIntervalTypeRepositoryProvider.get();
        TabBarFadeManagementRepository tabBarFadeManagementRepository = this.tabBarFadeManagementRepositoryProvider.get();
        OnboardEditingOrderStatusRepository onboardEditingOrderStatusRepository = this.onboardEditingOrderStatusRepositoryProvider.get();
        TabBarOnboardRepository tabBarOnboardRepository = this.tabBarOnboardRepositoryProvider.get();
        OnboardEditCartRepository onboardEditCartRepository = this.onboardEditCartRepositoryProvider.get();
        // Stores the PaymentBindingErrorMessageProvider without calling it. It is forwarded as an
        // object.
        PaymentBindingErrorMessageProvider paymentBindingErrorMessage = this.paymentBindingErrorMessageProvider.get();
        RateAnalytics rateAnalytics = this.rateAnalyticsProvider.get();
        RateRepository rateRepository = this.rateRepositoryProvider.get();
        // The openapitools OrderApi.
        OrderApi orderApi = this.orderApiProvider.get();
        // The gateway v2 OrderApi, held in its own local typed with the fully qualified name.
        com.gateway.api.v2.api.OrderApi orderApiV2 = this.orderApiV2Provider.get();
        AlcoholScheduleErrorRepository alcoholScheduleErrorRepository = this.alcoholScheduleErrorRepositoryProvider.get();
        UserRepositoryApiGateway userRepositoryApiGateway = this.userRepositoryApiGatewayProvider.get();
        NotificationStatusChecker notificationStatusChecker = this.notificationStatusCheckerProvider.get();
        SbpBannerRepository sbpBannerRepository = this.sbpBannerRepositoryProvider.get();
        PaymentsApi paymentsApi = this.paymentsApiProvider.get();
        UserDoorbellSettings userDoorbellSettings = this.userDoorbellSettingsProvider.get();
        OnboardEditPaymentRepository onboardEditPaymentRepository = this.onboardEditPaymentRepositoryProvider.get();
        CartNoticesDataSource cartNoticesDataSource = this.cartNoticesDataSourceProvider.get();
        PromocodeCache promocodeCache = this.promocodeCacheProvider.get();
        CopiedPromocodeCache copiedPromocodeCache = this.copiedPromocodeCacheProvider.get();
        AvailableDiscountsRepository availableDiscountsRepository = this.availableDiscountsRepositoryProvider.get();
        CachedAnalyticsDataRepository cachedAnalyticsDataRepository = this.cachedAnalyticsDataRepositoryProvider.get();
        NavigateSourceToCartRepository navigateSourceToCartRepository = this.navigateSourceToCartRepositoryProvider.get();
        UserLeaveOrderAtDoorSettings userLeaveOrderAtDoorSettings = this.userLeaveOrderAtDoorSettingsProvider.get();
        UserCanAcceptEarlySettings userCanAcceptEarlySettings = this.userCanAcceptEarlySettingsProvider.get();
        ShareCartOnboardingRepository shareCartOnboardingRepository = this.shareCartOnboardingRepositoryProvider.get();
        ShareCartRepository shareCartRepository = this.shareCartRepositoryProvider.get();
        ShareCartQrCache shareCartQrCache = this.shareCartQrCacheProvider.get();
        MultiAddRepository multiAddRepository = this.multiAddRepositoryProvider.get();
        SharedCartShownCache sharedCartShownCache = this.sharedCartShownCacheProvider.get();
        ShareCartDeeplinkRepository shareCartDeeplinkRepository = this.shareCartDeeplinkRepositoryProvider.get();
        RepeatOrderDeeplinkRepository repeatOrderDeeplinkRepository = this.repeatOrderDeeplinkRepositoryProvider.get();
        CustomQtyDataSource customQtyDataSource = this.customQtyDataSourceProvider.get();
        PickupMyselfSwitchRepository pickupMyselfSwitchRepository = this.pickupMyselfSwitchRepositoryProvider.get();
        HiddenOrdersDataSource hiddenOrdersDataSource = this.hiddenOrdersDataSourceProvider.get();
        AddressChangeDataSource addressChangeDataSource = this.addressChangeDataSourceProvider.get();
        EditAddressEditRepository editAddressEditRepository = this.editAddressEditRepositoryProvider.get();
        DeliveryIntervalEditRepository deliveryIntervalEditRepository = this.deliveryIntervalEditRepositoryProvider.get();
        AddressesService addressesService = this.addressesServiceProvider.get();
        ReceiveMethodRepository receiveMethodRepository = this.receiveMethodRepositoryProvider.get();
        YandexPayLaunchBridge yandexPayLaunchBridge = this.yandexPayLaunchBridgeProvider.get();
        // This is where resolution ends. From here on no provider is called again during this
        // invocation.
        DeliveryIntervalTextFormatter deliveryIntervalTextFormatter = this.deliveryIntervalTextFormatterProvider.get();
        context.getClass();
        dispatchers.getClass();
        logger.getClass();
        netClientConfig.getClass();
        sessionTokenDataSource.getClass();
        sessionInvalidationRequester.getClass();
        tokens.getClass();
        cartAnalytics.getClass();
        mainAnalytics.getClass();
        receiveMethodAnalytics.getClass();
        // The router check happens after its DelegateFactory has already been read successfully.
        // It catches a delegate that was set but returns null.
        router.getClass();
        cartCache.getClass();
        shownCartNotices.getClass();
        cartCleanedRepository.getClass();
        commentCache.getClass();
        togglesRepository.getClass();
        cartRepository.getClass();
        cartLookupRepository.getClass();
        // Checks the first selected-address value. The second one is checked separately at
        // selectedAddressDataSource.
        userAddressDataSource.getClass();
        authStatusDataSource.getClass();
        favoritesRepository.getClass();
        noProductActionsRepository.getClass();
        noProductLocalCartRepository.getClass();
        paymentTypesDataSource.getClass();
        cartItemAnalytics.getClass();
        coreAddressRepository.getClass();
        stampsRepository.getClass();
        userRepository.getClass();
        // Catches a cached user repository whose delegate returned null. An unset delegate would
        // already have failed during resolution.
        cachedUserRepository.getClass();
        forgottenItemsSessionRepository.getClass();
        loyaltyRepository.getClass();
        cartModeRepository.getClass();
        orderRepository.getClass();
        orderEditingResultRepository.getClass();
        successRateOrderRepository.getClass();
        globalSnackbarNotificator.getClass();
        tipsRepository.getClass();
        lastGoodCountChecker.getClass();
        savedAddressDataSource.getClass();
        shouldShowGoodsToOrderChecker.getClass();
        onesAddedToCartRepository.getClass();
        orderRemainingBuildTimerRepository.getClass();
        noProductRepository.getClass();
        orderGoodsScreenRepository.getClass();
        orderRepeatRepository.getClass();
        tipsAnalyticsRepository.getClass();
        editOrderRepository.getClass();
        onBoardingStepEditingOrderRepository.getClass();
        applyPointsDataSource.getClass();
        onBoardingWillBeSoonRepository.getClass();
        willBeSoonRepository.getClass();
        pickupMethodsRepository.getClass();
        cachedGoodsDetailsCarouselRepository.getClass();
        goodsRepository.getClass();
        goodsListingRepository.getClass();
        // The REST and JRPC interfaces are checked one after the other, in the same order in which
        // they are passed on.
        cartRestNetInterface.getClass();
        cartJrpcNetInterface.getClass();
        cartCheckoutRepository.getClass();
        paymentMethodsRepository.getClass();
        paymentMethodResultDataSource.getClass();
        paymentRepository.getClass();
        addCardResultDataSource.getClass();
        paymentBindingTaldavelRepository.getClass();
        paymentBindingAddRepository.getClass();
        goodsMapper.getClass();
        userXRecordingRepository.getClass();
        pushTokenRepository.getClass();
        supportMethodsDataSource.getClass();
        supportMethodsAnalytics.getClass();
        orderHistoryTabDataSource.getClass();
        selectedAddressesDataSource.getClass();
        storesLegendDataSource.getClass();
        applyReceiveMethodDataSource.getClass();
        // Checks the AppModule-supplied application type. A null here stops construction even
        // though everything before it passed.
        applicationType.getClass();
        brandConfig.getClass();
        brand.getClass();
        onBoardingQrCodeRepository.getClass();
        fetcherQrCodeUrlRepository.getClass();
        // The second selected-address check. A null here with a non-null first value still fails.
        selectedAddressDataSource.getClass();
        bonusHistoryOpeningSourceRepository.getClass();
        orderStateCodeDataSource.getClass();
        tabBarElevationManagementRepository.getClass();
        baseCheckoutStateRepository.getClass();
        checkoutEntryHandoffRepository.getClass();
        currentDeliveryIntervalTypeRepository.getClass();
        tabBarFadeManagementRepository.getClass();
        onboardEditingOrderStatusRepository.getClass();
        tabBarOnboardRepository.getClass();
        onboardEditCartRepository.getClass();
        paymentBindingErrorMessage.getClass();
        rateAnalytics.getClass();
        rateRepository.getClass();
        // Both OrderApi variants must be non-null. If the openapitools one is null, this line
        // throws before the v2 variant is checked.
        orderApi.getClass();
        orderApiV2.getClass();
        alcoholScheduleErrorRepository.getClass();
        userRepositoryApiGateway.getClass();
        notificationStatusChecker.getClass();
        sbpBannerRepository.getClass();
        // The payments API check. It follows sbpBannerRepository, in the same order as resolution.
        paymentsApi.getClass();
        userDoorbellSettings.getClass();
        onboardEditPaymentRepository.getClass();
        cartNoticesDataSource.getClass();
        promocodeCache.getClass();
        copiedPromocodeCache.getClass();
        availableDiscountsRepository.getClass();
        cachedAnalyticsDataRepository.getClass();
        navigateSourceToCartRepository.getClass();
        userLeaveOrderAtDoorSettings.getClass();
        userCanAcceptEarlySettings.getClass();
        shareCartOnboardingRepository.getClass();
        // The share-cart values are checked in the same sequence in which they were resolved.
        shareCartRepository.getClass();
        shareCartQrCache.getClass();
        multiAddRepository.getClass();
        sharedCartShownCache.getClass();
        shareCartDeeplinkRepository.getClass();
        repeatOrderDeeplinkRepository.getClass();
        customQtyDataSource.getClass();
        pickupMyselfSwitchRepository.getClass();
        hiddenOrdersDataSource.getClass();
        addressChangeDataSource.getClass();
        editAddressEditRepository.getClass();
        deliveryIntervalEditRepository.getClass();
        // The addresses service is checked late here, even though it is passed early in the
        // construction call. Check order follows field order, not argument order.
        addressesService.getClass();
        receiveMethodRepository.getClass();
        yandexPayLaunchBridge.getClass();
        // The last check. Once this passes, every resolved local is known to be non-null, and
        // construction can proceed.
        deliveryIntervalTextFormatter.getClass();
        // Arguments follow CartDependenciesImpl's parameter order, not field order.
        // onesAddedToCartRepository comes before shouldShowGoodsToOrderChecker, addressesService
        // follows applyPointsDataSource, selectedAddressDataSource follows rateRepository, and the
        // promo, notice and discount values are interleaved differently. The two
        // SelectedAddressDataSource locals share a type, so swapping them would compile. Match
        // each position against the constructor when editing. A new object is returned on every
        // call.
        return new CartDependenciesImpl(context, dispatchers, logger, netClientConfig, sessionTokenDataSource, sessionInvalidationRequester, tokens, cartAnalytics, mainAnalytics, receiveMethodAnalytics, router, cartCache, shownCartNotices, cartCleanedRepository, commentCache, togglesRepository, cartRepository, cartLookupRepository, userAddressDataSource, authStatusDataSource, favoritesRepository, noProductActionsRepository, noProductLocalCartRepository, paymentTypesDataSource, cartItemAnalytics, coreAddressRepository, stampsRepository, userRepository, cachedUserRepository, forgottenItemsSessionRepository, loyaltyRepository, cartModeRepository, orderRepository, orderEditingResultRepository, successRateOrderRepository, globalSnackbarNotificator, tipsRepository, lastGoodCountChecker, savedAddressDataSource, onesAddedToCartRepository, shouldShowGoodsToOrderChecker, orderRemainingBuildTimerRepository, noProductRepository, orderGoodsScreenRepository, orderRepeatRepository, tipsAnalyticsRepository, editOrderRepository, onBoardingStepEditingOrderRepository, applyPointsDataSource, addressesService, onBoardingWillBeSoonRepository, willBeSoonRepository, pickupMethodsRepository, cachedGoodsDetailsCarouselRepository, goodsRepository, cartRestNetInterface, cartJrpcNetInterface, cartCheckoutRepository, paymentMethodsRepository, paymentMethodResultDataSource, paymentRepository, addCardResultDataSource, paymentBindingTaldavelRepository, paymentBindingAddRepository, userXRecordingRepository, pushTokenRepository, supportMethodsDataSource, supportMethodsAnalytics, orderHistoryTabDataSource, selectedAddressesDataSource, storesLegendDataSource, applyReceiveMethodDataSource, applicationType, brandConfig, brand, onBoardingQrCodeRepository, fetcherQrCodeUrlRepository, bonusHistoryOpeningSourceRepository, orderStateCodeDataSource, tabBarElevationManagementRepository, baseCheckoutStateRepository, checkoutEntryHandoffRepository, currentDeliveryIntervalTypeRepository, tabBarFadeManagementRepository, onboardEditingOrderStatusRepository, tabBarOnboardRepository, onboardEditCartRepository, paymentBindingErrorMessage, rateAnalytics, rateRepository, selectedAddressDataSource, orderApi, orderApiV2, userRepositoryApiGateway, notificationStatusChecker, alcoholScheduleErrorRepository, sbpBannerRepository, paymentsApi, userDoorbellSettings, userLeaveOrderAtDoorSettings, userCanAcceptEarlySettings, onboardEditPaymentRepository, promocodeCache, cartNoticesDataSource, copiedPromocodeCache, cachedAnalyticsDataRepository, navigateSourceToCartRepository, availableDiscountsRepository, shareCartOnboardingRepository, shareCartRepository, shareCartQrCache, multiAddRepository, sharedCartShownCache, shareCartDeeplinkRepository, repeatOrderDeeplinkRepository, customQtyDataSource, pickupMyselfSwitchRepository, addressChangeDataSource, editAddressEditRepository, deliveryIntervalEditRepository, receiveMethodRepository, yandexPayLaunchBridge, deliveryIntervalTextFormatter);
    }
}
