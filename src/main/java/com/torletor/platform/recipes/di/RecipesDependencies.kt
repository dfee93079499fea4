/*
 * Lists everything the recipes feature takes from the rest of the app: routing, logging,
 * dispatchers, analytics, recipe data sources, cart, goods, favourites, toggles, user, auth,
 * filters and addresses. RecipesDaggerComponent names this interface as a component dependency, so
 * each getter becomes a binding its modules can inject. RecipesDependenciesImpl overrides every
 * member through its constructor, so adding or removing a getter here means changing that
 * constructor and whatever builds it.
 */
package com.torletor.platform.recipes.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.lansatec.feature.api.Dependencies
import com.torletor.kmp.recipes.RecipesFactory
import com.torletor.kmp.recipes.repository.RecipesClient
import com.torletor.platform.application.type.runtime.BrandConfigProvider
import com.torletor.platform.auth.datasource.AuthStatusDataSource
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartLookupRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.catalog.analytics.CatalogAnalytics
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.goods.android.GoodsMapper
import com.torletor.platform.goods.android.mapper.GoodsToVerticalProductPreviewMapper
import com.torletor.platform.goods.customquantity.CustomQtyDataSource
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository
import com.torletor.platform.listing.android.repository.GoodsListingRepository
import com.torletor.platform.main.analytics.MainAnalytics
import com.torletor.platform.navigation.Router
import com.torletor.platform.notify.GlobalSnackbarNotificator
import com.torletor.platform.recipes.analytics.RecipesAnalytics
import com.torletor.platform.recipes.repository.RecipesRepository
import com.torletor.platform.services.api.addresses.AddressesService
import com.torletor.platform.toggle.TogglesRepository
import com.torletor.platform.user.CachedUserRepository
import javax.inject.Provider

interface RecipesDependencies : Dependencies {

    val context: Context

    val router: Router

    val logger: LentaLogger

    val dispatchers: AppDispatchers

    val mainAnalytics: MainAnalytics

    val recipesAnalytics: RecipesAnalytics

    val recipesRepository: RecipesRepository

    /**
     * RecipesFactoryCreator builds a RecipesFeature by calling create on this factory with
     * recipesClient, so both must be supplied together. Each call to invoke calls create again.
     */
    val recipesFactory: RecipesFactory

    /**
     * This is the argument that RecipesFactoryCreator passes to recipesFactory.create.
     */
    val recipesClient: RecipesClient

    val globalSnackbar: GlobalSnackbarNotificator

    /**
     * It is exposed as a Provider rather than as a mapper, so consumers get the mapper through
     * get() when they need it instead of at injection time.
     */
    val goodsToVerticalProductPreviewMapperProvider: Provider<GoodsToVerticalProductPreviewMapper>

    val cartCache: CartCache

    val cartRepository: CartRepository

    val cartLookupRepository: CartLookupRepository

    val cartCleanedRepository: CartCleanedRepository

    val navigateSourceToCartRepository: NavigateSourceToCartRepository

    val stampsRepository: StampsRepository

    val lastGoodCountChecker: LastGoodCountChecker

    val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker

    val togglesRepository: TogglesRepository

    val goodsMapper: GoodsMapper

    val goodsListingRepository: GoodsListingRepository

    val favoritesRepository: FavoritesRepository

    val customQtyDataSource: CustomQtyDataSource

    val catalogAnalytics: CatalogAnalytics

    val cachedUserRepository: CachedUserRepository

    val brandConfigProvider: BrandConfigProvider

    val authStatusDataSource: AuthStatusDataSource

    val appliedFiltersLocalRepository: AppliedFiltersLocalRepository

    /**
     * It is declared last here and passed last to RecipesDependenciesImpl. The constructor's
     * parameter order mirrors this interface, which keeps the two easy to compare when editing
     * either one.
     */
    val addressesService: AddressesService
}
