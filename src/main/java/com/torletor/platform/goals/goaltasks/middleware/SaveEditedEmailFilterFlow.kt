/*
 * A lazy flow wrapper: each collect call wraps the caller in a fresh
 * SaveEditedEmailFilterCollector, so downstream receives only SaveEditedEmail effects.
 */
package com.torletor.platform.goals.goaltasks.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class SaveEditedEmailFilterFlow(
    private val upstream: Flow<Any?>,
) : Flow<Any?> {

    override suspend fun collect(collector: FlowCollector<Any?>) {
        upstream.collect(SaveEditedEmailFilterCollector(collector))
    }
}
