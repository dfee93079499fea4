/*
 * Narrows the screen's effect stream to the RepeatOrder.Start effects that begin a repeat.
 */
package com.torletor.platform.orderdetails.mvi.middleware

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect.RepeatOrder
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal class FilterStartFunction : (Flow<OrderDetailsEffect>) -> Flow<RepeatOrder.Start> {
    /**
     * All other effects are dropped, and the Start effects that remain keep their order.
     */
    override operator fun invoke(flow: Flow<OrderDetailsEffect>) = flow.filterIsInstance<RepeatOrder.Start>()
}
