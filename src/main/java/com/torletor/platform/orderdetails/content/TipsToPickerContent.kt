/*
 * Keeps the effect callback and, when invoked in composition, draws the tips-to-picker block with
 * it.
 */
package com.torletor.platform.orderdetails.content

import androidx.compose.runtime.Composable

import com.torletor.platform.orderdetails.mvi.OrderDetailsEffect

internal class TipsToPickerContent(private val onEffect: (OrderDetailsEffect) -> Unit) {
    @Composable
    operator fun invoke() = DrawTipsToPicker(onEffect)
}
