/*
 * Composable wrapper with no state that renders Loading when invoked.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable

internal class LoadingContent {
    @Composable
    operator fun invoke() {
        Loading()
    }
}
