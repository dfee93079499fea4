/*
 * Jumps the list to its first item with zero offset, without animation.
 */
package com.torletor.platform.main.home.content

import androidx.compose.foundation.lazy.LazyListState

suspend fun scrollToTop(listState: LazyListState) {
    listState.scrollToItem(0, 0)
}
