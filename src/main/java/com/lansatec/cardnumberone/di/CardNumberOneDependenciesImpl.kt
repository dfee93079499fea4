/*
 * Gathers the collaborators the card number one feature needs into one CardNumberOneDependencies
 * implementation. Nearly every constructor argument is exposed unchanged as an overriding
 * read-only property. The personal promotions repository and store and the loyalty onboard
 * repository are held as private values and are not exposed by any member in this class. The two
 * CMS collaborators arrive wrapped in java.util.Optional and are unwrapped once, at construction,
 * into nullable properties. The class holds no mutable state and needs no particular call order;
 * after construction it only returns the values it was given.
 */
package com.lansatec.cardnumberone.di

import android.content.Context
import com.lansatec.cardnumberone.api.analytics.CardNumberOneAnalytics
import com.lansatec.cardnumberone.api.datasources.BonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.BonusCardsTimeIntervalRepository
import com.lansatec.cardnumberone.api.datasources.CachedBonusCardsRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyOnboardRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.cardnumberone.api.datasources.OmloyDeeplinkRepository
import com.lansatec.cardnumberone.api.datasources.ProductForStampsRepository
import com.lansatec.cardnumberone.api.datasources.ahievements.AchievementsRepository
import com.lansatec.cardnumberone.repository.CardViewEventRepository
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
import com.torletor.platform.cms.constructor.places.api.CmsPlacesAndroidApi
import com.torletor.platform.coupons.repository.ClipboardRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import java.util.Optional
import kotlin.jvm.optionals.getOrNull

/**
 * Every property is fixed when the object is built, so a caller who needs a different collaborator
 * must build a new instance. The two Optional parameters have no val, so they are not kept as
 * fields once their contents are read. Adding a dependency to the CardNumberOneDependencies
 * interface means adding a matching constructor parameter here, usually with override val, and
 * passing it in wherever this class is constructed.
 */
class CardNumberOneDependenciesImpl(
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val authStatusDataSource: AuthStatusDataSource,
    override val cachedBonusCardsRepository: CachedBonusCardsRepository,
    override val router: Router,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator,
    override val analytics: CardNumberOneAnalytics,
    override val togglesRepository: TogglesRepository,
    override val achievementsRepository: AchievementsRepository,
    override val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    override val clubsNetworkRepository: ClubsNetworkRepository,
    override val cachedClubsRepository: CachedClubsRepository,
    private val personalPromotionsRepository: PersonalPromotionsRepository,
    private val personalPromotionsStore: PersonalPromotionsStore,
    override val omloyDeeplinkRepository: OmloyDeeplinkRepository,
    override val loyaltyProfileRepository: LoyaltyProfileRepository,
    override val subscriptionsRepository: SubscriptionsRepository,
    override val clipboardRepository: ClipboardRepository,
    private val loyaltyOnboardRepository: LoyaltyOnboardRepository,
    override val bonusHistoryOpeningSourceRepository: BonusHistoryOpeningSourceRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val cartCache: CartCache,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val favoritesRepository: FavoritesRepository,
    override val stampsRepository: StampsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val cachedUserRepository: CachedUserRepository,
    override val productForStampsRepository: ProductForStampsRepository,
    override val bonusCardsRepository: BonusCardsRepository,
    override val bonusCardsTimeIntervalRepository: BonusCardsTimeIntervalRepository,
    override val cardViewEventRepository: CardViewEventRepository,
    override val addressesService: AddressesService,
    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    cmsPlacesReloadMiddlewareFactoryProvider: Optional<CmsPlacesReloadMiddlewareFactory>,
    cmsPlacesAndroidProvider: Optional<CmsPlacesAndroidApi>,
) : CardNumberOneDependencies {
    // getOrNull turns an empty Optional into null, so code that reads this property must handle a
    // missing middleware factory.
    override val cmsPlacesReloadMiddlewareFactory: CmsPlacesReloadMiddlewareFactory? =
        cmsPlacesReloadMiddlewareFactoryProvider.getOrNull()

    // This is null in two ways: when the Optional is empty, or when the unwrapped API's own
    // cmsPlaceSlotApi is null. CmsCardHomeWidgetsDeeplinkMiddleware takes a non-null
    // CmsPlaceSlotApi, so building it from this property first needs a null check.
    override val cmsPlaceSlotApi: CmsPlaceSlotApi? = cmsPlacesAndroidProvider.getOrNull()?.cmsPlaceSlotApi
}
