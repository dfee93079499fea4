/*
 * Holds the header block's inputs as fields so that Content() can render DefaultHeaderBlock later
 * without being given them again.
 */
package com.torletor.platform.orderstatus.content

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Rect
import com.torletor.platform.orderstatus.OrderStatusViewState
import com.torletor.platform.orderstatus.mvi.OrderStatusEffect

private class DefaultHeaderBlockContent(
    private val state: OrderStatusViewState,
    private val context: Context,
    private val isEnabled: Boolean,
    private val onFirstAction: (OrderStatusEffect) -> Unit,
    private val onSecondAction: (Rect) -> Unit
) {
    @Composable
    fun Content() {
        // The arguments are positional, so their order must match DefaultHeaderBlock's parameter
        // list.
        DefaultHeaderBlock(
            state,
            context,
            isEnabled,
            onFirstAction,
            onSecondAction
        )
    }
}
