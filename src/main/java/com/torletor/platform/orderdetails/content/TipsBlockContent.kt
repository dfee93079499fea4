/*
 * Captures the order items and the effect callback, and draws the tips block with them whenever
 * the instance is invoked from a composable.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class TipsBlockContent(
    private val items: OrderDetailsViewState.Content.Items,
    private val onEffect: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke() = DrawTipsBlock(items, onEffect)
}
