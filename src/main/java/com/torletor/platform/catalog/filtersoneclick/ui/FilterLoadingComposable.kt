/*
 * Renders FilterLoading with fixed change flags, and captures no state, so every call draws the
 * same content.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class FilterLoadingComposable : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        FilterLoading(composer, updateChangedFlags(1))
    }
}
