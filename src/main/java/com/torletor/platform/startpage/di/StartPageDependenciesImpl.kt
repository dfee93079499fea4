/*
 * Gathers the start page's collaborators into one object that implements StartPageDependencies.
 * The caller supplies every value once through the constructor, and from then on the instance only
 * hands those values out. Most arguments are stored unchanged and exposed as interface properties.
 * Two inputs are reshaped during construction: the net client config is reduced to its retail
 * brand string, and an optional CMS places factory is unwrapped into a nullable property. Every
 * property is a val and there are no methods or mutable state, so what consumers read is fixed for
 * the object's lifetime, and it does not matter in which order they read it.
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
import com.lansatec.core.push.PushDataRepository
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
import com.torletor.platform.auth.repository.AuthRepository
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
import com.torletor.platform.cart.analytics.CartAnalytics
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.goals.analytics.GoalsAnalytics
import com.torletor.platform.goals.repository.GoalsRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.netclient.NetClientConfig
import com.torletor.platform.netclient.PassportRequestGate
import com.torletor.platform.netclient.SessionTokenDataSource
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.orderstatus.analytics.OrderStatusEntryAnalytics
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.rate.analytics.RateAnalytics
import com.torletor.platform.rate.api.repository.RateRepository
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
import com.torletor.platform.user.UserRepositoryApiGateway

import java.util.Optional

/**
 * Constructor parameters come in three kinds. An override val stores the argument and satisfies a
 * StartPageDependencies property directly. Seven parameters are private val: the instance keeps
 * them, but code that sees it only as StartPageDependencies cannot reach them through it. Two
 * parameters, cmsPlacesReloadMiddlewareFactory and config, have no val at all, so they exist only
 * while the instance is being built and feed the two derived properties below.
 * defaultAutodetectionStoreId has no default value, so every caller must pass an explicit Int.
 */
class StartPageDependenciesImpl(
    override val router: Router,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val context: Context,
    override val brandConfigProvider: BrandConfigProvider,
    override val startPageShellPolicy: StartPageShellPolicy,
    override val retailBrandProvider: RetailBrandProvider,
    override val runtimeBrandSwitcher: RuntimeBrandSwitcher,
    override val runtimeBrandStartupStateProvider: RuntimeBrandStartupStateProvider,
    override val togglesRepository: TogglesRepository,
    override val growthBookExperimentsProvider: GrowthBookExperimentsProvider,
    override val startPageRepository: StartPageRepository,
    override val nearbyStoresClient: NearbyStoresClient,
    override val authStatusDataSource: AuthStatusDataSource,
    override val goalsRepository: GoalsRepository,
    override val locationRepository: LocationRepository,
    override val userRepository: UserRepository,
    private val userRepositoryApiGateway: UserRepositoryApiGateway,
    override val cachedUserRepository: CachedUserRepository,
    private val cartAnalytics: CartAnalytics,
    override val orderRepository: OrderRepository,
    private val rateRepository: RateRepository,
    private val rateAnalytics: RateAnalytics,
    override val cartLookupRepository: CartLookupRepository,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val cartCache: CartCache,
    override val appStartAutoImport: AppStartAutoImport,
    override val stampsRepository: StampsRepository,
    override val bonusCardsRepository: BonusCardsRepository,
    override val cachedBonusCardsRepository: CachedBonusCardsRepository,
    override val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository,
    override val loyaltyProfileRepository: LoyaltyProfileRepository,
    override val achievementsRepository: AchievementsRepository,
    private val sessionTokenDataSource: SessionTokenDataSource,
    private val authRepository: AuthRepository,
    override val supportMethodsDataSource: SupportMethodsDataSource,
    override val startPageOnboardingRepository: StartPageOnboardingRepository,
    override val notificationBasketRepository: NotificationBasketRepository,
    override val receiveMethodAnalytics: ReceiveMethodAnalytics,
    override val supportMethodsAnalytics: SupportMethodsAnalytics,
    override val startPageAnalytics: StartPageAnalytics,
    override val mainAnalytics: MainAnalytics,
    override val orderStatusAnalytics: OrderStatusEntryAnalytics,
    override val availableDiscountsAnalytics: AvailableDiscountsAnalytics,
    override val goalsAnalytics: GoalsAnalytics,
    override val oneCallAnalyticsRepository: OneCallAnalyticsRepository,
    override val cachedReviewableItemsRepository: CachedReviewableItemsRepository,
    override val goodsReviews: GoodsReviews,
    override val goodsRepository: GoodsRepository,
    override val actionPreviewUTMRepository: ActionPreviewUTMRepository,
    override val availableDiscountsRepository: AvailableDiscountsRepository,
    override val cartModeRepository: CartModeRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    private val pushDataRepository: PushDataRepository,
    override val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    override val addressesService: AddressesService,
    override val passportRequestGate: PassportRequestGate,
    override val startPageAddressSelectionRepository: StartPageAddressSelectionRepository,
    override val startPageDeferredDeeplinkRepository: StartPageDeferredDeeplinkRepository,
    override val startPageLocationPermissionRepository: StartPageLocationPermissionRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    cmsPlacesReloadMiddlewareFactory: Optional<CmsPlacesReloadMiddlewareFactory>,
    override val subscriptionStatusRuntime: SubscriptionStatusRuntime,
    override val subscriptionEntryOpener: SubscriptionEntryOpener,
    override val notificationsUnread: NotificationsUnread,
    config: NetClientConfig,
    override val defaultAutodetectionStoreId: Int
) : StartPageDependencies {

    // Read once from the net client config at construction. It does not follow
    // retailBrandProvider or runtimeBrandSwitcher, so a brand switch at runtime leaves this value
    // unchanged.
    override val xRealRetailBrand: String = config.xRealRetailBrand
    // In a property initializer, Kotlin resolves a name to the constructor parameter before a
    // property with the same name. This line therefore reads the Optional parameter, not the
    // property being declared. An empty Optional becomes null, so consumers get a Kotlin nullable
    // instead of java.util.Optional and must handle the null case themselves. Since the result is
    // a val, a factory that becomes available after construction is never picked up.
    override val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory? =
        cmsPlacesReloadMiddlewareFactory.orElse(null)
}
