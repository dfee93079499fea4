/*
 * Holds the order items, the support view state, a flag and the effect callback. Invoking the
 * instance during composition passes all four unchanged to DrawIconButtons, which draws the icon
 * buttons.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.OrderDetailsViewState
import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect
import com.torletor.platform.support.ui.SupportViewState

internal class IconButtonsContent(
    private val items: OrderDetailsViewState.Content.Items,
    private val state: SupportViewState,
    private val flag: Boolean,
    private val onEffect: (OrderDetailsEffect) -> Unit
) {
    @Composable
    operator fun invoke() = DrawIconButtons(items, state, flag, onEffect)
}
