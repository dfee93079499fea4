package com.torletor.platform.orderhistory.mvi.SessionEffect

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * Nullable Boolean: null is a third value, distinct from false.
 */
data class AuthorizationState(val isAuthorized: Boolean?) : OrdersHistoryEffect
