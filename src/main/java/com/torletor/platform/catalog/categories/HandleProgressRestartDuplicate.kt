/*
 * Stores a single view state and renders HandleProgress from that state each time it is invoked.
 */
package com.torletor.platform.catalog.categories

import androidx.compose.runtime.Composable

internal class HandleProgressRestartDuplicate(
    private val state: GoodsCategoriesViewState
) {

    @Composable
    operator fun invoke() {
        HandleProgress(state = state)
    }
}
