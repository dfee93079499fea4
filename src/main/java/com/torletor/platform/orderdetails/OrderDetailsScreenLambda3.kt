/*
 * Function object that recomposes OrderDetailsAppBar with the state, back callback and list state
 * captured at construction. It passes updateChangedFlags(1) as the flags.
 */
package com.torletor.platform.orderdetails

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

class OrderDetailsScreenLambda3(
    private val state: OrderDetailsViewState,
    private val onBack: () -> Unit,
    private val listState: LazyListState,
    changed: Int
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        val changedFlags = updateChangedFlags(1)
        OrderDetailsAppBar(state, onBack, listState, composer, changedFlags)
    }
}
