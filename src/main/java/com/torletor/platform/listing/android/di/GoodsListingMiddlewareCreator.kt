@file:JvmName("GoodsListingMiddlewareCreator")

package com.torletor.platform.listing.android.di

import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.cart.CartCleanedRepository
import com.torletor.platform.cart.CartRepository
import com.torletor.platform.cart.NavigateSourceToCartRepository
import com.torletor.platform.cart.StampsRepository
import com.torletor.platform.cart.middleware.CartListenerMiddleware
import com.torletor.platform.cart.middleware.LastGoodCountChecker
import com.torletor.platform.cart.middleware.ShouldShowGoodsToOrderChecker
import com.torletor.platform.cart.middleware.StartGoodsOperationMiddleware
import com.torletor.platform.favorites.FavoritesRepository
import com.torletor.platform.favorites.middleware.FavoriteChangeListenerMiddleware
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import com.torletor.platform.listing.android.mvi.middleware.AppliedFiltersMiddleware
import com.torletor.platform.listing.android.mvi.middleware.ChipsSelectedMiddleware
import com.torletor.platform.listing.android.mvi.middleware.DecideGetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetChipsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetFirstPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.GetNextPageGoodsMiddleware
import com.torletor.platform.listing.android.mvi.middleware.SelectedSortTypeMiddleware
import com.torletor.platform.listing.android.repository.AppliedFiltersLocalRepository

/**
 * Middlewares are returned as untyped two-argument functions so that different kinds can share one
 * array.
 */
internal fun createFiltersAndSortMiddleware(
    localeRepository: AppliedFiltersLocalRepository,
    appliedFiltersAdapter: AppliedFiltersMiddleware.Adapter,
    selectedSortTypeAdapter: SelectedSortTypeMiddleware.Adapter
): Array<Function2<*, *, *>> {
    return arrayOf(
        AppliedFiltersMiddleware(localeRepository, appliedFiltersAdapter),
        SelectedSortTypeMiddleware(selectedSortTypeAdapter)
    )
}

/**
 * Unlike the other factories, this returns a mutable list, so callers can add more middlewares.
 */
internal fun createChipsMiddlewares(
    logger: LentaLogger,
    localeRepository: AppliedFiltersLocalRepository,
    chipsSelectedMiddlewareAdapter: ChipsSelectedMiddleware.Adapter,
    getChipsMiddlewareAdapter: GetChipsMiddleware.Adapter
): MutableList<Function2<*, *, *>> {
    return mutableListOf(
        ChipsSelectedMiddleware(
            localeRepository,
            chipsSelectedMiddlewareAdapter
        ),
        GetChipsMiddleware(logger, getChipsMiddlewareAdapter),
    )
}

/**
 * Loading the first page, deciding to fetch the next one and fetching it are separate middlewares,
 * each with its own adapter.
 */
internal fun createPagesMiddlewares(
    getFirstPageGoodsMiddlewareAdapter: GetFirstPageGoodsMiddleware.Adapter,
    decideGetNextPageGoodsMiddlewareAdapter: DecideGetNextPageGoodsMiddleware.Adapter,
    getNextPageGoodsMiddlewareAdapter: GetNextPageGoodsMiddleware.Adapter
): Array<Function2<*, *, *>> {
    return arrayOf(
        GetFirstPageGoodsMiddleware(
            getFirstPageGoodsMiddlewareAdapter
        ),
        DecideGetNextPageGoodsMiddleware(
            decideGetNextPageGoodsMiddlewareAdapter
        ),
        GetNextPageGoodsMiddleware(
            getNextPageGoodsMiddlewareAdapter
        ),
    )
}

/**
 * All twelve dependencies go straight into the middleware constructors, so the long parameter list
 * is suppressed rather than split.
 */
@Suppress("LongParameterList")
internal fun createCartMiddlewares(
    favoritesRepository: FavoritesRepository,
    cartRepository: CartRepository,
    cartCleanedRepository: CartCleanedRepository,
    cartCache: CartCache,
    stampsRepository: StampsRepository,
    lastGoodCountChecker: LastGoodCountChecker,
    shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
    navigateSourceToCartRepository: NavigateSourceToCartRepository,
    favoriteClickAdapter: FavoriteClickMiddleware.Adapter,
    favoriteChangeAdapter: FavoriteChangeListenerMiddleware.Adapter,
    startGoodsOperationAdapter: StartGoodsOperationMiddleware.Adapter,
    cartListenerAdapter: CartListenerMiddleware.Adapter
): Array<Function2<*, *, *>> {
    // Both favorites middlewares share one repository. Arguments are positional: the adapter comes
    // before the navigation repository here, and stamps come last below, matching the constructor
    // order.
    return arrayOf(
        FavoriteClickMiddleware(
            favoritesRepository,
            favoriteClickAdapter
        ),
        FavoriteChangeListenerMiddleware(
            favoritesRepository,
            favoriteChangeAdapter
        ),
        StartGoodsOperationMiddleware(
            cartRepository,
            lastGoodCountChecker,
            shouldShowGoodsToOrderChecker,
            startGoodsOperationAdapter,
            navigateSourceToCartRepository
        ),
        CartListenerMiddleware(
            cartRepository,
            cartCleanedRepository,
            cartCache,
            cartListenerAdapter,
            stampsRepository
        )
    )
}
