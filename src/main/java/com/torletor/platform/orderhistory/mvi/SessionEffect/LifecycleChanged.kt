package com.torletor.platform.orderhistory.mvi.SessionEffect

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect
import com.torletor.platform.view.state.LifecycleState

/**
 * The state is non-null, so every emission carries a LifecycleState.
 */
data class LifecycleChanged(val lifecycleState: LifecycleState) : OrdersHistoryEffect
