package com.torletor.platform.preferences

import kotlinx.coroutines.flow.Flow

interface DataStoreApi {
    val isInShopModeFlow: Flow<Boolean>
    suspend fun setInShopMode(value: Boolean)

    val isOnboardingSearchCustomQtyEnabledFlow: Flow<Boolean>
    suspend fun setOnboardingSearchCustomQtyEnabled(value: Boolean)

    fun seenBeforeIdsFlow(): Flow<Set<String>>
    /**
     * Takes the ids as a single String, while seenBeforeIdsFlow exposes them as a Set.
     */
    suspend fun saveSeenBeforeIds(ids: String)
}
