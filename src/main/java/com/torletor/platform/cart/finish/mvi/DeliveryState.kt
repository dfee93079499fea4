/*
 * Delivery section loading and visibility flags, plus the synced interval, null when none.
 */
package com.torletor.platform.cart.finish.mvi

import com.torletor.platform.cart.entity.DeliveryInterval

data class DeliveryState(
    val isLoading: Boolean,
    val isVisible: Boolean,
    val deliveryIntervalSynced: DeliveryInterval?,
)
