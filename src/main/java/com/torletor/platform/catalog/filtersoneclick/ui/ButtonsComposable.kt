/*
 * Replays Buttons with the captured callback, enabled flag and change bits, so the composer can
 * rerun that same call later.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.filtersoneclick.intent.FiltersOneClickIntent

private class ButtonsComposable(
    private val changed: Int,
    private val onEvent: (FiltersOneClickIntent) -> Unit,
    private val enabled: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        // Bit 0 is set on the stored flags before updateChangedFlags adjusts them.
        Buttons(changed = updateChangedFlags(changed or 1), composer, onEvent, enabled)
    }
}
