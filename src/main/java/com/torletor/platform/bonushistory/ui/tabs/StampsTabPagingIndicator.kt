/*
 * Shows the shared paging indicator as an item in the stamps tab's lazy list by calling
 * PagingIndicator.
 */
package com.torletor.platform.bonushistory.ui.tabs

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.torletor.platform.bonushistory.ui.loadingdelegates.PagingIndicator

@Composable
context(_: LazyItemScope)
fun StampsTabPagingIndicator() {
    PagingIndicator()
}
