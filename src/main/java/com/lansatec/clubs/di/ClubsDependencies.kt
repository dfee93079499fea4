/*
 * Declares the outside objects that the clubs feature's Dagger graph may use. ClubsComponent lists
 * this interface as its component dependency, so Dagger treats every property getter as a
 * provision and can inject that type into any class the component builds. ClubsContainer passes an
 * implementation to the generated builder, and ClubsModuleDependencies is the implementation
 * shown. Nothing is created here: each object's lifetime and scope stay with whoever supplies it.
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
import com.lansatec.feature.api.Dependencies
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
import com.torletor.platform.profile.repository.CompletionLoyaltyRegistrationRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository

/**
 * Extending Dependencies lets this type fill the second type argument of DoubleCheckContainer in
 * ClubsContainer.
 */
interface ClubsDependencies : Dependencies {
    /**
     * The Android Context reaches the graph only through this property, because the component
     * declares no modules of its own.
     */
    val context: Context
    val dispatchers: AppDispatchers
    val logger: LentaLogger
    val router: Router
    /**
     * Removing a property here breaks the generated code for any injection site in the feature
     * that asks for its type, since the component has no other source for it.
     */
    val cachedClubsRepository: CachedClubsRepository
    val clubsNetworkRepository: ClubsNetworkRepository
    val globalSnackbarNotificator: GlobalSnackbarNotificator
    val brandConfigProvider: BrandConfigProvider
    val togglesRepository: TogglesRepository
    val authStatusDataSource: AuthStatusDataSource
    val barClubAnalytics: BarClubAnalytics
    val zooAllCouponsAnalytics: ZooAllCouponsAnalytics
    val zooPromoCodeRepository: ZooPromoCodeRepository
    val addressesService: AddressesService
    val cmsConstructorRepository: CmsConstructorRepository
    val appDiscoveryClubAnalytics: AppDiscoveryClubAnalytics
    val cartCache: CartCache
    val stampsRepository: StampsRepository
    val cartRepository: CartRepository
    val cartCleanedRepository: CartCleanedRepository
    val favoritesRepository: FavoritesRepository
    val lastGoodCountChecker: LastGoodCountChecker
    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker
    val zooClubAnalytics: ZooClubAnalytics
    val cachedLoyaltyProgramStatusRepository: CachedLoyaltyProgramStatusRepository
    val completionLoyaltyRegistrationRepository: CompletionLoyaltyRegistrationRepository
    val navigateSourceToCartRepository: NavigateSourceToCartRepository
    val addingPetRepository: AddingPetRepository
    val couponAndPromoDateMapperRepository: CouponAndPromoDateMapperRepository
    val loyaltyProfileRepository: LoyaltyProfileRepository
    val cachedUserRepository: CachedUserRepository
    /**
     * Each property has a distinct type. Dagger keys these provisions by type alone, so a second
     * property of an existing type without a qualifier would cause a duplicate-binding error. Any
     * new property must also be overridden in ClubsModuleDependencies.
     */
    val goodsRepository: GoodsRepository
}
