/*
 * Filters a flow of numbers, forwarding a value downstream only when it converts to a Long above
 * zero.
 */
package com.torletor.platform.cms.constructor.widgets.links

import kotlinx.coroutines.flow.FlowCollector

internal class LinkClickFilterCollector<T>(
    private val downstream: FlowCollector<T>
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // Fractions truncate first, so 0.5 becomes 0 and is dropped.
        if ((value as Number).toLong() > 0L) {
            downstream.emit(value)
        }
    }
}
