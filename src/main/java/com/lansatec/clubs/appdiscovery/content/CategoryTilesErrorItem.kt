/*
 * Wraps the category tiles error panel as a lazy-list item, passing on the stored state's loading
 * flag and the refresh callback.
 */
package com.lansatec.clubs.appdiscovery.content

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.lansatec.clubs.appdiscovery.viewstate.CategoryTilesViewState

class CategoryTilesErrorItem(
    private val state: CategoryTilesViewState,
    private val onRefresh: () -> Unit
) {
    @Composable
    fun LazyItemScope.Content() {
        CategoryTilesError(
            isLoading = state.isLoading,
            onRefresh = onRefresh
        )
    }
}
