package com.torletor.platform.receivemethod.datasource

import kotlinx.coroutines.flow.SharedFlow

interface SuggestionsDataSource {
    val selectedStoreFlow: SharedFlow<*>
    /**
     * Selection uses a string id, and selectedStoreFlow has an unspecified element type.
     */
    suspend fun selectStore(id: String)
}
