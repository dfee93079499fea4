/*
 * Composable lambda that renders OrderDetailsDirectlyContent with its stored state, effect
 * callbacks and list state each time it runs.
 */
package com.torletor.platform.orderdetails

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

class OrderDetailsDirectlyContentLambda(
    val state: OrderDetailsViewState,
    val sendUiEffect: Function1<OrderDetailsEffect, Unit>,
    val lazyListState: LazyListState,
    val notifyAction: Function1<OrderDetailsEffect, Unit>,
    changed: Int
) : Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, i: Int) {
        // The same LazyListState object is handed over on every call, so the list's scroll
        // position carries across recompositions.
        OrderDetailsDirectlyContent(state, sendUiEffect, lazyListState, notifyAction, composer, updateChangedFlags(7))
    }
}
