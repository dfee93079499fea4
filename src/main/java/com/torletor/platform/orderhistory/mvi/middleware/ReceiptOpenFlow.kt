package com.torletor.platform.orderhistory.mvi.middleware

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow wrapper that keeps only OpenReceipt effects from the source.
 */
internal class ReceiptOpenFlow(
    private val source: Flow<Any?>
) : Flow<Any?> {

    /**
     * Every collect starts a new collection of source through a fresh ReceiptOpenFilter.
     */
    override suspend fun collect(collector: FlowCollector<Any?>) {
        source.collect(ReceiptOpenFilter(collector))
    }
}
