/*
 * Holds the order id from a repeat-order deeplink in memory until it is consumed or cleared; only
 * the latest id is kept, because each emit overwrites the one before.
 */
package ru.talrolor.ui.cart.integration

import com.torletor.platform.cart.repository.RepeatOrderDeeplinkRepository
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Repository for repeat order deeplink orderId management
 */
class RepeatOrderDeeplinkRepositoryImpl : RepeatOrderDeeplinkRepository {

    private val orderIdMutableFlow = MutableStateFlow<String?>(null)
    
    override suspend fun emitOrderId(orderId: String) {
        orderIdMutableFlow.value = orderId
    }

    override suspend fun clear() {
        orderIdMutableFlow.value = null
    }

    override suspend fun consumeOrderId(): String? {
        val value = orderIdMutableFlow.value
        // Take-once: after a non-null read the slot is emptied, so the next consume returns null.
        if (value != null) {
            orderIdMutableFlow.value = null
        }
        return value
    }
}
