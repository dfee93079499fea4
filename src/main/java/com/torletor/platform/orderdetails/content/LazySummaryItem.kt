/*
 * Captures the summary inputs and renders Summary from an extension on LazyItemScope, so invoke
 * can only be called inside a lazy list item. Summary receives the same items, state and callback,
 * in the same order, as in SummaryContent.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class LazySummaryItem(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: OrderDetailsViewState,
    private val onEffect: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun LazyItemScope.invoke() = Summary(items, state, onEffect)
}
