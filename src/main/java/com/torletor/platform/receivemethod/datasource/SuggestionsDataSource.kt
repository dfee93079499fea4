package com.torletor.platform.receivemethod.datasource

import kotlinx.coroutines.flow.ReadonlySharedFlow

interface SuggestionsDataSource {
    val selectedStoreFlow: ReadonlySharedFlow<*>
    /**
     * Selection uses a string id, and selectedStoreFlow has an unspecified element type.
     */
    suspend fun selectStore(id: String)
}
