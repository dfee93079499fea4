/*
 * Holds a ready set of recipes-feature dependencies as plain constructor properties, one for each
 * RecipesDependencies member, so an instance can be handed to the builder in RecipesContainer. It
 * does no work of its own. Every value is stored as given and returned unchanged by its getter.
 */
package com.torletor.platform.recipes.di

import android.content.Context
import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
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
import com.torletor.platform.goods.android.di.GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory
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

/**
 * All parameters are non-null and have no defaults, so every collaborator must exist before this
 * object is built. Add or remove a parameter whenever RecipesDependencies gains or loses a member,
 * or the class stops compiling.
 */
class RecipesDependenciesImpl(
    override val context: Context,
    override val router: Router,
    override val logger: LentaLogger,
    override val dispatchers: AppDispatchers,
    override val mainAnalytics: MainAnalytics,
    override val recipesAnalytics: RecipesAnalytics,
    override val recipesRepository: RecipesRepository,
    override val recipesFactory: RecipesFactory,
    override val recipesClient: RecipesClient,
    override val globalSnackbar: GlobalSnackbarNotificator,
    override val goodsToVerticalProductPreviewMapperProvider: GoodsMappersModule_ProvideGoodsToVerticalProductPreviewMapperFactory,
    override val cartCache: CartCache,
    override val cartRepository: CartRepository,
    override val cartLookupRepository: CartLookupRepository,
    override val cartCleanedRepository: CartCleanedRepository,
    override val navigateSourceToCartRepository: NavigateSourceToCartRepository,
    override val stampsRepository: StampsRepository,
    override val lastGoodCountChecker: LastGoodCountChecker,
    override val shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    override val togglesRepository: TogglesRepository,
    override val goodsMapper: GoodsMapper,
    override val goodsListingRepository: GoodsListingRepository,
    override val favoritesRepository: FavoritesRepository,
    override val customQtyDataSource: CustomQtyDataSource,
    override val catalogAnalytics: CatalogAnalytics,
    override val cachedUserRepository: CachedUserRepository,
    override val brandConfigProvider: BrandConfigProvider,
    override val authStatusDataSource: AuthStatusDataSource,
    override val appliedFiltersLocalRepository: AppliedFiltersLocalRepository,
    override val addressesService: AddressesService
) : RecipesDependencies
