/*
 * Lists every object the cart component takes from outside its own modules. The implementation of
 * this interface is passed to CartContainer and handed to the component factory, and Dagger turns
 * each property into a binding for its declared type. Code inside the cart graph can inject any of
 * these types through constructor or module parameters without knowing where the value came from.
 * A type that is neither listed here nor provided by one of CartComponent's modules cannot be
 * injected there, so a new external need starts with a new property here.
 */
package com.torletor.platform.cart.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.address.api.kmp.SelectedAddressDataSource
import com.torletor.kmp.brand.api.kmp.Brand
import com.torletor.platform.application.type.ApplicationType
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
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
import com.torletor.platform.cart.UserCanAcceptEarlySettings
import com.torletor.platform.cart.UserDoorbellSettings
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.AddCardResultDataSource
import com.torletor.platform.cart.android.CartCheckoutRepository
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
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.payments.launcher.YandexPayLaunchBridge
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import com.torletor.platform.receivemethod.datasource.ApplyReceiveMethodDataSource
import com.torletor.platform.receivemethod.datasource.CartNoticesDataSource
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.receivemethod.datasource.StoresLegendDataSource
import com.torletor.platform.receivemethod.repository.CoreAddressRepository
import com.torletor.platform.receivemethod.repository.PickupMethodsRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import com.torletor.tabbar_onboard_state.TabBarOnboardRepository

import org.openapitools.client.apis.OrderApi
import org.openapitools.client.apis.PaymentsApi

/**
 * Dagger binds by type, not by property name, so names here may differ from their types without
 * effect. What matters is that no two properties share the same unqualified type, which would give
 * the component duplicate bindings. Dagger treats these bindings as unscoped and reads the
 * property whenever the graph needs a value of that type. Whether callers share one instance
 * therefore depends on the implementing class.
 */
interface CartDependencies : Dependencies {

    /**
     * Bound only as Context: a constructor asking for a more specific Android type will not be
     * satisfied by this property, because Dagger matches the declared type exactly.
     */
    val context: Context

    val dispatchers: AppDispatchers

    val brand: Brand

    val brandConfigProvider: BrandConfigProvider

    // region repository

    val mainAnalytics: MainAnalytics

    /**
     * Analytics types from several features (main, cart, cart item, rate, receive method, support
     * methods) are bound here as separate types. A class reporting through several of them must
     * declare each one it needs.
     */
    val cartItemAnalytics: CartItemAnalytics

    val logger: LentaLogger

    val netClientConfig: NetClientConfig

    val cartAnalytics: CartAnalytics

    /**
     * The property name reads cartNetRestInterface while the type is CartRestNetInterface.
     * Injection points ask for the type, so the mismatch has no effect on resolution.
     */
    val cartNetRestInterface: CartRestNetInterface

    val orderRemainingBuildTimerRepository: OrderRemainingBuildTimerRepository

    val orderRepeatRepository: OrderRepeatRepository

    val rateRepository: RateRepository

    /**
     * UserRepository, CachedUserRepository and UserRepositoryApiGateway are three separate types,
     * each bound by its own property, so asking for one never yields another.
     */
    val userRepository: UserRepository

    val successRateOrderRepository: SuccessRateOrderRepository

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    /**
     * Types from other feature packages, such as favorites, forgotten items, rate and support,
     * reach the cart graph only through properties like this one, so the cart component does not
     * construct them.
     */
    val favoritesRepository: FavoritesRepository

    /**
     * Exposed under the name coreCartRepository but bound as CartRepository, which is the type
     * consumers must inject.
     */
    val coreCartRepository: CartRepository

    val cartCache: CartCache

    val cartLookupRepository: CartLookupRepository

    val loyaltyRepository: LoyaltyRepository

    val alcoholScheduleErrorRepository: AlcoholScheduleErrorRepository

    val cartCleanedRepository: CartCleanedRepository

    val orderRepository: OrderRepository

    val paymentRepository: PaymentRepository

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    val deliveryIntervalEditRepository: DeliveryIntervalEditRepository

    val cartModeRepository: CartModeRepository

    val editAddressEditRepository: EditAddressEditRepository

    val coreAddressRepository: CoreAddressRepository

    val commentCache: CommentCache

    val promocodeCache: PromocodeCache

    val copiedPromocodeCache: CopiedPromocodeCache

    val storesLegendDataSource: StoresLegendDataSource

    val currentDeliveryIntervalTypeRepository: CurrentDeliveryIntervalTypeRepository

    val baseCheckoutStateRepository: BaseCheckoutStateRepository

    val onesAddedToCartRepository: OnesAddedToCartRepository

    val paymentTypesDataSource: PaymentTypesDataSource

    val shownCartNotices: ShownCartNotices

    val noProductRepository: NoProductRepository

    val supportMethodsAnalytics: SupportMethodsAnalytics

    val repeatOrderDeeplinkRepository: RepeatOrderDeeplinkRepository

    val shareCartDeeplinkRepository: ShareCartDeeplinkRepository

