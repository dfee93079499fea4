/*
 * Composable content that calls FiltersOneClickMultiFilters with the captured panel view state and
 * one-click listeners; invoke's Composer and change flags are dropped.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState

class FiltersOneClickMultiFiltersLambda(
    private val state: FiltersOneClickPanelViewState,
    private val listeners: FiltersOneClickListeners
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        FiltersOneClickMultiFilters(state, listeners)
    }
}
