/*
 * Outcome of a StartRate lookup: order details, offline purchase details, or NotFound when neither
 * exists, with each success wrapping its loaded model.
 */
package com.torletor.kmp.rate.startrate.repository

import com.torletor.kmp.rate.startrate.mvi.StartRateLoadedOrder
import com.torletor.kmp.rate.startrate.mvi.StartRateLoadedPurchase

sealed interface StartRateLookupResult {
    data class Order(val details: StartRateLoadedOrder) : StartRateLookupResult
    data class Purchase(val details: StartRateLoadedPurchase) : StartRateLookupResult
    data object NotFound : StartRateLookupResult
}
