package com.torletor.platform.receivemethod.datasource

import kotlinx.coroutines.flow.SharedFlow

interface SuggestionsDataSource {
    val selectedStoreFlow: SharedFlow<String>
    /**
     * Selection uses a string id, the same one selectedStoreFlow carries.
     */
    suspend fun selectStore(id: String)
}
