/*
 * Composable row content that draws only a Divider and holds no state.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composable

internal class ItemsLambda70 {
    @Composable
    operator fun invoke() {
        Divider()
    }
}
