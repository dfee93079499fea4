/*
 * Watches the cart-finish effect stream for the start of a goods operation and, for each start,
 * calls the points data source's setShown(false) as a side effect. The returned flow never emits
 * effects of its own.
 */
package com.torletor.platform.cart.finish.mvi.middleware

import com.torletor.platform.cart.GoodsOperationUtils
import com.torletor.platform.cart.finish.mvi.CartFinishEffect
import com.torletor.platform.cart.finish.mvi.CartFinishState
import com.torletor.platform.receivemethod.datasource.ApplyPointsDataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapLatest

internal class ApplyPointsMiddleware(
    private val applyPointsDataSource: ApplyPointsDataSource
) : (Flow<CartFinishEffect>, Flow<CartFinishState>) -> Flow<CartFinishEffect> {

    override fun invoke(
        effects: Flow<CartFinishEffect>,
        actions: Flow<CartFinishState>
    ): Flow<CartFinishEffect> {
        // flatMapLatest keeps only the newest Start: when another one arrives, any work still
        // running for the previous one is cancelled before the new one is handled.
        return effects
            .filterIsInstance<CartFinishEffect.CartGoodsOperation.Start>()
            .flatMapLatest { start ->
                when (start.operation) {
                    is GoodsOperationUtils.Operation.AddToCart,
                    GoodsOperationUtils.Operation.Increase,
                    GoodsOperationUtils.Operation.Decrease,
                    GoodsOperationUtils.Operation.Remove,
                    is GoodsOperationUtils.Operation.SetValue -> {
                        // Every listed operation kind gets the same call, so adding, increasing,
                        // decreasing, removing or setting a quantity all reset the shown flag.
                        applyPointsDataSource.setShown(false)
                    }
                }
                // Any change of the cart hides the applied points; nothing is emitted.
                emptyFlow()
            }
    }
}
