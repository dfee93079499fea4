/*
 * Builds a store whose goods-to-order state is seeded once from the cart cache when the model is
 * constructed. The init block reads image URLs, goods count and cart total cost, then packs them
 * with an empty middleware set and GoodsToOrderReducer into StoreData. The store runs in this
 * model's own main coroutine scope. stateFlow is taken from the store, and effect hands every
 * effect to it.
 */
package com.torletor.platform.cart.goods.to.order.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import java.math.BigDecimal

internal class GoodsToOrderModel(
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    cache: CartCache
) : GoodsToOrderInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<GoodsToOrderEffect, GoodsToOrderState>

    override val stateFlow: StateFlow<GoodsToOrderState>

    init {
        // The set is empty, so no middleware reacts to effects or state.
        val sideEffects = setOf<(Flow<GoodsToOrderEffect>, Flow<GoodsToOrderState>) -> Flow<GoodsToOrderEffect>>()

        // A missing goods list gives an empty list, and a missing small image becomes an empty
        // string, so there is one entry per good. For example, three goods with one lacking an
        // image give three URLs, one of them empty.
        val imageUrls = ArrayList(cache.getGoods()?.map { it.imageSmallUrl.orEmpty() } ?: emptyList())

        val state = GoodsToOrderState(
            imageUrls = imageUrls,
            goodsCount = cache.getGoods()?.size ?: 0,
            goodsCost = cache.getCart()?.totalCost ?: BigDecimal.ZERO
        )
        val reducer = GoodsToOrderReducer()

        val data = StoreData(
            middlewares = sideEffects,
            initialState = state,
            initialEffects = emptyList(),
            logger = logger,
            reducer = reducer,
            dispatchers = dispatchers
        )
        // stateFlow can only be read after the store exists, so this assignment comes first.
        store = Store(this, data)
        stateFlow = store.stateFlow
    }

    override fun effect(effect: GoodsToOrderEffect) {
        store.effect(effect)
    }
}
