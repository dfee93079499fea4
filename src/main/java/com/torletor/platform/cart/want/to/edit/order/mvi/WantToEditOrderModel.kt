/*
 * Builds the screen's store once, at construction, from the cart cache, then exposes the store's
 * state flow and effect entry point. With no middlewares and no initial effects, state changes
 * only through effect calls applied by WantToEditOrderReducer.
 */
package com.torletor.platform.cart.want.to.edit.order.mvi

import com.lansatec.core.coroutine.AppDispatchers
import com.lansatec.core.log.LentaLogger
import com.torletor.platform.cart.CartCache
import com.torletor.platform.mvi.Store
import com.torletor.platform.mvi.StoreData
import com.torletor.platform.mvi.model.ModelCoroutineScopeMain
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class WantToEditOrderModel(
    dispatchers: AppDispatchers,
    logger: LentaLogger,
    cache: CartCache
) : WantToEditOrderInteractor, CoroutineScope by ModelCoroutineScopeMain(dispatchers) {

    private val store: Store<WantToEditOrderEffect, WantToEditOrderState>

    override val stateFlow: StateFlow<WantToEditOrderState>

    init {
        // The cache is read only here, so later cache changes never reach the state. A goods item
        // with no small image URL becomes an empty string, which keeps one URL per item in order.
        // A null goods list gives an empty list and count 0, and a null cart gives a cost of zero.
        store = Store(
            this,
            StoreData(
                middlewares = emptySet(),
                initialState = WantToEditOrderState(
                    imageUrls = ArrayList(
                        cache.getGoods().orEmpty().map { goods ->
                            goods.imageSmallUrl ?: ""
                        }),
                    goodsCount = cache.getGoods()?.size ?: 0,
                    goodsCost = cache.getCart()?.totalCost ?: BigDecimal.ZERO
                ),
                initialEffects = emptyList(),
                logger = logger,
                reducer = WantToEditOrderReducer(),
                dispatchers = dispatchers
            )
        )
        stateFlow = store.stateFlow
    }

    override fun effect(effect: WantToEditOrderEffect) {
        store.effect(effect)
    }
}
