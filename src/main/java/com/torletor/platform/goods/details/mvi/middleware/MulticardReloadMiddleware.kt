/*
 * Turns each multicard reload effect into a repository fetch and reports the outcome as a new
 * effect. Incoming effects are narrowed to MulticardReload, and flatMapLatest cancels handling of
 * an earlier reload once a newer one arrives. For each reload, the current state is read once, a
 * press event is logged, the multicard for the chosen goods id is fetched, success or error is
 * emitted, and then a shown event is logged.
 */
package com.torletor.platform.goods.details.mvi.middleware

import com.torletor.platform.goods.GoodsRepository
import com.torletor.platform.goods.analytics.GoodsAnalytics
import com.torletor.platform.goods.analytics.MulticardSource
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.MulticardEffects.MulticardReloadError
import com.torletor.platform.goods.details.mvi.GoodsDetailsEffect.MulticardEffects.MulticardReloadSuccess
import com.torletor.platform.goods.details.mvi.GoodsDetailsState
import com.torletor.platform.netcliententity.NetworkResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow

/**
 * Implements the two-argument function type, so it can be invoked directly with the effect and
 * state streams.
 */
class MulticardReloadMiddleware(
    private val goodsAnalytics: GoodsAnalytics,
    private val repository: GoodsRepository
) : (Flow<GoodsDetailsEffect>, Flow<GoodsDetailsState>) -> Flow<GoodsDetailsEffect> {
    override operator fun invoke(
        ticks: Flow<GoodsDetailsEffect>,
        state: Flow<GoodsDetailsState>
    ): Flow<GoodsDetailsEffect> = ticks.filterIsInstance<GoodsDetailsEffect.MulticardEffects.MulticardReload>()
        .flatMapLatest { effect ->
            flow {
                // first() reads one state value and stops collecting, so both analytics calls
                // below use this same snapshot.
                val lastState = state.first()
                goodsAnalytics.multicardPressed(
                    goodsId = lastState.lastGoods.id,
                    chosenGoodsId = effect.goodsId,
                    attributeName = effect.chosenAttribute,
                    multicardId = lastState.multicard.id.toString(),
                    showType = effect.showType,
                    source = MulticardSource.ALL_ATTRIBUTE
                )
                // A newer reload cancels this flow while the fetch is suspended, so no result is
                // emitted for the superseded request.
                val newMulticard = repository.catalogItemsMulticard(effect.goodsId)
                if (newMulticard is NetworkResult.Success) {
                    emit(MulticardReloadSuccess(newMulticard.data))
                }
                // A result that is neither Success nor Error emits no effect, though the shown
                // event below is still logged.
                if (newMulticard is NetworkResult.Error) {
                    emit(MulticardReloadError(newMulticard.error))
                }
                // The property list is quoted names in brackets: names a and b give ["a", "b"].
                goodsAnalytics.multicardShown(
                    goodsId = lastState.multicardLastLoadedGoodsId,
                    listOfProperties = lastState.multicardBottomSheet.attributes.joinToString(
                        prefix = "[",
                        postfix = "]"
                    ) {
                        "\"${it.name}\""
                    },
                    multicardId = lastState.multicardBottomSheet.id.toString(),
                    source = MulticardSource.ALL_ATTRIBUTE
                )
            }
        }
}
