package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridState

/**
 * An empty grid returns false. With 20 items, last visible index 17 gives true.
 */
private fun ForgottenItemsGridAtEndCheck(
    state: LazyGridState,
): Boolean {
    val layoutInfo = state.layoutInfo
    val lastVisible = layoutInfo.visibleItemsInfo.lastOrNull()
    // True once the last visible item is within three items of the end.
    return lastVisible != null &&
        lastVisible.index >= layoutInfo.totalItemsCount - 3
}
