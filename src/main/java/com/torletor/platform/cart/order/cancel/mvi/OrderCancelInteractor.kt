/*
 * Exposes order-cancel state and effect handling, bound to a coroutine scope.
 */
package com.torletor.platform.cart.order.cancel.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface OrderCancelInteractor : Model<OrderCancelState, OrderCancelEffect>, CoroutineScope
