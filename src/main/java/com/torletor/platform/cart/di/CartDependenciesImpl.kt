/*
 * Gathers every collaborator the cart feature needs into one object that implements
 * CartDependencies. Each argument arrives through the constructor and is kept unchanged in a
 * read-only property, so the class holds no logic and no mutable state. Whoever builds it decides
 * which instances are shared with the rest of the app. Properties marked override satisfy the
 * CartDependencies contract. Plain val properties are extra public members that can be reached
 * only through the concrete type. Once construction has finished, nothing here depends on the
 * order of calls.
 */
package com.torletor.platform.cart.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.address.api.kmp.SelectedAddressesDataSource
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.platform.analytics.cache.CachedAnalyticsDataRepository
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.AlcoholScheduleErrorRepository
import com.torletor.platform.cart.BaseCheckoutStateRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.CommentCache
import com.torletor.platform.cart.CopiedPromocodeCache
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.NoProductLocalCartRepository
import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.cart.OnboardEditCartRepository
import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.OrderRemainingBuildTimerRepository
import com.torletor.platform.cart.OrderRepeatRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.PickupMyselfSwitchRepository
import com.torletor.platform.cart.PromocodeCache
import com.torletor.platform.cart.ShareCartOnboardingRepository
import com.torletor.platform.cart.ShareCartQrCache
import com.torletor.platform.cart.SharedCartShownCache
import com.torletor.platform.cart.ShownCartNotices
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.cart.TipsAnalyticsRepository
import com.torletor.platform.cart.TipsRepository
import com.torletor.platform.cart.UserCanAcceptEarlySettings
import com.torletor.platform.cart.UserDoorbellSettings
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.CartJrpcNetInterface
import com.torletor.platform.cart.android.CartRestNetInterface
import com.torletor.platform.cart.android.EditOrderRepository
import com.torletor.platform.cart.android.MultiAddRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.cart.android.PaymentBindingAddRepository
import com.torletor.platform.cart.android.PaymentBindingErrorMessageProvider
import com.torletor.platform.cart.android.PaymentBindingTaldavelRepository
import com.torletor.platform.cart.android.PaymentMethodResultDataSource
import com.torletor.platform.cart.android.PaymentMethodsRepository
import com.torletor.platform.cart.android.PaymentRepository
import com.torletor.platform.cart.android.PaymentTypesDataSource
import com.torletor.platform.cart.android.ShareCartRepository
import com.torletor.platform.cart.android.interval.DeliveryIntervalTextFormatter
import com.torletor.platform.cart.datasrouce.LoyaltyRepository
import com.torletor.platform.cart.datasrouce.SbpBannerRepository
import com.torletor.platform.cart.deliveryinterval.DeliveryIntervalEditRepository
import com.torletor.platform.cart.editaddress.EditAddressEditRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cart.onboardingeditorder.OnBoardingStepEditingOrderRepository
import com.torletor.platform.cart.ordergoods.repository.OrderGoodsScreenRepository
import com.torletor.platform.cart.repository.CheckoutEntryHandoffRepository
import com.torletor.platform.cart.repository.CurrentDeliveryIntervalTypeRepository
import com.torletor.platform.cart.repository.OrderEditingResultRepository
import com.torletor.platform.cart.repository.RepeatOrderDeeplinkRepository
import com.torletor.platform.cart.repository.ShareCartDeeplinkRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.forgottenitems.ForgottenItemsSessionRepository
import com.torletor.platform.goods.CachedGoodsDetailsCarouselRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.SessionInvalidationRequester
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.netclient.TokenProvider
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge
import com.torletor.platform.pushtoken.PushTokenRepository
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource
import com.torletor.platform.receivemethod.datasource.OrderHistoryTabDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.receivemethod.repository.ReceiveMethodRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.platform.user.UserXRecordingRepository
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository

import org.openapitools.client.apis.OrderApi
import org.openapitools.client.apis.PaymentsApi

