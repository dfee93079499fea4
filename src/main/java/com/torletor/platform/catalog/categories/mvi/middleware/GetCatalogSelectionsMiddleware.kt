/*
 * Turns each Init effect into carousel effects for the catalog root: Loading, then either Hide or
 * a Show followed by a Shown analytics event. Init only passes while expDsPdCarousel is on and
 * expCatalogNewWidgetsCms is off, with both toggles read again for each Init. The state flow in
 * output is never read. A newer Init cancels a load still in progress.
 */
package com.torletor.platform.catalog.categories.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesEffect
import com.torletor.platform.catalog.categories.mvi.GoodsCategoriesState
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.entity.CatalogItemsSelections
import com.torletor.platform.goods.entity.filters.SortType
import com.torletor.platform.mvi.Middleware
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.toggle.TogglesRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class GetCatalogSelectionsMiddleware(
    private val goodsRepository: GoodsRepository,
    private val togglesRepository: TogglesRepository
) : Middleware<GoodsCategoriesEffect, GoodsCategoriesState> {

    override fun invoke(
        input: Flow<GoodsCategoriesEffect>,
        output: Flow<GoodsCategoriesState>
    ): Flow<GoodsCategoriesEffect> = input
        .filterIsInstance<GoodsCategoriesEffect.Init>()
        .filter { togglesRepository.expDsPdCarousel() }
        .filter { !togglesRepository.expCatalogNewWidgetsCms() }
        .transformLatest {
            // Under transformLatest, a newer passing Init cancels this inner flow, so a slow load
            // never emits its result after the newer Loading.
            emitAll(
                flow {
                    // Loading comes first, so each accepted Init yields Loading and then exactly
                    // one Hide or Show.
                    emit(GoodsCategoriesEffect.SelectionCarousel.Loading)
                    // The carousel shown on the catalog root is the one bound to category 0
                    val selection = togglesRepository.isSelectionCarousel().selections.firstOrNull {
                        0 in it.categories
                    } ?: run {
                        emit(GoodsCategoriesEffect.SelectionCarousel.Hide)
                        return@flow
                    }
                    // The selection is fetched in search-popularity order.
                    val result = goodsRepository.loadSelection(
                        selectionId = selection.selectionId,
                        sortType = SortType.SEARCH_POPULAR
                    )
                    // A failed request hides the carousel and emits no separate error effect.
                    if (result is NetworkResult.Error) {
                        emit(GoodsCategoriesEffect.SelectionCarousel.Hide)
                        return@flow
                    }
                    // Past the Error check, the result is treated as Success so its data can be
                    // read.
                    result as NetworkResult.Success<CatalogItemsSelections, BaseNetworkError>
                    // An empty selection is handled like a failure, because a carousel with no
                    // goods is hidden.
                    if (result.data.items.isEmpty()) {
                        emit(GoodsCategoriesEffect.SelectionCarousel.Hide)
                        return@flow
                    } else {
                        emit(
                            GoodsCategoriesEffect.SelectionCarousel.Show(
                                id = selection.selectionId,
                                name = selection.selectionName,
                                color = selection.color,
                                goods = result.data.items
                            )
                        )
                        // Shown is emitted only after Show, so analytics fire only when goods were
                        // actually displayed.
                        emit(
                            GoodsCategoriesEffect.CarouselAnalytics.Shown(
                                id = selection.selectionId,
                                name = selection.selectionName
                            )
                        )
                    }
                }
            )
        }
}
