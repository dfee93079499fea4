/*
 * Wraps a Boolean callback as a FlowCollector, passing each emitted value to it unchanged.
 */
package com.torletor.platform.cart.finish.content

import kotlinx.coroutines.flow.FlowCollector

internal class BooleanBlockCollector(
    private val block: (Boolean) -> Unit
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        block(value)
    }
}
