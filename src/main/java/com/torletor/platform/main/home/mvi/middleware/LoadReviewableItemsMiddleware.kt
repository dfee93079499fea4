/*
 * Maps each review-items load effect to a network load of reviewable items, caches any successful
 * result and emits follow-up effects for the bottom sheet, tab bar and review list. The states
 * flow is never read. Because of flatMapLatest, a newer load effect cancels a load that is still
 * running, so only the latest request emits.
 */
package com.torletor.platform.main.home.mvi.middleware

import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.ReviewSource
import com.torletor.platform.goods.repository.CachedReviewableItemsRepository
import com.torletor.platform.main.home.mvi.effects.BottomSheetEffect
import com.torletor.platform.main.home.mvi.effects.ReviewableItemsEffect
import com.torletor.platform.main.home.mvi.effects.TabBarEffect
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

internal class LoadReviewableItemsMiddleware(
    private val cachedReviewableItemsRepository: CachedReviewableItemsRepository,
    private val goodsRepository: GoodsRepository,
) : (Flow<Any>, Flow<Any>) -> Flow<Any> {
    @OptIn(ExperimentalCoroutinesApi::class)
    override fun invoke(effects: Flow<Any>, states: Flow<Any>): Flow<Any> {
        return effects
            .filterIsInstance<ReviewableItemsEffect.ReviewItemsLoad>()
            .flatMapLatest { loadEffect ->
                flow {
                    when (val result = goodsRepository.loadReviewableItems()) {
                        is NetworkResult.Success -> {
                            val reviewableItems = result.data
                            // The cache is written before anything is emitted, even when the list
                            // is empty.
                            cachedReviewableItemsRepository
                                .saveReviewableItems(reviewableItems)
                            // An empty list only hides the sheet and emits no loaded effect.
                            if (reviewableItems.isEmpty()) {
                                emit(BottomSheetEffect.Hide)
                            } else {
                                // The tab bar hide is emitted before the loaded effect, which
                                // carries the request's source along with the items.
                                emit(TabBarEffect.HideTabBar)
                                emit(ReviewableItemsEffect.ReviewItemsLoaded(reviewableItems, loadEffect.source))
                            }
                        }
                        is NetworkResult.Error -> {
                            // On failure the sheet is hidden before the error effect, and any
                            // order-choice effect comes last.
                            emit(BottomSheetEffect.Hide)
                            emit(ReviewableItemsEffect.ReviewItemsError(result.error))
                            // Modal review sources fall back to the order choice sheet on failure
                            if (
                                loadEffect.source == ReviewSource.MODAL_MAIN_PAGE ||
                                loadEffect.source == ReviewSource.MODAL_START_PAGE
                            ) {
                                emit(BottomSheetEffect.OrderChoice)
                            }
                        }
                    }
                }
            }
    }
}
