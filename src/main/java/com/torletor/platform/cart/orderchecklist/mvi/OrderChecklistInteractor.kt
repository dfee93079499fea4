/*
 * Joins the checklist's state and effect model contract with a coroutine scope.
 */
package com.torletor.platform.cart.orderchecklist.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface OrderChecklistInteractor : Model<OrderChecklistState, OrderChecklistEffect>, CoroutineScope
