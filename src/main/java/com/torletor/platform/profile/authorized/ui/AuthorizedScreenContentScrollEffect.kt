/*
 * Scrolls the profile list once to its last item, only while the user preferences onboarding is
 * visible. Otherwise it returns without observing the list.
 */
package com.torletor.platform.profile.authorized.ui

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.snapshotFlow
import com.torletor.platform.profile.authorized.viewstate.AuthorizedViewState
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

internal class AuthorizedScreenContentScrollEffect(
    private val viewState: AuthorizedViewState,
    private val scrollState: LazyListState,
) {

    suspend fun run() {
        if (viewState.isUserPreferencesOnboardingVisible.not()) return
        // Each snapshot change re-reads the item count. An empty list maps to -1 and is filtered
        // out, so first() suspends until items exist. For example, 5 items scrolls to index 4.
        snapshotFlow { scrollState.layoutInfo.totalItemsCount }
            .map { itemsCount -> itemsCount - 1 }
            .filter { it >= 0 }
            .first()
            .also { scrollState.scrollToItem(it) }
    }
}
