package com.torletor.platform.receivemethod.datasource

import kotlinx.coroutines.flow.SharedFlow

/**
 * Shares selected store ids: selectStore suspends, and subscribers collect selectedStoreFlow.
 */
interface SuggestionsDataSource {
    val selectedStoreFlow: SharedFlow<String>
    suspend fun selectStore(id: String)
}
