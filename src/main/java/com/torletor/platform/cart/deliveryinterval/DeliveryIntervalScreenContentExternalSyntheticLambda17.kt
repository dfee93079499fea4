/*
 * Size callback that writes each reported width into a shared integer state and drops the height,
 * so readers only see width.
 */
package com.torletor.platform.cart.deliveryinterval

import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize

class DeliveryIntervalScreenContentExternalSyntheticLambda17(
    val state: MutableState<Int>
) : Function1<IntSize, Unit> {
    // Stores the measured width
    override fun invoke(size: IntSize) {
        state.value = size.width
    }
}
