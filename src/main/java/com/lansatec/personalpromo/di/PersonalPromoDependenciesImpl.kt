/*
 * Bundles the host's objects into one PersonalPromoDependencies value. Each constructor parameter
 * is an override that returns the passed reference unchanged, with no checks, defaults or lazy
 * creation. It is the kind of value that PersonalPromoContainer's factory takes and passes to the
 * component implementation, which then reads these properties whenever it needs one of the types.
 * Every parameter is non-nullable and has no default, so each one must be supplied at
 * construction.
 */
package com.lansatec.personalpromo.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.personalpromo.repository.PersonalPromoDetailsOnboardRepository
import com.lorsatro.core.CoreAnalytics
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.coupons.repository.CouponAndPromoDateMapperRepository
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.main.repository.TabBarElevationManagementRepository
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.personalpromo.PersonalPromotionsRepository
import com.torletor.platform.personalpromo.PersonalPromotionsStore
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * The parameters follow the same order as the interface properties. A long positional call is easy
 * to misalign, so named arguments keep callers independent of that order. Matching the interface
 * order also makes a missing override easy to spot.
 */
class PersonalPromoDependenciesImpl(
    override val dispatchers: AppDispatchers,
    override val router: Router,
    override val togglesRepository: TogglesRepository,
    override val context: Context,
    override val lentaLogger: LentaLogger,
    override val favoritesRepository: FavoritesRepository,
    override val analytics: CoreAnalytics,
    override val authStatusDataSource: AuthStatusDataSource,
    override val personalPromotionsStore: PersonalPromotionsStore,
    override val personalPromotionsRepository: PersonalPromotionsRepository,
    override val cartCache: CartCache,
    override val cartRepository: CartRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val stampsRepository: StampsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val cachedUserRepository: CachedUserRepository,
    override val addressesService: AddressesService,
    override val brandConfigProvider: BrandConfigProvider,
    override val tabBarElevationManagementRepository: TabBarElevationManagementRepository,
    override val personalPromoDetailsOnboardRepository: PersonalPromoDetailsOnboardRepository,
    override val tabBarFadeManagementRepository: TabBarFadeManagementRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val goodsListingRepository: GoodsListingRepository,
    override val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository,
    override val globalSnackbarNotificator: GlobalSnackbarNotificator
) : PersonalPromoDependencies
