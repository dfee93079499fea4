/*
 * Composable wrapper with no fields that renders ShowOverlay when invoked.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable

internal class OverlayContent {
    @Composable
    operator fun invoke() {
        ShowOverlay()
    }
}
