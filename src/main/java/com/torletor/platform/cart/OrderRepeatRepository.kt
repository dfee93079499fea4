/*
 * Holds a nullable repeated-order flag as a StateFlow, plus a pending leave-at-door message that
 * is set and later consumed.
 */
package com.torletor.platform.cart

import kotlinx.coroutines.flow.StateFlow

interface OrderRepeatRepository {
    fun isOrderRepeated(): StateFlow<Boolean?>
    suspend fun orderIsRepeated(value: Boolean)
    suspend fun setPendingLeaveOrderAtDoorMessage(message: String?)
    suspend fun consumePendingLeaveOrderAtDoorMessage(): String?
}