/**
 * Every parameter is non-null and has no default, so a caller must supply all of them, and Kotlin
 * call sites cannot pass null. Most are plain parameters that are copied into the body properties
 * below. The last six are declared as properties directly in this list: five of them override, and
 * receiveMethodRepository is a plain val. Two parameters, userAddressDataSource and
 * selectedAddressDataSource, share the type SelectedAddressDataSource, so a positional call could
 * swap them without a compile error; named arguments keep them apart. Adding an abstract member to
 * CartDependencies means adding a parameter here, a matching override property and an argument
 * where this class is constructed.
 */
class CartDependenciesImpl(
    context: Context,
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    netClientConfig: NetClientConfig,
    sessionTokenDataSource: SessionTokenDataSource,
    sessionInvalidationRequester: SessionInvalidationRequester,
    tokenProvider: TokenProvider,
    cartAnalytics: CartAnalytics,
    mainAnalytics: MainAnalytics,
    receiveMethodAnalytics: ReceiveMethodAnalytics,
    router: Router,
    cartCache: CartCache,
    shownCartNotices: ShownCartNotices,
    cartCleanedRepository: CartCleanedRepository,
    commentCache: CommentCache,
    togglesRepository: TogglesRepository,
    coreCartRepository: CartRepository,
    cartLookupRepository: CartLookupRepository,
    userAddressDataSource: SelectedAddressDataSource,
    authStatusDataSource: AuthStatusDataSource,
    favoritesRepository: FavoritesRepository,
    noProductActionsRepository: NoProductActionsRepository,
    noProductLocalCartRepository: NoProductLocalCartRepository,
    paymentTypesDataSource: PaymentTypesDataSource,
    cartItemAnalytics: CartItemAnalytics,
    coreAddressRepository: CoreAddressRepository,
    stampsRepository: StampsRepository,
    userRepository: UserRepository,
    cachedUserRepository: CachedUserRepository,
    forgottenItemsSessionRepository: ForgottenItemsSessionRepository,
    loyaltyRepository: LoyaltyRepository,
    cartModeRepository: CartModeRepository,
    orderRepository: OrderRepository,
    orderEditingResultRepository: OrderEditingResultRepository,
    successRateOrderRepository: SuccessRateOrderRepository,
    globalSnackbarNotificator: GlobalSnackbarNotificator,
    tipsRepository: TipsRepository,
    lastGoodCountChecker: LastGoodCountChecker,
    savedAddressDataSource: SavedAddressDataSource,
    onesAddedToCartRepository: OnesAddedToCartRepository,
    shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    orderRemainingBuildTimerRepository: OrderRemainingBuildTimerRepository,
    noProductRepository: NoProductRepository,
    orderGoodsScreenRepository: OrderGoodsScreenRepository,
    orderRepeatRepository: OrderRepeatRepository,
    tipsAnalyticsRepository: TipsAnalyticsRepository,
    editOrderRepository: EditOrderRepository,
    onBoardingStepEditingOrderRepository: OnBoardingStepEditingOrderRepository,
    applyPointsDataSource: ApplyPointsDataSource,
    addressesService: AddressesService,
    onboardingWillBeSoonRepository: OnBoardingWillBeSoonRepository,
    willBeSoonRepository: WillBeSoonRepository,
    pickupMethodsRepository: PickupMethodsRepository,
    cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository,
    goodsRepository: GoodsRepository,
    cartNetRestInterface: CartRestNetInterface,
    cartNetJrpcInterface: CartJrpcNetInterface,
    cartCheckoutRepository: CartCheckoutRepository,
    paymentMethodsRepository: PaymentMethodsRepository,
    paymentMethodResultDataSource: PaymentMethodResultDataSource,
    paymentRepository: PaymentRepository,
    addCardResultDataSource: AddCardResultDataSource,
    paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository,
    paymentBindingAddRepository: PaymentBindingAddRepository,
    userXRecordingRepository: UserXRecordingRepository,
    pushTokenRepository: PushTokenRepository,
    supportMethodsDataSource: SupportMethodsDataSource,
    supportMethodsAnalytics: SupportMethodsAnalytics,
    orderHistoryTabDataSource: OrderHistoryTabDataSource,
    selectedAddressesDataSource: SelectedAddressesDataSource,
    storesLegendDataSource: StoresLegendDataSource,
    applyReceiveMethodDataSource: ApplyReceiveMethodDataSource,
    applicationType: ApplicationType,
    brandConfigProvider: BrandConfigProvider,
    brand: Brand,
    onboardingQrCodeRepository: OnBoardingQrCodeRepository,
    fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository,
    bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    orderStateCodeDataSource: OrderStateCodeDataSource,
    tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    baseCheckoutStateRepository: BaseCheckoutStateRepository,
    checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository,
    currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository,
    tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository,
    tabBarOnboardRepository: TabBarOnboardRepository,
    onboardEditCartRepository: OnboardEditCartRepository,
    paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider,
    rateAnalytics: RateAnalytics,
    rateRepository: RateRepository,
    selectedAddressDataSource: SelectedAddressDataSource,
    orderApi: OrderApi,
    orderApiV2: com.gateway.api.v2.api.OrderApi,
    userRepositoryApiGateway: UserRepositoryApiGateway,
    notificationStatusChecker: NotificationStatusChecker,
    alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository,
    sbpBannerRepository: SbpBannerRepository,
    paymentsApi: PaymentsApi,
    userDoorbellSettings: UserDoorbellSettings,
    leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings,
    canAcceptEarlySettings: UserCanAcceptEarlySettings,
    onboardEditPaymentRepository: OnboardEditPaymentRepository,
    promocodeCache: PromocodeCache,
    cartNoticesDataSource: CartNoticesDataSource,
    copiedPromocodeCache: CopiedPromocodeCache,
    cachedAnalyticsDataRepository: CachedAnalyticsDataRepository,
    navigateSourceToCartRepository: NavigateSourceToCartRepository,
    availableDiscountsRepository: AvailableDiscountsRepository,
    shareCartOnboardingRepository: ShareCartOnboardingRepository,
    shareCartRepository: ShareCartRepository,
    shareCartQrCache: ShareCartQrCache,
    multiAddRepository: MultiAddRepository,
    sharedCartShownCache: SharedCartShownCache,
    shareCartDeeplinkRepository: ShareCartDeeplinkRepository,
    repeatOrderDeeplinkRepository: RepeatOrderDeeplinkRepository,
    customQtyDataSource: CustomQtyDataSource,
    pickupMyselfSwitchRepository: PickupMyselfSwitchRepository,
    override val addressChangeDataSource: AddressChangeDataSource,
    override val editAddressEditRepository: EditAddressEditRepository,
    override val deliveryIntervalEditRepository: DeliveryIntervalEditRepository,
    val receiveMethodRepository: ReceiveMethodRepository,
    override val yandexPayLaunchBridge: YandexPayLaunchBridge,
    override val deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter,
) : CartDependencies


