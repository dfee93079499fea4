/*
 * Suspending lookup that resolves an id into an order, purchase or NotFound.
 */
package com.torletor.kmp.rate.startrate.repository

interface StartRateLookup {
    suspend fun lookup(orderId: String, isOfflinePurchase: Boolean): StartRateLookupResult
}
