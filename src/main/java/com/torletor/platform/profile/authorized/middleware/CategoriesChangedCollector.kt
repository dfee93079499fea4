/*
 * Turns external category selection results into effects. A CATEGORIES_CHANGED result emits
 * Categories.Load with true, and every other result is dropped.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.loyalty.api.CategorySelectionExternalResult
import kotlinx.coroutines.flow.FlowCollector

class CategoriesChangedCollector(
    private val collector: FlowCollector<AuthorizedEffect.Categories.Load>
) : FlowCollector<CategorySelectionExternalResult> {

    override suspend fun emit(value: CategorySelectionExternalResult) {
        // Each changed result emits a new Load, so repeated changes trigger repeated loads.
        if (value == CategorySelectionExternalResult.CATEGORIES_CHANGED) {
            collector.emit(AuthorizedEffect.Categories.Load(true))
        }
    }
}
