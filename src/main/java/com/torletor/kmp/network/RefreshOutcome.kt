/*
 * Result of a refresh: success, or failure carrying the network result.
 */
package com.torletor.kmp.network

sealed interface RefreshOutcome {
    data object Refreshed : RefreshOutcome

    class Failed(val cause: NetworkResult) : RefreshOutcome
}
