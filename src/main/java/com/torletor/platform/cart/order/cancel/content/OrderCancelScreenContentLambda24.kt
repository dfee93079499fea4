/*
 * A size callback that stores a measured height, in pixels, in a shared MutableIntState.
 */
package com.torletor.platform.cart.order.cancel.content

import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.unit.IntSize

internal class OrderCancelScreenContentLambda24(
    private val state: MutableIntState
) : Function1<IntSize, Unit> {
    override fun invoke(size: IntSize) {
        // Writing intValue invalidates anything that reads this state, and the width of the size
        // is dropped.
        state.intValue = size.height
    }
}
