/*
 * Declares every external object the start-page feature needs from the app, and StartPageContainer
 * hands an instance of it to the component builder. Most members are abstract and non-null, so an
 * implementation must supply each one. Two members differ. notificationsUnread has a default
 * getter returning null, so implementations may leave it out. cmsPlacesReloadMiddlewareFactory has
 * no default, so it must be overridden but may return null. Code in the component that reads these
 * two must handle absence.
 */
package com.torletor.platform.startpage.di

import android.content.Context

import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.core.analytics.OneCallAnalyticsRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.lansatec.subscriptions.entry.SubscriptionEntryOpener
import com.torletor.kmp.goods.reviews.service.GoodsReviews
import com.torletor.kmp.notifications.unread.api.kmp.NotificationsUnread
import com.torletor.kmp.startpage.repository.NearbyStoresClient
import com.torletor.platform.actionpreview.ActionPreviewUTMRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.application.type.runtime.RetailBrandProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandStartupStateProvider
import com.torletor.platform.application.type.runtime.RuntimeBrandSwitcher
import com.torletor.platform.application.type.runtime.StartPageShellPolicy
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.availableDiscounts.AvailableDiscountsAnalytics
import com.torletor.platform.availableDiscounts.AvailableDiscountsRepository
import com.torletor.platform.cart.AppStartAutoImport
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartModeRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.OrderRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goals.repository.GoalsRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.receivemethod.analytics.ReceiveMethodAnalytics
import com.torletor.platform.receivemethod.repository.LocationRepository
import com.torletor.platform.receivemethod.repository.NotificationBasketRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.startpage.StartPageAddressSelectionRepository
import com.torletor.platform.startpage.StartPageDeferredDeeplinkRepository
import com.torletor.platform.startpage.StartPageLocationPermissionRepository
import com.torletor.platform.startpage.StartPageOnboardingRepository
import com.torletor.platform.startpage.StartPageRepository
import com.torletor.platform.startpage.analytics.StartPageAnalytics
import com.torletor.platform.subscriptions.offlineprices.SubscriptionStatusRuntime
import com.torletor.platform.support.analytics.SupportMethodsAnalytics
import com.torletor.platform.support.data.SupportMethodsDataSource
import com.torletor.platform.toggle.GrowthBookExperimentsProvider
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import com.torletor.platform.user.UserRepository

/**
 * Extends Dependencies, the shared marker type that the container's second type parameter expects.
 */
interface StartPageDependencies : Dependencies {
    /**
     * Raw string with no format checking here; whatever the app supplies is passed through
     * unchanged.
     */
    val xRealRetailBrand: String
    /**
     * Plain Int with no default and no range check here, so the value comes entirely from the
     * implementation.
     */
    val defaultAutodetectionStoreId: Int
    /**
     * The default getter makes overriding optional; an app that does not provide it leaves
     * consumers with null, so they must cope.
     */
    val notificationsUnread: NotificationsUnread? get() = null

    /**
     * Dispatchers come from this interface and are not built inside the feature, so coroutine
     * threading follows whatever the app provides.
     */
    val dispatchers: AppDispatchers
    /**
     * Android Context provided by the host; which context is passed, and how long it lives, is up
     * to the implementation.
     */
    val context: Context
    val addressesService: AddressesService
    val logger: LentaLogger
    val passportRequestGate: PassportRequestGate
    val goodsReviews: GoodsReviews
    /**
     * The same Router instance is exposed to the whole feature, so navigation is routed through
     * the app's router.
     */
    val router: Router
    val startPageRepository: StartPageRepository
    val togglesRepository: TogglesRepository
    val growthBookExperimentsProvider: GrowthBookExperimentsProvider
    val notificationBasketRepository: NotificationBasketRepository
    /**
     * cartRepository and cartCache are separate members, so the feature can depend on either one
     * independently.
     */
    val cartRepository: CartRepository
    val cartCache: CartCache
    val cartLookupRepository: CartLookupRepository
    val stampsRepository: StampsRepository
    val authStatusDataSource: AuthStatusDataSource
    val startPageAddressSelectionRepository: StartPageAddressSelectionRepository
    val startPageOnboardingRepository: StartPageOnboardingRepository
    val startPageDeferredDeeplinkRepository: StartPageDeferredDeeplinkRepository
    val locationRepository: LocationRepository
    val orderRepository: OrderRepository
    val receiveMethodAnalytics: ReceiveMethodAnalytics
    /**
     * The feature's analytics interface is supplied from outside, so the implementation of
     * StartPageAnalytics lives in the host app.
     */
    val startPageAnalytics: StartPageAnalytics
    val mainAnalytics: MainAnalytics
    val orderStatusAnalytics: OrderStatusEntryAnalytics
    val supportMethodsAnalytics: SupportMethodsAnalytics
    val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository
    val loyaltyProfileRepository: LoyaltyProfileRepository
    /**
     * Both the plain and cached bonus-card repositories are listed, so each injection site can
     * choose which one it receives.
     */
    val bonusCardsRepository: BonusCardsRepository
    val cachedBonusCardsRepository: CachedBonusCardsRepository
    val achievementsRepository: AchievementsRepository
    val cartCleanedRepository: CartCleanedRepository
    val availableDiscountsAnalytics: AvailableDiscountsAnalytics
    val availableDiscountsRepository: AvailableDiscountsRepository
    val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    /**
     * userRepository and cachedUserRepository are likewise separate, so swapping one does not
     * affect code that uses the other.
     */
    val userRepository: UserRepository
    val cachedUserRepository: CachedUserRepository
    val startPageLocationPermissionRepository: StartPageLocationPermissionRepository
    val subscriptionEntryOpener: SubscriptionEntryOpener
    val subscriptionStatusRuntime: SubscriptionStatusRuntime
    val supportMethodsDataSource: SupportMethodsDataSource
    val goodsRepository: GoodsRepository
    val cachedReviewableItemsRepository: CachedReviewableItemsRepository
    val goalsRepository: GoalsRepository
    val goalsAnalytics: GoalsAnalytics
    val oneCallAnalyticsRepository: OneCallAnalyticsRepository
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val actionPreviewUTMRepository: ActionPreviewUTMRepository
    val cartModeRepository: CartModeRepository
    val appStartAutoImport: AppStartAutoImport
    /**
     * The brand-related providers, policy and switcher all come from the app runtime and are not
     * created by the feature.
     */
    val retailBrandProvider: RetailBrandProvider
    val brandConfigProvider: BrandConfigProvider
    val startPageShellPolicy: StartPageShellPolicy
    val runtimeBrandSwitcher: RuntimeBrandSwitcher
    val runtimeBrandStartupStateProvider: RuntimeBrandStartupStateProvider
    val nearbyStoresClient: NearbyStoresClient
    /**
     * Nullable with no default: every implementation must declare it, and returning null is
     * allowed.
     */
    val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory?
}
