/*
 * Concurrent in-memory hint per order id about whether a QR is shown.
 */
package com.torletor.platform.cart

import java.util.concurrent.ConcurrentHashMap

internal class InMemoryQrSkeletonHintCache : QrSkeletonHintCache {
    private val hints = ConcurrentHashMap<String, Boolean>()

    override fun get(orderId: String): Boolean = hints[orderId] == true

    override fun set(orderId: String, hasQr: Boolean) {
        if (hasQr) {
            hints[orderId] = true
        } else {
            // Storing false removes the entry, so an unknown id and an id set to false both read
            // as false in get.
            hints.remove(orderId)
        }
    }
}
