/*
 * Adapts a function written for plain detail effects so that it can run on the store's wrapped
 * effect flow.
 */
package com.torletor.kmp.faq.mvi

import com.torletor.kmp.faq.details.mvi.FaqDetailEffect
import com.torletor.kmp.faq.details.mvi.FaqDetailStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull

// Unwraps public store effects, applies the function and wraps its results back into public effects.
class FaqStoreFactoryDetailModelLambda<T>(
    private val function: (Flow<FaqDetailEffect>, Flow<T>) -> Flow<FaqDetailEffect>
) : (Flow<FaqDetailStoreEffect>, Flow<T>) -> Flow<FaqDetailStoreEffect.Public> {
    /**
     * Store effects that are not Public are dropped before the function sees them, and apiEvents
     * reach it unchanged.
     */
    override fun invoke(
        self: Flow<FaqDetailStoreEffect>,
        apiEvents: Flow<T>
    ): Flow<FaqDetailStoreEffect.Public> =
        function(self.mapNotNull { (it as? FaqDetailStoreEffect.Public)?.effect }, apiEvents).map {
            // Every effect the function emits is wrapped again, so the returned flow contains only
            // Public values.
            FaqDetailStoreEffect.Public(it)
        }
}
