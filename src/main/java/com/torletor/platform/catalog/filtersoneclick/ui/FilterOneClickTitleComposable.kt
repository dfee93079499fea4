/*
 * Replays FilterOneClickTitle with the captured title, trailing count, enabled flag and change
 * bits, so the composer can rerun that call with identical arguments.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

private class FilterOneClickTitleComposable(
    private val changed: Int,
    private val title: String,
    private val trailingCount: Int,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        FilterOneClickTitle(
            title = title,
            trailingCount = trailingCount,
            composer = composer,
            changed = updateChangedFlags(changed or 1),
            enabled = enabled,
        )
    }
}
