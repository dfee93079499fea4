/*
 * Holds at most one pending address-change outcome in an atomic slot and hands it out once, only
 * to a caller whose source and order id match it. It also exposes a counter flow, writable and
 * read-only, for observers.
 */
package com.torletor.platform.orderhistory.datasource

import java.util.concurrent.atomic.AtomicReference

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class AddressChangeDataSource {
    /**
     * Null means nothing is pending, and consumeFor puts it back to null when it takes a result.
     */
    val pendingResult = AtomicReference<AddressChangeResult?>(null)

    /**
     * This is the writable counter behind resultSignal, and nothing in this class changes it.
     */
    val _resultSignal = MutableStateFlow(0L)
    val resultSignal: StateFlow<Long> = _resultSignal.asStateFlow()

    fun consumeFor(source: AddressChangeSource, orderId: String): AddressChangeResult? {
        while (true) {
            // An empty slot yields null at once.
            val result = pendingResult.get() ?: return null

            // A result meant for another source or order stays in place for its own consumer; for
            // example, a Success for order "42" is left alone when "43" is asked for.
            if (result.source != source || result.orderId != orderId) {
                return null
            }

            // compareAndSet compares by reference, so if any other instance was stored meanwhile,
            // even an equal one, the loop reads again. Winning the swap empties the slot, so each
            // result is handed out at most once.
            if (pendingResult.compareAndSet(result, null)) {
                return result
            }
            // Slot was changed by another thread — retry.
        }
    }
}