    val multiAddRepository: MultiAddRepository

    val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository

    val onboardingQrCodeRepository: OnBoardingQrCodeRepository

    val onboardingWillBeSoonRepository: OnBoardingWillBeSoonRepository

    val onBoardingStepEditingOrderRepository: OnBoardingStepEditingOrderRepository

    val orderEditingResultRepository: OrderEditingResultRepository

    val shareCartQrCache: ShareCartQrCache

    /**
     * Router is bound here unscoped, so a Provider<Router> obtained from this graph calls this
     * getter again on each get().
     */
    val router: Router

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val noProductLocalCartRepository: NoProductLocalCartRepository

    val sharedCartShownCache: SharedCartShownCache

    val tabBarFadeManagementRepository: TabBarFadeManagementRepository

    val tabBarElevationManagementRepository: TabBarElevationManagementRepository

    val tabBarOnboardRepository: TabBarOnboardRepository

    val availableDiscountsRepository: AvailableDiscountsRepository

    val noProductActionsRepository: NoProductActionsRepository

    val cartCheckoutRepository: CartCheckoutRepository

    val checkoutEntryHandoffRepository: CheckoutEntryHandoffRepository

    val pickupMyselfSwitchRepository: PickupMyselfSwitchRepository

    val lastGoodCountChecker: LastGoodCountChecker

    val onboardEditCartRepository: OnboardEditCartRepository

    val onboardEditPaymentRepository: OnboardEditPaymentRepository

    val onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository

    /**
     * Bound as UserLeaveOrderAtDoorSettings despite the shorter property name; the same holds for
     * canAcceptEarlySettings, bound as UserCanAcceptEarlySettings.
     */
    val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings

    val userDoorbellSettings: UserDoorbellSettings

    val paymentBindingErrorMessageProvider: PaymentBindingErrorMessageProvider

    val addressChangeDataSource: AddressChangeDataSource

    val savedAddressDataSource: SavedAddressDataSource

    val selectedAddressDataSource: SelectedAddressDataSource

    val willBeSoonRepository: WillBeSoonRepository

    val rateAnalytics: RateAnalytics

    val receiveMethodAnalytics: ReceiveMethodAnalytics

    val customQtyDataSource: CustomQtyDataSource

    val togglesRepository: TogglesRepository

    val canAcceptEarlySettings: UserCanAcceptEarlySettings

    val applyPointsDataSource: ApplyPointsDataSource

    val applyReceiveMethodDataSource: ApplyReceiveMethodDataSource

    val sbpBannerRepository: SbpBannerRepository

    val cartNoticesDataSource: CartNoticesDataSource

    /**
     * PaymentsApi and the first OrderApi below are client types from the org.openapitools package,
     * supplied ready-made rather than built inside the cart graph.
     */
    val paymentsApi: PaymentsApi

    val addCardResultDataSource: AddCardResultDataSource

    val paymentMethodResultDataSource: PaymentMethodResultDataSource

    val paymentMethodsRepository: PaymentMethodsRepository

    val shareCartOnboardingRepository: ShareCartOnboardingRepository

    val shareCartRepository: ShareCartRepository

    val orderGoodsScreenRepository: OrderGoodsScreenRepository

    val yandexPayLaunchBridge: YandexPayLaunchBridge

    val stampsRepository: StampsRepository

    /**
     * CachedUserRepository and AuthStatusDataSource are the two types UserInfoMiddleware's
     * constructor takes, so code that builds that middleware from this graph depends on both
     * properties staying here.
     */
    val cachedUserRepository: CachedUserRepository

    val authStatusDataSource: AuthStatusDataSource

    val pickupMethodsRepository: PickupMethodsRepository

    val forgottenItemsSessionRepository: ForgottenItemsSessionRepository

    val applicationType: ApplicationType

    val userRepositoryApiGateway: UserRepositoryApiGateway

    val orderStateCodeDataSource: OrderStateCodeDataSource

    /**
     * Bound as org.openapitools.client.apis.OrderApi. The next property returns a different class
     * with the same simple name, which is why that one is written fully qualified.
     */
    val orderApi: OrderApi

    /**
     * A separate binding from orderApi because the package differs. An injection point that
     * imports the other OrderApi gets the other client with no compile error, as long as both stay
     * declared here.
     */
    val orderApiV2: com.gateway.api.v2.api.OrderApi

    val addressesService: AddressesService

    val paymentBindingTaldavelRepository: PaymentBindingTaldavelRepository

    val paymentBindingAddRepository: PaymentBindingAddRepository

    val supportMethodsDataSource: SupportMethodsDataSource

    val editOrderRepository: EditOrderRepository

    val notificationStatusChecker: NotificationStatusChecker

    /**
     * Any property added to this interface must also be implemented by the class passed to
     * CartContainer, or that class stops compiling.
     */
    val deliveryIntervalTextFormatter: DeliveryIntervalTextFormatter

    // endregion repository
}
