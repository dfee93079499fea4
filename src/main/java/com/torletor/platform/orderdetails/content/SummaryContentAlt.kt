/*
 * Takes the same inputs and makes the same call as SummaryContent: invoking it draws Summary with
 * the items, state and effect callback, with no scope receiver needed.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class SummaryContentAlt(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEffect: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke() = Summary(items, state, onEffect)
}
