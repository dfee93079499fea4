/*
 * True once the first item has scrolled fully out of view in the given list.
 */
package com.torletor.platform.combo.combodetails.android.content

import androidx.compose.foundation.lazy.LazyListState

internal class ScrolledPastFirstItem(
    private val state: LazyListState
) : () -> Boolean {

    override fun invoke() = state.firstVisibleItemIndex > 0
}
