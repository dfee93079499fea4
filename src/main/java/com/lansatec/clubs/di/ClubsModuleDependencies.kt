/*
 * Bundles every collaborator that the clubs feature takes from outside into one constructor-filled
 * object that implements ClubsDependencies. Each overridden property satisfies one of the
 * interface's provisions, which ClubsComponent exposes to Dagger as an injectable binding through
 * its component dependency. ClubsContainer's initializer is where a ClubsDependencies value
 * reaches the generated builder. The two non-overridden properties, personalPromotionsStore and
 * personalPromotionsRepository, are not part of the interface. The Dagger graph therefore cannot
 * inject them, and only code holding this concrete class can read them. The class holds no logic:
 * it stores references as given and creates nothing itself.
 */
package com.lansatec.clubs.di

import android.content.Context

import com.lansatec.addpet.repository.AddingPetRepository
import com.lansatec.cardnumberone.api.datasources.LoyaltyProfileRepository
import com.lansatec.clubs.appdiscovery.mvi.analytics.AppDiscoveryClubAnalytics
import com.lansatec.clubs.barclub.mvi.analytics.BarClubAnalytics
import com.lansatec.clubs.repository.CachedClubsRepository
import com.lansatec.clubs.repository.ClubsNetworkRepository
import com.lansatec.clubs.zooallcoupons.mvi.analytics.ZooAllCouponsAnalytics
import com.lansatec.clubs.zooclub.mvi.analytics.ZooClubAnalytics
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.kmp.loyalty.programstatus.CachedLoyaltyProgramStatusRepository
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cms.constructor.repository.CmsConstructorRepository
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.coupons.repository.ZooPromoCodeRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * The Core and Features regions only group parameters for reading. Dagger sees the properties by
 * type through the interface, so reordering a parameter or moving it between regions changes
 * nothing for injection. It does change the constructor's positional order for callers that do not
 * use named arguments. Adding a provision to ClubsDependencies requires a matching override
 * parameter here, or this class fails to compile with abstract members left unimplemented. All
 * parameters are non-null and have no defaults, so every collaborator must exist before the
 * feature's graph can be built.
 */
class ClubsModuleDependencies(

    // startRegion Core
    override val context: Context,
    override val dispatchers: AppDispatchers,
    override val logger: LentaLogger,
    override val router: Router,
    override val cachedClubsRepository: CachedClubsRepository,
    override val togglesRepository: TogglesRepository,
    override val authStatusDataSource: AuthStatusDataSource,
    override val clubsNetworkRepository: ClubsNetworkRepository,
    // endRegion Core

    // startRegion Features
    val personalPromotionsStore: PersonalPromotionsStore,
    override val barClubAnalytics: BarClubAnalytics,
    override val zooAllCouponsAnalytics: ZooAllCouponsAnalytics,
    override val zooPromoCodeRepository: ZooPromoCodeRepository,
    val personalPromotionsRepository: PersonalPromotionsRepository,
    override val addressesService: AddressesService,
    override val cmsConstructorRepository: CmsConstructorRepository,
    override val appDiscoveryClubAnalytics: AppDiscoveryClubAnalytics,
    override val cartCache: CartCache,
    override val brandConfigProvider: BrandConfigProvider,
    override val stampsRepository: StampsRepository,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val favoritesRepository: FavoritesRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val cachedUserRepository: CachedUserRepository,
    override val zooClubAnalytics: ZooClubAnalytics,
    override val cachedLoyaltyProgramStatusRepository: CachedLoyaltyProgramStatusRepository,
    override val loyaltyProfileRepository: LoyaltyProfileRepository,
    override val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val addingPetRepository: AddingPetRepository,
    override val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    override val goodsRepository: GoodsRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator
    // endRegion Features
) : ClubsDependencies
