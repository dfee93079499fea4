/*
 * Holds a nullable switched flag as a StateFlow that can be cleared, plus a cart snackbar flag
 * whose setter is non-suspending and whose consumer suspends.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.StateFlow

interface PickupMyselfSwitchRepository {
    suspend fun switched()
    suspend fun clear()
    fun setNeedShowSwitchToDeliverySnackOnCart()
    suspend fun consumeNeedShowSwitchToDeliverySnackOnCart(): Boolean
    val switched: StateFlow<Boolean?>
}
