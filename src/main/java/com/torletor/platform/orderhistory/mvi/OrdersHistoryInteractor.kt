/*
 * Joins the orders history state/effect model contract with a coroutine scope.
 */
package com.torletor.platform.orderhistory.mvi

import com.torletor.platform.mvi.model.Model
import kotlinx.coroutines.CoroutineScope

interface OrdersHistoryInteractor : Model<OrdersHistoryState, OrdersHistoryEffect>, CoroutineScope
