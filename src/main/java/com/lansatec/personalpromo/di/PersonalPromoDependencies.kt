/*
 * Declares the objects the personal promo feature expects the host to hand over, each as a
 * read-only property. PersonalPromoComponent names this interface in its dependencies, so Dagger
 * treats each property getter as a provision method, and every type listed here becomes injectable
 * inside the component. PersonalPromoDependenciesImpl is the concrete holder that fills these
 * properties from its constructor.
 */
package com.lansatec.personalpromo.di

import android.content.Context

import com.lansatec.clubs.repository.TabBarFadeManagementRepository
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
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
 * Adding, removing or retyping a property here also needs the matching constructor parameter in
 * PersonalPromoDependenciesImpl, or that class no longer compiles.
 */
interface PersonalPromoDependencies : Dependencies {
    val dispatchers: AppDispatchers

    val router: Router

    val togglesRepository: TogglesRepository

    /**
     * This interface does not fix which kind of Android Context the host passes, so component code
     * should not assume an application or an activity context.
     */
    val context: Context

    val lentaLogger: LentaLogger

    val favoritesRepository: FavoritesRepository

    val analytics: CoreAnalytics

    val authStatusDataSource: AuthStatusDataSource

    /**
     * The store and the repository for personal promotions are separate properties, and
     * PersonalPromoDependenciesImpl needs a value for both at construction.
     */
    val personalPromotionsStore: PersonalPromotionsStore

    val personalPromotionsRepository: PersonalPromotionsRepository

    val cartCache: CartCache

    val cartRepository: CartRepository

    val cartCleanedRepository: CartCleanedRepository

    val stampsRepository: StampsRepository

    val lastGoodCountChecker: LastGoodCountChecker

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val cachedUserRepository: CachedUserRepository

    val addressesService: AddressesService

    val brandConfigProvider: BrandConfigProvider

    val tabBarElevationManagementRepository: TabBarElevationManagementRepository

    /**
     * This type comes from the feature's own repository package, yet the host still supplies it
     * here like the platform objects.
     */
    val personalPromoDetailsOnboardRepository: PersonalPromoDetailsOnboardRepository

    val tabBarFadeManagementRepository: TabBarFadeManagementRepository

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    val goodsListingRepository: GoodsListingRepository

    val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository

    val globalSnackbarNotificator: GlobalSnackbarNotificator
}
