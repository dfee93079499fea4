/*
 * Builds the listing screen's MVI middlewares in four groups: filters and sort, chips, paging, and
 * favorites with cart. Each factory pairs shared repositories or checkers with caller-supplied
 * adapters typed to the screen's Effect and State. It returns the instances as two-argument
 * functions with star-projected types, so middlewares with different generic signatures can sit in
 * one collection. The factories keep no state and can be called in any order. Elements appear in
 * the order they are constructed.
 */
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
 * A stateless object; every method only constructs new middleware instances from its arguments.
 */
internal object GoodsListingMiddlewareCreator {
    @JvmStatic
    fun <Effect : Any, State : Any> createFiltersAndSortMiddleware(
        localeRepository: AppliedFiltersLocalRepository,
        appliedFiltersAdapter: AppliedFiltersMiddleware.Adapter<Effect, State>,
        selectedSortTypeAdapter: SelectedSortTypeMiddleware.Adapter<Effect, State>
    ): Array<Function2<*, *, *>> {
        // Only AppliedFiltersMiddleware receives the local filters repository; the sort middleware
        // works through its adapter alone.
        return arrayOf(
            AppliedFiltersMiddleware(localeRepository, appliedFiltersAdapter),
            SelectedSortTypeMiddleware(selectedSortTypeAdapter)
        )
    }

    /**
     * SelectedEffect and ChipsEffect are bounded by Effect, so the effects these adapters produce
     * stay within the screen's effect type. Unlike the filter and cart factories, Effect and State
     * are not restricted to non-null types here.
     */
    @JvmStatic
    fun <Effect, State, SelectedEffect : Effect, ChipsDto, ChipsEffect : Effect, ChipDto> createChipsMiddlewares(
        logger: LentaLogger,
        localeRepository: AppliedFiltersLocalRepository,
        chipsSelectedMiddlewareAdapter: ChipsSelectedMiddleware.Adapter<Effect, State, SelectedEffect, ChipsDto>,
        getChipsMiddlewareAdapter: GetChipsMiddleware.Adapter<Effect, State, ChipsEffect, ChipDto>
    ): MutableList<Function2<*, *, *>> {
        // Returns a MutableList rather than an array, so the caller can append further
        // middlewares. The filters repository goes only to ChipsSelectedMiddleware, while
        // GetChipsMiddleware gets the logger.
        return mutableListOf(
            ChipsSelectedMiddleware(
                localeRepository,
                chipsSelectedMiddlewareAdapter
            ),
            GetChipsMiddleware(logger, getChipsMiddlewareAdapter),
        )
    }

    /**
     * The paging middlewares take nothing but their adapters. FirstPageModel and NextPageModel let
     * each adapter choose its own page model type.
     */
    @JvmStatic
    fun <Effect, State, FirstPageModel, NextPageEffect : Effect, NextPageModel> createPagesMiddlewares(
        getFirstPageGoodsMiddlewareAdapter: GetFirstPageGoodsMiddleware.Adapter<Effect, State, FirstPageModel>,
        decideGetNextPageGoodsMiddlewareAdapter: DecideGetNextPageGoodsMiddleware.Adapter<Effect, State>,
        getNextPageGoodsMiddlewareAdapter: GetNextPageGoodsMiddleware.Adapter<Effect, State, NextPageEffect, NextPageModel>
    ): Array<Function2<*, *, *>> {
        // Built in order: first page, the next-page decision, then the next-page fetch.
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
     * All eight collaborators and four adapters are passed in explicitly, which is why the
     * long-parameter-list warning is suppressed.
     */
    @Suppress("LongParameterList")
    @JvmStatic
    fun <Effect : Any, State : Any, OnClickEffect : Effect, StartGoodsOperation : Effect> createCartMiddlewares(
        favoritesRepository: FavoritesRepository,
        cartRepository: CartRepository,
        cartCleanedRepository: CartCleanedRepository,
        cartCache: CartCache,
        stampsRepository: StampsRepository,
        lastGoodCountChecker: LastGoodCountChecker,
        shouldShowGoodsToOrderChecker: ShouldShowGoodsToOrderChecker,
        navigateSourceToCartRepository: NavigateSourceToCartRepository,
        favoriteClickAdapter: FavoriteClickMiddleware.Adapter<Effect, State, OnClickEffect>,
        favoriteChangeAdapter: FavoriteChangeListenerMiddleware.Adapter<Effect>,
        startGoodsOperationAdapter: StartGoodsOperationMiddleware.Adapter<Effect, State, StartGoodsOperation>,
        cartListenerAdapter: CartListenerMiddleware.Adapter<Effect, State>
    ): Array<Function2<*, *, *>> {
        // The same favoritesRepository backs both favorites middlewares, and the same
        // cartRepository backs both cart middlewares. FavoriteChangeListenerMiddleware needs
        // explicit type arguments because its adapter carries only Effect, so State cannot be
        // inferred.
        return arrayOf(
            FavoriteClickMiddleware(
                favoritesRepository,
                favoriteClickAdapter
            ),
            FavoriteChangeListenerMiddleware<Effect, State>(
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
}
