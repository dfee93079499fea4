/*
 * Turns custom quantities from the adapter's shared flow into effects, keeping only those whose
 * goods id matches the current state's. Incoming actions are ignored.
 */
package com.torletor.platform.goods.customquantity

import com.torletor.platform.goods.entity.customqty.CustomQty
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.mapLatest

/**
 * Class that implements behaviour when new custom quantity is set
 */
class CustomQuantityChangeMiddleware<Effect, State>(
    private val adapter: Adapter<Effect, State>
) : (Flow<*>, Flow<State>) -> Flow<Effect> {

    /**
     * Each emission reads the latest state via states.first(); mapLatest cancels a still-running
     * success call when a newer quantity arrives.
     */
    override fun invoke(actions: Flow<*>, states: Flow<State>): Flow<Effect> {
        return adapter.flow()
            .filterNotNull()
            .filter { adapter.customQtyGoodsId(states.first()) == it.goodsId }
            .mapLatest { adapter.success(states.first(), it) }
    }

    /**
     * Supplies the quantity source, the state's targeted goods id, and the effect builder.
     */
    abstract class Adapter<Effect, State>(
        val flow: () -> SharedFlow<CustomQty>,
        val customQtyGoodsId: (State) -> String?,
        val success: suspend (State, CustomQty) -> Effect
    )
}
