/*
 * Passes only DeleteChild.Error values from an untyped upstream to the wrapped typed collector;
 * every other value, null included, is silently dropped.
 */
package com.torletor.platform.children.mychildren.middleware

import com.torletor.kmp.children.mychildren.mvi.MyChildrenEffect
import kotlinx.coroutines.flow.FlowCollector

internal class DeleteErrorFilterCollector(
    private val unsafeFlow: FlowCollector<MyChildrenEffect.DeleteChild.Error>,
) : FlowCollector<Any?> {
    override suspend fun emit(value: Any?) {
        if (value is MyChildrenEffect.DeleteChild.Error) {
            unsafeFlow.emit(value)
        }
    }
}
