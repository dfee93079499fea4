/*
 * Adapts a shared stream of category selection results into a flow of Categories.Load effects by
 * collecting it through a CategoriesChangedCollector.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import com.torletor.platform.loyalty.api.CategorySelectionExternalResult
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.SharedFlow

class CategoriesChangedFlow(
    private val flow: SharedFlow<CategorySelectionExternalResult>
) : Flow<AuthorizedEffect.Categories.Load> {

    override suspend fun collect(collector: FlowCollector<AuthorizedEffect.Categories.Load>) {
        // Collecting a SharedFlow never completes normally, so this call suspends until the caller
        // is cancelled.
        flow.collect(CategoriesChangedCollector(collector))
    }
}
