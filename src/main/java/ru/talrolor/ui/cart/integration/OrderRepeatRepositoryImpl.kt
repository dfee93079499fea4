/*
 * Holds two in-memory cart values: a repeated-order flag that callers observe through a read-only
 * StateFlow view, and an optional leave-at-door message that stays pending until one consume call
 * takes it.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.OrderRepeatRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Repository for repeated order state management
 */
class OrderRepeatRepositoryImpl : OrderRepeatRepository {

    private val isRepeatedMutable = MutableStateFlow(false)
    private val pendingLeaveOrderAtDoorMessage = MutableStateFlow<String?>(null)

    override fun isOrderRepeated(): StateFlow<Boolean> = isRepeatedMutable.asStateFlow()

    override suspend fun orderIsRepeated(isRepeated: Boolean) {
        isRepeatedMutable.value = isRepeated
    }

    override suspend fun setPendingLeaveOrderAtDoorMessage(message: String?) {
        pendingLeaveOrderAtDoorMessage.value = message
    }

    override suspend fun consumePendingLeaveOrderAtDoorMessage(): String? {
        val value = pendingLeaveOrderAtDoorMessage.value
        // Clearing after the read makes the message one-shot: a second consume returns null until
        // a new message is set.
        if (value != null) {
            pendingLeaveOrderAtDoorMessage.value = null
        }
        return value
    }
}
