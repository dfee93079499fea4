/*
 * Replays FiltersOneClickScreenContent for the captured view model, passing fixed change flags
 * rather than caller-supplied bits.
 */
package com.torletor.platform.catalog.filtersoneclick.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import com.torletor.platform.catalog.filtersoneclick.FiltersOneClickViewModel

private class FiltersOneClickScreenContentComposable(
    private val model: FiltersOneClickViewModel,
    changed: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, int: Int) {
        FiltersOneClickScreenContent(model = model, composer = composer, changed = updateChangedFlags(1))
    }
}
