/*
 * Declares a channel that carries category-selection results from the publisher to observers as a
 * shared flow.
 */
package com.torletor.platform.loyalty.api

import kotlinx.coroutines.flow.SharedFlow

interface CategoriesSelectionResultRepository {
    suspend fun publish(result: CategorySelectionExternalResult)
    fun observeResults(): SharedFlow<CategorySelectionExternalResult>
}
