/*
 * Wraps a Boolean flow so collectors see only true values, routing each upstream emission through
 * the filtering collector.
 */
package com.torletor.platform.forgottenitems.content

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

private class ForgottenItemsGridFilterFlow(
    private val upstream: Flow<Boolean>,
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(ForgottenItemsGridFilterCollector(collector))
    }
}
