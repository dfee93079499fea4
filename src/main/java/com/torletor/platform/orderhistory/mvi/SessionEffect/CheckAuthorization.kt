package com.torletor.platform.orderhistory.mvi.SessionEffect

import com.torletor.platform.orderhistory.mvi.OrdersHistoryEffect

/**
 * Has no payload, unlike AuthorizationState, which carries the nullable flag.
 */
data object CheckAuthorization : OrdersHistoryEffect