{

    // Inside this initializer, the name context resolves to the constructor parameter, not to the
    // property being declared. That rule is why each property below can repeat its parameter's
    // name. The object keeps this reference for as long as it lives.
    override val context: Context = context

    override val dispatchers: AppDispatchers = dispatchers

    override val logger: LentaLogger = logger

    // netClientConfig is exposed through the interface, whereas the three session and token values
    // that follow are not.
    override val netClientConfig: NetClientConfig = netClientConfig

    // Declared without override, so CartDependencies has no member of this name, because Kotlin
    // rejects a property that matches a supertype member but lacks override. Code typed against
    // the interface cannot reach it; only holders of a CartDependenciesImpl reference can.
    val sessionTokenDataSource: SessionTokenDataSource = sessionTokenDataSource

    // Like the token data source above, this is a public member of this class only and sits
    // outside the CartDependencies contract.
    val sessionInvalidationRequester: SessionInvalidationRequester = sessionInvalidationRequester

    // Third session-related value kept outside the interface; reading it requires a reference of
    // type CartDependenciesImpl.
    val tokenProvider: TokenProvider = tokenProvider

    // From here on, each override property implements a member of CartDependencies. Its declared
    // type may be the interface's type or a subtype of it. Because every one is a val with a
    // stored initializer, the same instance is returned on every read.
    override val cartAnalytics: CartAnalytics = cartAnalytics

    override val mainAnalytics: MainAnalytics = mainAnalytics

    override val receiveMethodAnalytics: ReceiveMethodAnalytics = receiveMethodAnalytics

    override val router: Router = router

    override val cartCache: CartCache = cartCache

    override val shownCartNotices: ShownCartNotices = shownCartNotices

    override val cartCleanedRepository: CartCleanedRepository = cartCleanedRepository

    override val commentCache: CommentCache = commentCache

    override val togglesRepository: TogglesRepository = togglesRepository

    // Exposed under the name coreCartRepository while its type is CartRepository. The override is
    // tied to that name, so renaming the property here alone stops it from implementing the
    // interface member.
    override val coreCartRepository: CartRepository = coreCartRepository

    override val cartLookupRepository: CartLookupRepository = cartLookupRepository

    // Holds a SelectedAddressDataSource outside the interface. selectedAddressDataSource further
    // down has the same type and is the one CartDependencies exposes. The two may be the same
    // instance or different ones, depending only on the arguments the caller passes.
    val userAddressDataSource: SelectedAddressDataSource = userAddressDataSource

    override val authStatusDataSource: AuthStatusDataSource = authStatusDataSource

    override val favoritesRepository: FavoritesRepository = favoritesRepository

    override val noProductActionsRepository: NoProductActionsRepository = noProductActionsRepository

    override val noProductLocalCartRepository: NoProductLocalCartRepository = noProductLocalCartRepository

    override val paymentTypesDataSource: PaymentTypesDataSource = paymentTypesDataSource

    override val cartItemAnalytics: CartItemAnalytics = cartItemAnalytics

    override val coreAddressRepository: CoreAddressRepository = coreAddressRepository

    override val stampsRepository: StampsRepository = stampsRepository

    override val userRepository: UserRepository = userRepository

    override val cachedUserRepository: CachedUserRepository = cachedUserRepository

    override val forgottenItemsSessionRepository: ForgottenItemsSessionRepository = forgottenItemsSessionRepository

    override val loyaltyRepository: LoyaltyRepository = loyaltyRepository

    override val cartModeRepository: CartModeRepository = cartModeRepository

    override val orderRepository: OrderRepository = orderRepository

    override val orderEditingResultRepository: OrderEditingResultRepository = orderEditingResultRepository

    // Written with its fully qualified type because the simple name OrderApi is already imported
    // from org.openapitools.client.apis for orderApi. The two are distinct types, so dropping the
    // qualifier would make this declaration name the other type and no longer match the v2
    // parameter.
    override val orderApiV2: com.gateway.api.v2.api.OrderApi = orderApiV2

    override val successRateOrderRepository: SuccessRateOrderRepository = successRateOrderRepository

    override val globalSnackbarNotificator: GlobalSnackbarNotificator = globalSnackbarNotificator

    // Kept as a public member of this class only; CartDependencies does not declare a
    // tipsRepository, or this line would need override.
    val tipsRepository: TipsRepository = tipsRepository

    override val lastGoodCountChecker: LastGoodCountChecker = lastGoodCountChecker

    override val savedAddressDataSource: SavedAddressDataSource = savedAddressDataSource

    override val onesAddedToCartRepository: OnesAddedToCartRepository = onesAddedToCartRepository

    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker = shouldShowGoodsToOrderChecker

    override val orderRemainingBuildTimerRepository: OrderRemainingBuildTimerRepository = orderRemainingBuildTimerRepository

    override val noProductRepository: NoProductRepository = noProductRepository

    override val orderGoodsScreenRepository: OrderGoodsScreenRepository = orderGoodsScreenRepository

    override val orderRepeatRepository: OrderRepeatRepository = orderRepeatRepository

    // Another plain val: the tips analytics collaborator, like tipsRepository above, is reachable
    // only through the concrete class.
    val tipsAnalyticsRepository: TipsAnalyticsRepository = tipsAnalyticsRepository

    override val editOrderRepository: EditOrderRepository = editOrderRepository

    override val onBoardingStepEditingOrderRepository: OnBoardingStepEditingOrderRepository = onBoardingStepEditingOrderRepository

    override val applyPointsDataSource: ApplyPointsDataSource = applyPointsDataSource

    override val addressesService: AddressesService = addressesService

    override val onboardingWillBeSoonRepository: OnBoardingWillBeSoonRepository = onboardingWillBeSoonRepository

    override val willBeSoonRepository: WillBeSoonRepository = willBeSoonRepository

    override val pickupMethodsRepository: PickupMethodsRepository = pickupMethodsRepository

    // Not part of the contract; code holding only CartDependencies cannot read this carousel
    // cache.
    val cachedGoodsDetailsCarouselRepository: CachedGoodsDetailsCarouselRepository = cachedGoodsDetailsCarouselRepository

    // Plain val, outside CartDependencies in the same way as the carousel repository above.
    val goodsRepository: GoodsRepository = goodsRepository

    // Only this REST interface belongs to the contract; the Jrpc counterpart on the next property
    // is held as a plain val.
    override val cartNetRestInterface: CartRestNetInterface = cartNetRestInterface

    // Reachable only through CartDependenciesImpl, unlike cartNetRestInterface, which it otherwise
    // mirrors.
    val cartNetJrpcInterface: CartJrpcNetInterface = cartNetJrpcInterface

    override val cartCheckoutRepository: CartCheckoutRepository = cartCheckoutRepository

    // Every payment collaborator from here through paymentBindingAddRepository is declared
    // override, so each one in this stretch is reachable through CartDependencies.
    override val paymentMethodsRepository: PaymentMethodsRepository = paymentMethodsRepository

    override val paymentMethodResultDataSource: PaymentMethodResultDataSource = paymentMethodResultDataSource

    override val paymentRepository: PaymentRepository = paymentRepository

    override val addCardResultDataSource: AddCardResultDataSource = addCardResultDataSource

    override val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository = paymentBindingTaldavelRepository

    override val paymentBindingAddRepository: PaymentBindingAddRepository = paymentBindingAddRepository

    // Plain val, outside the interface.
    val userXRecordingRepository: UserXRecordingRepository = userXRecordingRepository

    // Plain val like the recording repository above; CartDependencies declares no member with this
    // name.
    val pushTokenRepository: PushTokenRepository = pushTokenRepository

    override val supportMethodsDataSource: SupportMethodsDataSource = supportMethodsDataSource

    override val supportMethodsAnalytics: SupportMethodsAnalytics = supportMethodsAnalytics

    // Outside the interface, as is selectedAddressesDataSource on the next property.
    val orderHistoryTabDataSource: OrderHistoryTabDataSource = orderHistoryTabDataSource

    // Plural counterpart of SelectedAddressDataSource. Only the singular selectedAddressDataSource
    // is exposed through CartDependencies; this one is a plain val.
    val selectedAddressesDataSource: SelectedAddressesDataSource = selectedAddressesDataSource

    override val storesLegendDataSource: StoresLegendDataSource = storesLegendDataSource

    override val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource = applyReceiveMethodDataSource

    // The application type, brand config provider and brand are passed straight through. This
    // class derives nothing from them, so any branching on brand happens in code that reads these
    // properties.
    override val applicationType: ApplicationType = applicationType

    override val brandConfigProvider: BrandConfigProvider = brandConfigProvider

    override val brand: Brand = brand

    override val onboardingQrCodeRepository: OnBoardingQrCodeRepository = onboardingQrCodeRepository

    override val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository = fetcherQrCodeUrlRepository

    // Plain val; the bonus history opening source stays outside the contract.
    val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository = bonusHistoryOpeningSourceRepository

    override val orderStateCodeDataSource: OrderStateCodeDataSource = orderStateCodeDataSource

    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository = tabBarElevationManagementRepository

    override val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository = currentDeliveryIntervalTypeRepository

    // Declared after currentDeliveryIntervalTypeRepository although its parameter comes before it.
    // The order is harmless because no initializer reads another property.
    override val baseCheckoutStateRepository: BaseCheckoutStateRepository  = baseCheckoutStateRepository

    override val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository = checkoutEntryHandoffRepository

    override val tabBarFadeManagementRepository: TabBarFadeManagementRepository = tabBarFadeManagementRepository

    override val onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository = onboardEditingOrderStatusRepository

    override val tabBarOnboardRepository: TabBarOnboardRepository = tabBarOnboardRepository

    override val onboardEditCartRepository: OnboardEditCartRepository = onboardEditCartRepository

    override val paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider = paymentBindingErrorMessageProvider

    override val rateAnalytics: RateAnalytics = rateAnalytics

    override val rateRepository: RateRepository = rateRepository

    // This is the SelectedAddressDataSource that satisfies CartDependencies; the
    // userAddressDataSource kept above is a separate parameter of the same type.
    override val selectedAddressDataSource: SelectedAddressDataSource = selectedAddressDataSource

    // No explicit type is given, so the property takes the parameter's type, OrderApi from
    // org.openapitools.client.apis. The override compiles only while that type matches, or is a
    // subtype of, the one CartDependencies declares. Changing the parameter's type therefore
    // silently changes this property's type too.
    override val orderApi= orderApi

    override val userRepositoryApiGateway: UserRepositoryApiGateway = userRepositoryApiGateway

    override val notificationStatusChecker: NotificationStatusChecker = notificationStatusChecker

    override val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository = alcoholScheduleErrorRepository

    override val sbpBannerRepository: SbpBannerRepository = sbpBannerRepository

    override val paymentsApi: PaymentsApi = paymentsApi

    override val userDoorbellSettings: UserDoorbellSettings = userDoorbellSettings

    // The parameter name drops the User prefix its type carries, and the property keeps that
    // shorter name because it must match the interface member it overrides.
    override val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings = leaveOrderAtDoorSettings

    override val canAcceptEarlySettings: UserCanAcceptEarlySettings = canAcceptEarlySettings

    override val onboardEditPaymentRepository: OnboardEditPaymentRepository = onboardEditPaymentRepository

    override val promocodeCache: PromocodeCache = promocodeCache

    override val cartNoticesDataSource: CartNoticesDataSource = cartNoticesDataSource

    override val copiedPromocodeCache: CopiedPromocodeCache = copiedPromocodeCache

    // Plain val; cached analytics data is not part of CartDependencies.
    val cachedAnalyticsDataRepository: CachedAnalyticsDataRepository = cachedAnalyticsDataRepository

    override val navigateSourceToCartRepository: NavigateSourceToCartRepository = navigateSourceToCartRepository

    override val availableDiscountsRepository: AvailableDiscountsRepository = availableDiscountsRepository

    override val shareCartOnboardingRepository: ShareCartOnboardingRepository = shareCartOnboardingRepository

    override val shareCartRepository: ShareCartRepository = shareCartRepository

    override val shareCartQrCache: ShareCartQrCache = shareCartQrCache

    override val multiAddRepository: MultiAddRepository = multiAddRepository

    override val sharedCartShownCache: SharedCartShownCache = sharedCartShownCache

    override val shareCartDeeplinkRepository: ShareCartDeeplinkRepository = shareCartDeeplinkRepository

    override val repeatOrderDeeplinkRepository: RepeatOrderDeeplinkRepository = repeatOrderDeeplinkRepository

    override val customQtyDataSource: CustomQtyDataSource = customQtyDataSource

    // Last body property. The five override properties declared in the constructor header, from
    // addressChangeDataSource to deliveryIntervalTextFormatter, also implement members of
    // CartDependencies without any body declaration.
    override val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository = pickupMyselfSwitchRepository
}
