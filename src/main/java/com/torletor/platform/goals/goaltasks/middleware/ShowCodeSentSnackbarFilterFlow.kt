/*
 * Exposes the upstream with only CodeSent values left, by collecting it through a
 * ShowCodeSentSnackbarFilterCollector around the caller's collector.
 */
package com.torletor.platform.goals.goaltasks.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class ShowCodeSentSnackbarFilterFlow(
    private val upstream: Flow<Any?>
) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(ShowCodeSentSnackbarFilterCollector(collector))
    }
}
