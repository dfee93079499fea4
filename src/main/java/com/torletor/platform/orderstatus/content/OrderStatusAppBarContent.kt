/*
 * Keeps the view state and the back handler so the app bar can be invoked later as a composable
 * through AppBar.
 */
package com.torletor.platform.orderstatus.content

import androidx.compose.runtime.Composable
import com.torletor.platform.orderstatus.OrderStatusViewState

internal class OrderStatusAppBarContent(
    private val state: OrderStatusViewState,
    private val onBack: () -> Unit,
) {

    @Composable
    operator fun invoke() {
        AppBar(state, onBack)
    }

}
