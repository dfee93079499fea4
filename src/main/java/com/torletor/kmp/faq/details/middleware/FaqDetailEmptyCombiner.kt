package com.torletor.kmp.faq.details.middleware

import com.torletor.kmp.faq.details.mvi.FaqDetailStoreEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

/**
 * Emits no effects, whatever the incoming effects and state are.
 */
internal class FaqDetailEmptyCombiner : (
    Flow<FaqDetailStoreEffect>,
    Flow<Nothing?>,
) -> Flow<FaqDetailStoreEffect> {
    /**
     * Both inputs are ignored and never collected, so no upstream work starts here.
     */
    override fun invoke(
        effects: Flow<FaqDetailStoreEffect>,
        state: Flow<Nothing?>,
    ): Flow<FaqDetailStoreEffect> = emptyFlow()
}
