/*
 * Backs the result channel with an in-memory MutableSharedFlow that has no replay. Observers
 * therefore get only results published after they subscribe.
 */
package com.torletor.platform.loyalty.api

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class CategoriesSelectionResultRepositoryImpl : CategoriesSelectionResultRepository {

    /**
     * The single extra buffer slot lets emit return without waiting for one pending value. When
     * there are no subscribers, the value is dropped at once.
     */
    private val results = MutableSharedFlow<CategorySelectionExternalResult>(
        extraBufferCapacity = 1
    )

    override suspend fun publish(result: CategorySelectionExternalResult) {
        results.emit(result)
    }

    override fun observeResults(): SharedFlow<CategorySelectionExternalResult> =
        results.asSharedFlow()
}
