package com.torletor.platform.cart

import kotlinx.coroutines.flow.ReadonlyStateFlow

interface OrderRepeatRepository {
    /**
     * Boolean? gives a third state, null, apart from true and false.
     */
    fun isOrderRepeated(): ReadonlyStateFlow<Boolean?>
    suspend fun orderIsRepeated(value: Boolean)
    suspend fun setPendingLeaveOrderAtDoorMessage(message: String)
    suspend fun consumePendingLeaveOrderAtDoorMessage(): String?
}
