package com.torletor.platform.orderhistory.mvi.SessionEffect

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * null is a third case, separate from false, which means no actual subscriptions.
 */
data class LoyaltyProgramStatusChanged(val hasActualSubscriptions: Boolean?): OrdersHistoryEffect
