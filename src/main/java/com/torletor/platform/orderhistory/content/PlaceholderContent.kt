/*
 * Composable wrapper that renders Placeholder, passing its fixed isLoadMore flag through
 * unchanged.
 */
package com.torletor.platform.orderhistory.content

import androidx.compose.runtime.Composable

internal class PlaceholderContent(
    private val isLoadMore: Boolean
) {
    @Composable
    operator fun invoke() {
        Placeholder(isLoadMore)
    }
}
