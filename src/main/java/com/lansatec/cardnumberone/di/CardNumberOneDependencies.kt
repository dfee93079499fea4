/*
 * Declares every object the card-number-one feature takes from outside as a read-only property.
 * CardNumberOneContainer passes an instance of this interface to the generated Dagger component
 * builder, so each property here is what the feature's component graph can draw on. Repositories
 * for the feature's own data sit next to shared platform services such as the cart, navigation,
 * auth, toggles and addresses.
 */
package com.lansatec.cardnumberone.di

import android.content.Context
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.cardnumberone.repository.CardViewEventRepository
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.lansatec.subscriptions.repository.SubscriptionsRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.bonushistory.repository.BonusHistoryOpeningSourceRepository
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cms.constructor.places.CmsPlaceSlotApi
import com.torletor.platform.cms.constructor.places.CmsPlacesReloadMiddlewareFactory
import com.torletor.platform.coupons.repository.ClipboardRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Whoever implements this must supply a value for every non-null property before the component is
 * built. Only the two CMS properties may be null.
 */
interface CardNumberOneDependencies : Dependencies {
    /**
     * The implementation shown, ProductForStampsRepositoryImpl, needs the cart cache and logger
     * that this interface also provides, so whoever builds it must have those ready first.
     */
    val productForStampsRepository: ProductForStampsRepository
    val achievementsRepository: AchievementsRepository
    val bonusCardsRepository: BonusCardsRepository
    val cartRepository: CartRepository
    val cardViewEventRepository: CardViewEventRepository
    val cartCleanedRepository: CartCleanedRepository
    val stampsRepository: StampsRepository
    /**
     * The same CartCache type that ProductForStampsRepositoryImpl reads while mapping promotion
     * SKUs.
     */
    val cartCache: CartCache
    val context: Context
    /**
     * The same logger type that ProductForStampsRepositoryImpl passes to networkCall.
     */
    val logger: LentaLogger
    val analytics: CardNumberOneAnalytics
    val loyaltyProfileRepository: LoyaltyProfileRepository
    val router: Router
    val dispatchers: AppDispatchers
    /**
     * This property and the CMS middleware factory below are the only nullable ones, so any code
     * injecting them must handle null.
     */
    val cmsPlaceSlotApi: CmsPlaceSlotApi?
    val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory?
    val tabBarElevationManagementRepository: TabBarElevationManagementRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val cachedUserRepository: CachedUserRepository
    val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val brandConfigProvider: BrandConfigProvider
    val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository

    /**
     * The clubs feature has both a network repository here and a cached repository further down,
     * so they are separate dependencies.
     */
    val clubsNetworkRepository: ClubsNetworkRepository

    val subscriptionsRepository: SubscriptionsRepository

    val clipboardRepository: ClipboardRepository

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val lastGoodCountChecker: LastGoodCountChecker

    val addressesService: AddressesService

    val authStatusDataSource: AuthStatusDataSource

    /**
     * Three bonus-card repositories are declared: bonusCardsRepository above, this cached one, and
     * the time-interval one below. Each is its own dependency.
     */
    val cachedBonusCardsRepository: CachedBonusCardsRepository
    val omloyDeeplinkRepository: OmloyDeeplinkRepository
    val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository
    /**
     * Toggles come from outside the feature, so its behavior can change without changes to this
     * interface.
     */
    val togglesRepository: TogglesRepository
    val cachedClubsRepository: CachedClubsRepository

    val favoritesRepository: FavoritesRepository
}
