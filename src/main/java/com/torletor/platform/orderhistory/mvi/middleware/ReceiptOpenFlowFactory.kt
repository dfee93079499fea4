/*
 * A stateless singleton that wraps a flow in ReceiptOpenFlow, which drops every element that is
 * not OpenReceipt.
 */
package com.torletor.platform.orderhistory.mvi.middleware

import kotlinx.coroutines.flow.Flow

internal object ReceiptOpenFlowFactory : (Flow<Any?>) -> Flow<Any?> {

    override fun invoke(
        source: Flow<Any?>
    ): Flow<Any?> {
        return ReceiptOpenFlow(source)
    }
}
