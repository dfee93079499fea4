package com.torletor.platform.orderhistory.mvi.middleware

import com.torletor.platform.orderhistory.mvi.OverlayEffect.ReceiptEntry.OpenReceipt

import kotlinx.coroutines.flow.FlowCollector

/**
 * Passes only OpenReceipt effects to the downstream collector.
 * All other effects are dropped.
 */
internal class ReceiptOpenFilter(
    private val downstream: FlowCollector<Any?>
) : FlowCollector<Any?> {

    /**
     * Null and every non-OpenReceipt value are silently dropped, so downstream sees only
     * OpenReceipt.
     */
    override suspend fun emit(value: Any?) {
        if (value is OpenReceipt) {
            downstream.emit(value)
        }
    }
}
