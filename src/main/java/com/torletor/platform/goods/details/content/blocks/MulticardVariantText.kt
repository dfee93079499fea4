/*
 * Composable lambda that renders one text variant through VariantText, passing text as its data;
 * the four-argument click callback is handed over unchanged for VariantText to call.
 */
package com.torletor.platform.goods.details.content.blocks

import androidx.compose.runtime.Composable

private class MulticardVariantText(
    private val isActive: Boolean,
    private val isAvailable: Boolean,
    private val text: String,
    private val id: Long,
    private val onEvent: (id: Long, value: String, reload: Boolean, show: com.torletor.platform.goods.entity.ShowType) -> Unit
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        VariantText(
            data = text,
            selected = isActive,
            available = isAvailable,
            id = id,
            onClick = onEvent
        )
    }
}
