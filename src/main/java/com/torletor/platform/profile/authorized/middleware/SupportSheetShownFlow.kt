/*
 * Passes on only the SupportSheetShown effects from the upstream effect flow, unchanged and in
 * order, and starts a fresh upstream collection each time it is collected.
 */
package com.torletor.platform.profile.authorized.middleware

import com.torletor.kmp.profile.authorized.mvi.AuthorizedEffect
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SupportSheetShownFlow(
    private val upstream: Flow<AuthorizedEffect>
) : Flow<AuthorizedEffect.SupportSheetShown> {

    override suspend fun collect(
        collector: FlowCollector<AuthorizedEffect.SupportSheetShown>
    ) {
        upstream.collect {
            if (it is AuthorizedEffect.SupportSheetShown) {
                collector.emit(it)
            }
        }
    }
}
