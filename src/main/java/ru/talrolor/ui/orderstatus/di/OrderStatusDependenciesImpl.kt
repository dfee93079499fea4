/*
 * Builds the dependency set for the order status feature from two sources: an existing cart
 * dependency object, and repositories, caches and analytics passed in directly. Kotlin interface
 * delegation forwards each CartDependencies member not overridden here to the wrapped object.
 * Constructor properties fill the matching OrderStatusDependencies members one to one. The three
 * onboarding repositories are typed as this module's redesign implementations rather than as
 * interfaces.
 */
package ru.talrolor.ui.orderstatus.di

import com.torletor.platform.cart.CompletePurchaseLoggedCache
import com.torletor.platform.cart.CourierEtaBannerShownCache
import com.torletor.platform.cart.CourierTimeTrackRepository
import com.torletor.platform.cart.QrSkeletonHintCache
import com.torletor.platform.cart.di.CartDependencies
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.orderstatus.di.OrderStatusDependencies
import com.torletor.platform.profile.analytics.ProfileAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
import com.torletor.platform.cart.OnBoardingWillBeSoonRepository
import com.torletor.platform.user.UserRepositoryApiGateway
import ru.talrolor.ui.orderstatus.integration.OnBoardingWillBeSoonRepositoryRedesignImpl
import ru.talrolor.ui.orderstatus.integration.OnboardEditingOrderStatusRepositoryRedesignImpl
import ru.talrolor.ui.orderstatus.integration.OnboardingQrCodeRepositoryRedesignImpl

/**
 * The dependencies parameter is not kept as a property; it is used only for delegation and the
 * initializers below.
 */
internal class OrderStatusDependenciesImpl(
    dependencies: CartDependencies,
    override val courierTimeTrackRepository: CourierTimeTrackRepository,
    override val courierEtaBannerShownCache: CourierEtaBannerShownCache,
    override val qrSkeletonHintCache: QrSkeletonHintCache,
    override val completePurchaseLoggedCache: CompletePurchaseLoggedCache,
    override val profileAnalytics: ProfileAnalytics,
    override val cmsConstructorRepository: CmsConstructorRepository,
    override val onboardEditingOrderStatusRepositoryRedesign: OnboardEditingOrderStatusRepositoryRedesignImpl,
    override val onboardingWillBeSoonRepositoryRedesign: OnBoardingWillBeSoonRepositoryRedesignImpl,
    override val onboardingQrCodeRepositoryRedesign: OnboardingQrCodeRepositoryRedesignImpl,
) : OrderStatusDependencies,
    CartDependencies by dependencies {

    // Taken once from the cart dependencies at construction time
    override val authStatusDataSource: AuthStatusDataSource = dependencies.authStatusDataSource
    /**
     * Stored values, so each later read skips the cart object's getter.
     */
    override val userRepositoryApiGateway: UserRepositoryApiGateway = dependencies.userRepositoryApiGateway
    override val rateRepository: RateRepository = dependencies.rateRepository
    /**
     * Exposed next to onboardingWillBeSoonRepositoryRedesign, so consumers get both the cart
     * version and the redesign version.
     */
    override val onboardingWillBeSoonRepository: OnBoardingWillBeSoonRepository =
        dependencies.onboardingWillBeSoonRepository
}
