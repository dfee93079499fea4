/*
 * Adapts a function written for plain list effects so that it can run on the store's wrapped
 * effect flow.
 */
package com.torletor.kmp.faq.mvi

import com.torletor.kmp.faq.list.mvi.FaqListEffect
import com.torletor.kmp.faq.list.mvi.FaqListStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

// Unwraps public store effects, applies the function and wraps its results back into public effects.
class FaqStoreFactoryListModelLambda<T>(
    private val function: (Flow<FaqListEffect>, Flow<T>) -> Flow<FaqListEffect>
) : (Flow<FaqListStoreEffect>, Flow<T>) -> Flow<FaqListStoreEffect.Public> {
    /**
     * Store effects that are not Public are dropped before the function sees them, and apiEvents
     * reach it unchanged.
     */
    override fun invoke(
        self: Flow<FaqListStoreEffect>,
        apiEvents: Flow<T>
    ): Flow<FaqListStoreEffect.Public> =
        function(self.mapNotNull { (it as? FaqListStoreEffect.Public)?.effect }, apiEvents).map {
            // Every effect the function emits is wrapped again, so the returned flow contains only
            // Public values.
            FaqListStoreEffect.Public(it)
        }
}
