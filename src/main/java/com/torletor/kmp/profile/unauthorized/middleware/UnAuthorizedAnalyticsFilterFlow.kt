/*
 * A flow view over any source that hands on only analytics effects, so analytics can be handled
 * apart from other effects.
 */
package com.torletor.kmp.profile.unauthorized.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class UnAuthorizedAnalyticsFilterFlow(
    private val source: Flow<Any?>,
) : Flow<Any?> {
    /**
     * Each collect starts a new collection of the source, with the filtering collector in between.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) = source.collect(
        UnAuthorizedAnalyticsFilterCollector(collector)
    )
}
