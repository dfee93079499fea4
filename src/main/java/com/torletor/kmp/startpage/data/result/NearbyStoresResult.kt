/*
 * Returned by NearbyStoresClient.load; callers branch exhaustively on Success with its stores or
 * Error with its details.
 */
package com.torletor.kmp.startpage.data.result

import com.torletor.kmp.receivemethod.data.NearbyStore

/**
 * Result of one nearby-stores fetch.
 */
sealed interface NearbyStoresResult {
    data class Success(val stores: List<NearbyStore>) : NearbyStoresResult
    data class Error(val error: NearbyStoresError) : NearbyStoresResult
}
