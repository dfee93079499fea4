/*
 * Turns goods-operation finish effects into a hide-recommendations effect, emitting it only when
 * the finished goods id equals the state's last added goods id. An Adapter supplies the effect
 * filter, the state projection and the hide effect; a newer filtered effect cancels work still
 * pending for the previous one.
 */
package com.torletor.platform.listing.android.mvi.middleware

import com.torletor.platform.cart.effect.GoodsOperationResultEffect
import com.torletor.platform.listing.android.mvi.ListingRecommendationsState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.transformLatest

class ListingRecommendationsHideMiddleware<Effect : Any, State : Any>(
    val adapter: Adapter<Effect, State>,
) : (Flow<Effect>, Flow<State>) -> Flow<Effect> {

    override operator fun invoke(effects: Flow<Effect>, states: Flow<State>): Flow<Effect> {
        return adapter.effectFilter(effects).transformLatest { (goodsId, _) ->
            val state = adapter.listingRecommendationsState(states.first())
            emitAll(
                flow {
                    // Hide recommendations only for the goods that was added last
                    if (state.lastAddedGoodsId == goodsId) {
                        emit(adapter.hideEffect())
                    }
                }
            )
        }
    }

    /**
     * Only the goods id in each filtered pair is read; the Finish value is ignored.
     */
    abstract class Adapter<Effect : Any, State : Any>(
        val hideEffect: () -> Effect,
        val effectFilter: Flow<Effect>.() -> Flow<Pair<String, GoodsOperationResultEffect.Finish>>,
        val listingRecommendationsState: State.() -> ListingRecommendationsState,
    )
}
