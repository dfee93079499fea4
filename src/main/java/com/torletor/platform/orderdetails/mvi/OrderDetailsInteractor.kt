/*
 * Defines the order-details model contract, combining Model's state and effect handling, a
 * coroutine scope and a shared side-effect flow.
 */
package com.torletor.platform.orderdetails.mvi

import kotlinx.coroutines.CoroutineScope
import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.flow.MutableSharedFlow

interface OrderDetailsInteractor : Model<OrderDetailsState, OrderDetailsEffect>, CoroutineScope {
    val sideEffectsFlow: MutableSharedFlow<OrderDetailsEffect.SideEffect>
}
