/*
 * Keeps the status bar's view state and design config so that Content() can render StatusBar from
 * them later.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderstatus.OrderStatusViewState

private class StatusBarContent(
    private val state: OrderStatusViewState.StatusBarViewState,
    private val config: DesignConfig
) {
    @Composable
    fun Content() {
        StatusBar(state, config)
    }
}
