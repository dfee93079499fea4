/*
 * Forwards only true values to the downstream collector and silently drops every false emission.
 */
package com.torletor.platform.forgottenitems.content

import kotlinx.coroutines.flow.FlowCollector

internal class ForgottenItemsGridFilterCollector(
    private val downstream: FlowCollector<Boolean>,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) downstream.emit(value)
    }
}
