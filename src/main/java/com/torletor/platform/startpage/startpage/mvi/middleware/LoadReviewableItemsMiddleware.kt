/*
 * Turns each start-page request to load review items into bottom-sheet effects by fetching
 * reviewable goods over the network. Other effects are filtered out, and a newer request cancels a
 * fetch still running for an older one. On failure the sheet closes and the error is reported. On
 * success the list is cached and either passed on with its source or, when empty, the sheet
 * closes.
 */
package com.torletor.platform.startpage.startpage.mvi.middleware

import com.lansatec.core.error.errors.BaseNetworkError
import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.netcliententity.NetworkResult
import com.torletor.platform.startpage.startpage.mvi.StartPageEffect
import com.torletor.platform.startpage.startpage.mvi.StartPageState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

class LoadReviewableItemsMiddleware(
    private val cachedReviewableItemsRepository: CachedReviewableItemsRepository,
    private val goodsRepository: GoodsRepository
) : AnyMiddleware<StartPageEffect, StartPageEffect, StartPageState?> {

    /**
     * The state flow is never read, so only incoming effects drive output.
     */
    override operator fun invoke(effect: Flow<StartPageEffect>, state: Flow<StartPageState?>) =
        effect.filterIsInstance<StartPageEffect.BottomSheet.ReviewItemsLoad>().flatMapLatest { load ->
            flow {
                when (val result = goodsRepository.loadReviewableItems()) {
                    is NetworkResult.Error -> {
                        // The close is emitted before the error, so collectors see the sheet
                        // hidden first.
                        emit(StartPageEffect.BottomSheet.State(false))
                        emit(StartPageEffect.BottomSheet.ReviewItemsError(result.error as BaseNetworkError))
                        if (load.source == ReviewSource.MODAL_MAIN_PAGE || load.source == ReviewSource.MODAL_START_PAGE) {
                            // Если не смогли загрузить товары для отзыва, то после этого нужно показать окно выбора недавних заказов
                            emit(StartPageEffect.BottomSheet.RecentOrdersChoice)
                        }
                    }
                    is NetworkResult.Success -> {
                        // Saving happens before the empty check, so an empty result is cached too.
                        cachedReviewableItemsRepository.saveReviewableItems(result.data)
                        if (result.data.isEmpty()) {
                            // With nothing to review, the sheet is closed rather than shown empty.
                            emit(StartPageEffect.BottomSheet.State(false))
                        } else {
                            emit(
                                StartPageEffect.BottomSheet.ReviewItemsLoaded(
                                    result.data,
                                    load.source
                                )
                            )
                        }
                    }
                }
            }
        }
}
