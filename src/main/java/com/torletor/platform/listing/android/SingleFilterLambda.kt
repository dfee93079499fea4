/*
 * Composable content that renders a single one-click filter by calling FiltersOneClickSingleFilter
 * with the panel view state and listeners; the Composer and flags go unused.
 */
package com.torletor.platform.listing.android

import androidx.compose.runtime.Composer
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickListeners
import com.torletor.platform.listing.android.filtersoneclick.FiltersOneClickPanelViewState

class SingleFilterLambda(
    private val state: FiltersOneClickPanelViewState,
    private val listeners: FiltersOneClickListeners
) : Function2<Composer?, Int, Unit> {
    override fun invoke(composer: Composer?, flags: Int) {
        FiltersOneClickSingleFilter(state, listeners)
    }
}
