/*
 * Configures the shared favorite click middleware for favorite clicks from the categories screen's
 * selection carousel. By default it keeps only FavouriteClick items from a flow, accepts every
 * flow, and maps any click to an empty string and false. The base adapter receives these in
 * filter, predicate, result order, which differs from the constructor's own parameter order.
 */
package com.torletor.platform.catalog.categories.mvi.middleware.adapter

import com.torletor.platform.cart.entity.analytics.AddRemoveSource
import com.torletor.platform.cart.entity.analytics.FavoriteCartItemAnalyticsData
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect.SelectionCarousel.FavouriteClick
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.favorites.middleware.FavoriteClickMiddleware
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class CarouselSelectionFavoriteClickMiddlewareAdapter(
    clickFilter: (Flow<Any>) -> Flow<FavouriteClick> = FavouriteClickFilter(),
    clickResult: (FavouriteClick, GoodsCategoriesState) -> Pair<String, Boolean> = DefaultFavouriteClickResult(),
    flowPredicate: suspend (Flow<Any>) -> Boolean = { true }
) : FavoriteClickMiddleware.Adapter<GoodsCategoriesEffect, GoodsCategoriesState, FavouriteClick>(
        clickFilter,
        flowPredicate,
        clickResult
    ) {

    // Every click is reported as not ignored with the SELECTION source, starting from EMPTY;
    // neither the effect nor the state is read.
    override fun cartItemFavoritesData(
        effect: FavouriteClick,
        state: GoodsCategoriesState
    ): FavoriteCartItemAnalyticsData {
        return FavoriteCartItemAnalyticsData.EMPTY.copy(
            isIgnored = false,
            addRemoveSource = AddRemoveSource.SELECTION
        )
    }

    // Does nothing, so no phone-entry navigation starts from this adapter.
    override fun navigateToAuthEnterPhone(effect: FavouriteClick) = Unit

    private class FavouriteClickFilter : (Flow<Any>) -> Flow<FavouriteClick> {
        override fun invoke(flow: Flow<Any>): Flow<FavouriteClick> =
            flow.filterIsInstance<FavouriteClick>()
    }

    private class DefaultFavouriteClickResult : (FavouriteClick, GoodsCategoriesState) -> Pair<String, Boolean> {
        override fun invoke(
            click: FavouriteClick,
            state: GoodsCategoriesState
        ): Pair<String, Boolean> = Pair("", false)
    }
}
