/*
 * Adds nine items to a lazy grid with default position keys and empty content.
 */
package com.torletor.platform.forgottenitems.content

import androidx.compose.foundation.lazy.grid.LazyGridScope

private class LazyGridItemsBuilder : Function1<LazyGridScope, Unit> {
    override fun invoke(p1: LazyGridScope) = p1.items(
        count = 9,
        key = null,
        itemContent = {}
    )
}
