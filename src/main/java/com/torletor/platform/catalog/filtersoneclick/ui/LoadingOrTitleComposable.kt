/*
 * Picks one of two content functions by the captured classId on each invoke, and gives both the
 * same fixed change flags.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import lansatec.subscriptions.subscriptions.delegates.listing.onlinesubscriptions.TitleContent
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

// classId 0 renders the loading state, any other value renders the subscription title.
private class LoadingOrTitleComposable(
    changed: Int,
    private val classId: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // classId is fixed at construction, so any one instance always renders the same branch.
        when (classId) {
            0 -> Loading(composer, updateChangedFlags(1))
            else -> TitleContent(composer, updateChangedFlags(1))
        }
    }
}
