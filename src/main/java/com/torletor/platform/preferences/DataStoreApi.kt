/*
 * Declares three preferences, each observed as a Flow and changed through a matching suspend
 * setter that must run in a coroutine.
 */
package com.torletor.platform.preferences

import kotlinx.coroutines.flow.Flow

interface DataStoreApi {
    fun isInShopModeFlow(): Flow<Boolean>
    suspend fun setInShopMode(value: Boolean)

    fun isOnboardingSearchCustomQtyEnabledFlow(): Flow<Boolean>
    suspend fun setOnboardingSearchCustomQtyEnabled(value: Boolean)

    fun seenBeforeIdsFlow(): Flow<String>
    suspend fun saveSeenBeforeIds(ids: String)
}
