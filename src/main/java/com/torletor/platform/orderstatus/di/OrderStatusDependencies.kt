/*
 * Defines the contract through which the order-status feature gets everything it uses from the
 * rest of the app. This covers the Android context, coroutine dispatchers, a logger and
 * navigation, plus toggles, auth status and user data. It also covers cart and order repositories,
 * address sources, CMS content, support methods, snackbar notifications and several analytics
 * trackers. An implementer exposes each object as a read-only property, and consumers read them as
 * plain getters, so no call order is imposed. Several onboarding repositories appear twice: once
 * through a cart-package type and once through a redesign implementation class, so both variants
 * come from the same holder.
 */
package com.torletor.platform.orderstatus.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CompletePurchaseLoggedCache
import com.torletor.platform.cart.CourierEtaBannerShownCache
import com.torletor.platform.cart.CourierTimeTrackRepository
import com.torletor.platform.cart.FetcherQrCodeUrlRepository
import com.torletor.platform.cart.NoProductActionsRepository
import com.torletor.platform.cart.OnBoardingQrCodeRepository
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.cart.OnboardEditPaymentRepository
import com.torletor.platform.cart.OnboardEditingOrderStatusRepository
import com.torletor.platform.cart.OnesAddedToCartRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.QrSkeletonHintCache
import com.torletor.platform.cart.SuccessRateOrderRepository
import com.torletor.platform.cart.UserLeaveOrderAtDoorSettings
import com.torletor.platform.cart.WillBeSoonRepository
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cart.analytics.CartItemAnalytics
import com.torletor.platform.cart.android.CartCheckoutRepository
import com.torletor.platform.cart.android.NoProductRepository
import com.torletor.platform.cart.android.OrderStateCodeDataSource
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notification.status.NotificationStatusChecker
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderhistory.datasource.AddressChangeDataSource
import com.torletor.platform.profile.analytics.ProfileAnalytics
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.receivemethod.datasource.SavedAddressDataSource
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepositoryApiGateway

import ru.talrolor.ui.orderstatus.integration.OnBoardingWillBeSoonRepositoryRedesignImpl
import ru.talrolor.ui.orderstatus.integration.OnboardEditingOrderStatusRepositoryRedesignImpl
import ru.talrolor.ui.orderstatus.integration.OnboardingQrCodeRepositoryRedesignImpl

/**
 * Every member is an abstract val with no default, so any implementation must supply a value for
 * each one. None is declared nullable, so consumers can read them without null checks.
 */
interface OrderStatusDependencies {

    val context: Context

    val cartCache: CartCache

    /**
     * Dispatchers come in through this property rather than being referenced directly, so the
     * feature's threading is decided by whatever AppDispatchers the implementer provides.
     */
    val dispatchers: AppDispatchers

    val logger: LentaLogger

    val router: Router

    val brandConfigProvider: BrandConfigProvider

    val profileAnalytics: ProfileAnalytics

    val togglesRepository: TogglesRepository

    val authStatusDataSource: AuthStatusDataSource

    val noProductActionsRepository: NoProductActionsRepository

    val orderRepository: OrderRepository

    val notificationStatusChecker: NotificationStatusChecker

    val leaveOrderAtDoorSettings: UserLeaveOrderAtDoorSettings

    val cartAnalytics: CartAnalytics

    val willBeSoonRepository: WillBeSoonRepository

    val globalSnackbarNotificator: GlobalSnackbarNotificator

    val rateRepository: RateRepository

    val orderStateCodeDataSource: OrderStateCodeDataSource

    val addressChangeDataSource: AddressChangeDataSource

    val savedAddressDataSource: SavedAddressDataSource

    val addressesService: AddressesService

    val cmsConstructorRepository: CmsConstructorRepository

    val cartItemAnalytics: CartItemAnalytics

    val courierTimeTrackRepository: CourierTimeTrackRepository

    val qrSkeletonHintCache: QrSkeletonHintCache

    val courierEtaBannerShownCache: CourierEtaBannerShownCache

    val cartCheckoutRepository: CartCheckoutRepository

    val onboardingQrCodeRepository: OnBoardingQrCodeRepository

    /**
     * Typed as the concrete redesign class rather than an abstraction, so an implementer must
     * supply that class or a subclass. It sits beside onboardingQrCodeRepository, which uses the
     * cart-package type.
     */
    val onboardingQrCodeRepositoryRedesign: OnboardingQrCodeRepositoryRedesignImpl

    val fetcherQrCodeUrlRepository: FetcherQrCodeUrlRepository

    val onboardingWillBeSoonRepository: OnBoardingWillBeSoonRepository

    /**
     * Same pairing as the QR-code onboarding: the concrete redesign class next to the cart-package
     * OnBoardingWillBeSoonRepository above.
     */
    val onboardingWillBeSoonRepositoryRedesign: OnBoardingWillBeSoonRepositoryRedesignImpl

    val cartModeRepository: CartModeRepository

    val cachedUserRepository: CachedUserRepository

    val onesAddedToCartRepository: OnesAddedToCartRepository

    val noProductRepository: NoProductRepository

    val cartCleanedRepository: CartCleanedRepository

    val completePurchaseLoggedCache: CompletePurchaseLoggedCache

    val successRateOrderRepository: SuccessRateOrderRepository

    val rateAnalytics: RateAnalytics

    val tabBarFadeManagementRepository: TabBarFadeManagementRepository

    val supportMethodsAnalytics: SupportMethodsAnalytics

    val supportMethodsDataSource: SupportMethodsDataSource

    val onboardEditingOrderStatusRepository: OnboardEditingOrderStatusRepository

    /**
     * Again the concrete redesign class, paired with the cart-package
     * OnboardEditingOrderStatusRepository on the property before it.
     */
    val onboardEditingOrderStatusRepositoryRedesign: OnboardEditingOrderStatusRepositoryRedesignImpl

    val onboardEditPaymentRepository: OnboardEditPaymentRepository

    val userRepositoryApiGateway: UserRepositoryApiGateway
}
